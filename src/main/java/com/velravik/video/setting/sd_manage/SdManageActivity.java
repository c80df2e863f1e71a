/*
 * Shows a device's recording plans in a pull-to-refresh list, where each plan can be switched on
 * or off or opened in SdPlanActivity for editing. On each resume and each swipe refresh, the
 * activity asks the presenter for the plans of the current device and channel. The presenter
 * answers through onGetEmpty or onGetRecordPlans, which switch between the empty view and the list
 * and show or hide the add button. Flipping a row's switch updates that plan's open flag and sends
 * the plan to the presenter, and onModifyPlanSucc then removes plans whose flag is off. The screen
 * closes early when the device id is not in DeviceCache.
 */
package com.velravik.video.setting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.model.SdManageModelImpl;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenterImpl;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanActivity;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class SdManageActivity extends BaseActivity implements SdManageView {

    /**
     * The key is prefixed with the class name so it cannot collide with other extras;
     * startActivity writes it and loadIntent reads it back.
     */
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView sdPlanLv;
    @BindView(R.id.sd_manage_empty_layout)
    View emptyView;
    @BindView(R.id.velravik_setting_sd_manage_add_iv)
    View addView;
    @BindView(R.id.velravik_setting_sd_manage_refresh_swl)
    SwipeRefreshLayout refreshSwl;
    @BindView(R.id.velravik_sd_manage_title_text)
    TextView tvSDmanageTitle;


    /**
     * Created in onCreate before onResume runs, so the loadPlans calls from onResume and from the
     * refresh listener find it set.
     */
    SdManagePresenter mPresenter;

    private String mDeivceId;

    @BindView(R.id.velravik_setting_sdmanage_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.sdmanage_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    /**
     * Channel passed to every presenter call and to the plan editor. It starts at 1, is shown only
     * for NVR devices, and nothing in this class changes it.
     */
    private int mChannelSelected = 1;
    /**
     * True only between onResume and onPause, so showError shows a toast only while the screen is
     * in the foreground.
     */
    private boolean isActive = false;

    /**
     * Copies the device id extra into mDeivceId. onCreate calls it after binding views and before
     * the DeviceCache lookup that needs the id.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;
    }

    /**
     * Entry point for callers: the id is stored under KEY_DEVICE_ID, which is the key loadIntent
     * reads.
     */
    public static void startActivity(Context context, String deivceId) {
        Intent intent = new Intent(context, SdManageActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deivceId);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }


    @OnClick(R.id.velravik_setting_sd_manage_add_iv)
    void onClickAdd() {
        // The new plan number is one past the highest record_no in the list. For example, listed
        // numbers 1 and 3 give 4, and an absent adapter or empty list gives 1. Passing null as the
        // plan lets the editor tell a new plan from an existing one.
        int maxNo = 0;
        ListAdapter adapter = sdPlanLv.getAdapter();
        if (adapter != null && adapter instanceof SdAdapter) {
            int count = adapter.getCount();
            SdAdapter apt = (SdAdapter) adapter;
            for (int i = 0; i < count; i++) {
                RecordPlan plan = (RecordPlan) apt.getItem(i);
                if (plan != null) {
                    int no = plan.getRecord_no();
                    maxNo = Math.max(no, maxNo);
                }
            }
        }
        SdPlanActivity.startActivity(this, mDeivceId, null, ++maxNo, mChannelSelected);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        ButterKnife.bind(this);
        loadIntent();
        // The id must name a cached device, because the lookup below reads its product types.
        if (DeviceCache.getInstance().getDevice(mDeivceId) == null) {
            finish();
            return;
        }
        // Only the first product type is checked: an NVR gets the disk title and a visible channel
        // row showing mChannelSelected, and any other device gets the SD title with the row
        // hidden.
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.NVR) {
            tvSDmanageTitle.setText(R.string.disk_management);
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected + "");
        } else {
            tvSDmanageTitle.setText(R.string.iot_setting_sd_manage);
            channelRl.setVisibility(View.GONE);
        }
        // Built only after the device check passes, so a closing screen never creates a presenter.
        mPresenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);
        sdPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = sdPlanLv.getAdapter();
                if (adapter != null && adapter instanceof SdAdapter) {
                    RecordPlan plan = (RecordPlan) ((SdAdapter) adapter).getItem(position);
                    // Editing passes the chosen plan together with its own record number, unlike
                    // onClickAdd, which computes a fresh number.
                    SdPlanActivity.startActivity(SdManageActivity.this, mDeivceId, plan, plan.getRecord_no(), mChannelSelected);
                }
            }
        });

        refreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        refreshSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in whichever result callback the
                // presenter calls.
                mPresenter.loadPlans(mDeivceId, mChannelSelected);
            }
        });
    }

    @Override
    public void onGetEmpty() {
        // Ends a running pull-to-refresh once the result arrives. The same check appears in
        // onGetRecordPlans.
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        sdPlanLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // With no plans shown, the add button is the only way to create one.
        addView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetRecordPlans(List<RecordPlan> list) {
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        emptyView.setVisibility(View.GONE);
        sdPlanLv.setVisibility(View.VISIBLE);
        // Only the first plan is listed
        List<RecordPlan> newList = new ArrayList<>();
        newList.add(list.get(0));
        sdPlanLv.setAdapter(new SdAdapter(newList, this));
        // The add button is hidden once a plan exists, which keeps this screen at a single plan.
        if (list.size() >= 1) {
            addView.setVisibility(View.GONE);
        } else {
            addView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the presenter saves a toggled plan. It removes listed plans whose open flag is
     * false, and if the list becomes empty it falls back to the empty view with the add button.
     */
    @Override
    public void onModifyPlanSucc() {
        if (sdPlanLv.getAdapter() != null) {
            SdAdapter adapter = (SdAdapter) sdPlanLv.getAdapter();
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    boolean status = ((RecordPlan) adapter.getItem(i)).isStatus_open();
                    if (!status) {
                        adapter.removeItem(i);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                onGetEmpty();
            }
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass call, so errors that arrive while pausing are no longer
        // shown.
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Reloading on every resume picks up plans saved in SdPlanActivity after the user returns,
        // and it also performs the first load after onCreate.
        mPresenter.loadPlans(mDeivceId, mChannelSelected);
    }

    @Override
    public void showError(String errorMsg) {
        if (isActive) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        loading();
    }

    /**
     * Adapter over the plan list that also acts as the switch listener for every row. It finds the
     * plan behind a switch through the position stored in that switch's tag.
     */
    class SdAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {

        private List<RecordPlan> planList;
        private Context context;

        public SdAdapter(List<RecordPlan> plan, Context context) {
            planList = plan;
            this.context = context;
        }

        @Override
        public int getCount() {
            return planList.size();
        }

        @Override
        public Object getItem(int position) {
            return planList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * RepeatBean turns the weekday list into the repeat text shown under the time.
         */
        private String getPlanString(List<Weekday> days) {
            return RepeatBean.getRepeatString(context, days);
        }

        /**
         * Drops the last colon-separated part of a time string, so "08:30:00" becomes "08:30". An
         * empty or null time gives "".
         */
        private String modifyTime(String time) {
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            int index = time.lastIndexOf(":");
            return time.substring(0, index);
        }

        /**
         * The tag is rewritten on every bind because a recycled row can move to a new position,
         * and onSwitch relies on the tag to find its plan.
         */
        private void setData(ViewHolder holder, int pos) {
            RecordPlan plan = planList.get(pos);
            String startTime = modifyTime(plan.getStart_time());
            String endTime = modifyTime(plan.getEnd_time());
            // Shows the shortened start and end times joined by " - ", for example "08:30 -
            // 18:00".
            String time = startTime + " - " + endTime;
            holder.timeTv.setText(time);
            String repeat = getPlanString(plan.getWeek());
            holder.dayTv.setText(repeat);
            holder.toggle.setTag(pos);
            if (plan.isStatus_open()) {
                holder.toggle.setChecked(true, false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when none is offered for reuse. The holder and the listener
            // stay attached to the view for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.setting_sd_manage_list_adapter, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                holder.toggle.setOnToggleSwitchListener(this);
            }
            setData((ViewHolder) convertView.getTag(), position);
            return convertView;
        }

        @Override
        public void onSwitch(View view, boolean on) {
            // The position comes from the tag set in setData, so the change goes to the plan
            // currently shown in that row.
            int pos = (int) view.getTag();
            RecordPlan plan = planList.get(pos);
            plan.setStatus_open(on);
            // The changed plan is sent right away; onModifyPlanSucc is called when the save
            // succeeds.
            mPresenter.modifyPlan(mDeivceId, plan, mChannelSelected);
        }

        /**
         * Out-of-range positions are ignored instead of throwing.
         */
        public void removeItem(int pos) {
            if (pos >= 0 && pos < getCount()) {
                planList.remove(pos);
                notifyDataSetChanged();
            }
        }

    }


    /**
     * Holds the row's views, found once when the row is created, so binding a reused row needs no
     * new lookups.
     */
    class ViewHolder {
        TextView timeTv;
        TextView dayTv;
        SmoothToggleButton toggle;

        public ViewHolder(View view) {
            timeTv = (TextView) view.findViewById(R.id.velravik_setting_sd_manage_list_adapter_time_tv);
            dayTv = (TextView) view.findViewById(R.id.velravik_setting_sd_manage_list_adapter_day_tv);
            toggle = (SmoothToggleButton) view.findViewById(R.id.velravik_setting_sd_manage_list_adapter_toggle_btn);
            view.findViewById(R.id.sd_manage_toggle).setVisibility(View.GONE);   // the main app's switch of the shared row
        }
    }
}
