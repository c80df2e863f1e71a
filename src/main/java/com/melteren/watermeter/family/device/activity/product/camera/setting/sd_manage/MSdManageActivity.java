/*
 * Shows the recording plans of one device's storage card in a pull-to-refresh list and lets the
 * user open, add or switch a plan. The device id arrives as an intent extra that startActivity
 * writes and loadIntent reads. onCreate checks the device cache, picks the title and channel row,
 * and builds the presenter. Each onResume and each swipe asks the presenter to load plans for the
 * device and channel, and the presenter answers through onGetEmpty, onGetRecordPlans,
 * onModifyPlanSucc and showError. Adding or tapping a row opens the plan editor with a record
 * number, and flipping a row's switch sends the changed plan back through the presenter.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage;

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
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.SdManageView;
import com.velravik.video.setting.sd_manage.model.SdManageModelImpl;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan.MSdPlanActivity;
import com.galvotra.toggle.SmoothToggleButton;

import java.util.ArrayList;
import java.util.List;

public class MSdManageActivity extends BaseActivity implements SdManageView {

    /**
     * Channel passed with every plan load, plan change and editor launch; nothing shown here
     * changes it from 1.
     */
    private int channelNo = 1;
    @BindView(R.id.velravik_setting_sd_manage_list_lv)
    ListView sdPlanLv;
    @BindView(R.id.sd_manage_empty_layout)
    View emptyView;
    @BindView(R.id.velravik_setting_sd_manage_refresh_swl)
    SwipeRefreshLayout refreshSwl;
    @BindView(R.id.velravik_setting_sdmanage_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.sdmanage_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    private String deviceId;
    /**
     * The key is prefixed with the class name so it cannot clash with other extras; startActivity
     * writes it and loadIntent reads it.
     */
    private static final String deviceIdExtraKey = MSdManageActivity.class.getName() + ".KEY_DEVICE_ID";
    SdManagePresenter presenter;
    /**
     * Set in onResume and cleared in onPause; showError shows a toast only while it is true.
     */
    private boolean resumed = false;

    /**
     * finish() only asks the system to close the screen, so it is the device-cache lookup in
     * onCreate that returns before the rest of setup runs.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(deviceIdExtraKey);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.deviceId = deviceId;
    }

    /**
     * Launch point for other screens; the id given here is what loadIntent later reads back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MSdManageActivity.class);
        intent.putExtra(deviceIdExtraKey, deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.tvRight)
    void onClickAdd() {
        // A new plan gets a record number one above the largest in the list: with plans numbered 2
        // and 5 the editor gets 6, and with no adapter or no rows it gets 1. The null plan passed
        // to the editor marks a new plan.
        ListAdapter adapter = sdPlanLv.getAdapter();
        int recordNo = 0;
        if (adapter != null && adapter instanceof SdPlanAdapter) {
            SdPlanAdapter sdPlanAdapter = (SdPlanAdapter) adapter;
            int count = sdPlanAdapter.getCount();
            for (int i = 0; i < count; i++) {
                RecordPlan plan = (RecordPlan) sdPlanAdapter.getItem(i);
                if (plan != null) {
                    recordNo = Math.max(plan.getRecord_no(), recordNo);
                }
            }
        }
        MSdPlanActivity.startActivity(this, deviceId, null, recordNo + 1,channelNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        unbinder = ButterKnife.bind(this);
        loadIntent();
        // Returning here skips the title, presenter and listener setup for a device the cache does
        // not hold.
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            finish();
            return;
        }

        // Only the first product type is checked; a recorder device gets the disk-management title
        // and a visible channel row showing channelNo.
        if (DeviceCache.getInstance().getDevice(deviceId).getProductTypes().get(0) == ProductType.NVR) {
            setNormalTitleView(R.id.title_sd_manage, getResources().getString(R.string.disk_management));
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(channelNo + "");
        } else {
            setNormalTitleView(R.id.title_sd_manage, getResources().getString(R.string.iot_setting_sd_manage));
            channelRl.setVisibility(View.GONE);
        }
        // tvRight comes from the base activity's title bar and serves as the add button handled by
        // onClickAdd.
        tvRight.setText(getResources().getString(R.string.common_add));
        // The presenter must exist before onResume, which runs after onCreate and calls loadPlans
        // on it.
        presenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);

        // Tapping a row passes the existing plan and its own record number, so the editor changes
        // that plan rather than making a new one.
        sdPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = sdPlanLv.getAdapter();
                if (adapter != null && adapter instanceof SdPlanAdapter) {
                    RecordPlan recordPlan = (RecordPlan) ((SdPlanAdapter) adapter).getItem(position);
                    MSdPlanActivity.startActivity(MSdManageActivity.this, deviceId, recordPlan, recordPlan.getRecord_no(),channelNo);
                }
            }
        });
        refreshSwl.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_green_light));
        // A swipe reloads just as onResume does; the spinner is stopped in onGetEmpty or
        // onGetRecordPlans when the answer arrives.
        refreshSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPlans(deviceId,channelNo);
            }
        });
    }

    @Override
    public void onGetEmpty() {
        // The no-plans state hides the list, shows the empty view and offers the add button.
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }
        sdPlanLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }


    @Override
    public void onGetRecordPlans(List<RecordPlan> plans) {
        if (refreshSwl.isRefreshing()) {
            refreshSwl.setRefreshing(false);
        }

        emptyView.setVisibility(View.GONE);
        sdPlanLv.setVisibility(View.VISIBLE);

        // Only the first plan is shown
        List<RecordPlan> plans1 = new ArrayList<RecordPlan>();
        plans1.add(plans.get(0));

        // A fresh adapter replaces the old one on every load, so every row is rebuilt from the new
        // data.
        SdPlanAdapter adapter = new SdPlanAdapter(plans1, this);
        sdPlanLv.setAdapter(adapter);

        // With at least one plan the add button is hidden, leaving editing of the shown plan as
        // the only action.
        if (plans.size() >= 1) {
            tvRight.setVisibility(View.GONE);
        }else {
            tvRight.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onModifyPlanSucc() {
        // Called after the presenter confirms a change; the rows are redrawn, and an adapter with
        // no rows switches to the empty state.
        if (sdPlanLv.getAdapter() != null) {
            SdPlanAdapter adapter = (SdPlanAdapter) sdPlanLv.getAdapter();
            if (adapter.getCount() > 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                   ((RecordPlan)adapter.getItem(i)).isStatus_open();
                }
            }
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                onGetEmpty();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void onPause() {
        // Cleared before super.onPause so errors that arrive while the screen is leaving show no
        // toast.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        // Reloading on every resume makes changes saved in the plan editor appear on return.
        presenter.loadPlans(deviceId,channelNo);
    }

    @Override
    public void showError(String errorMsg) {
        if (resumed) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One adapter instance is also the switch listener for every row; the row is found from the
     * position stored in the switch's tag.
     */
    class SdPlanAdapter extends BaseAdapter implements SmoothToggleButton.OnToggleSwitchListener {

        private List<RecordPlan> plans;
        private Context context;

        public SdPlanAdapter(List<RecordPlan> plans, Context context) {
            this.plans = plans;
            this.context = context;
        }

        public void removePlan(int index) {
            // Indexes outside the list are ignored instead of throwing.
            if (index >= 0 && index < getCount()) {
                plans.remove(index);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return plans.size();
        }

        @Override
        public Object getItem(int position) {
            return plans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Only newly inflated rows get a holder and the switch listener; recycled rows keep
            // both through the view tag.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.setting_sd_manage_list_adapter, null);
                SdPlanViewHolder holder = new SdPlanViewHolder(view);
                view.setTag(holder);
                holder.toggle.setOnToggleSwitchListener(this);
            }
            bindView(((SdPlanViewHolder) view.getTag()), position);
            return view;
        }

        @Override
        public void onSwitch(View v, boolean isChecked) {
            // The position comes from the tag set in bindView; the plan is updated in place and
            // then sent with the channel, and onModifyPlanSucc redraws the rows.
            int position = (int) v.getTag();
            RecordPlan plan = plans.get(position);
            plan.setStatus_open(isChecked);
            presenter.modifyPlan(deviceId, plan, channelNo);
        }

        private void bindView(SdPlanViewHolder holder, int position) {
            RecordPlan plan = plans.get(position);
            String time = formatTime(plan.getStart_time()) + " - " + formatTime(plan.getEnd_time());
            holder.timeText.setText(time);

            String weekday = formatWeekdays(plan.getWeek());
            holder.dayText.setText(weekday);

            // The tag is reset on every bind so a recycled switch reports the row it now shows,
            // not the one it was made for.
            holder.toggle.setTag(position);
            if (plan.isStatus_open()) {
                holder.toggle.setChecked(true,false);
            }
        }

        /**
         * Drops everything from the last colon on, so "08:30:00" becomes "08:30"; a null or empty
         * time gives an empty string.
         */
        private String formatTime(String src) {
            if (TextUtils.isEmpty(src)) return "";
            return src.substring(0, src.lastIndexOf(":"));
        }

        private String formatWeekdays(List<Weekday> weekdays) {
            // RepeatBean turns the weekday list into the repeat text shown under the time.
            return RepeatBean.getRepeatString(context, weekdays);
        }
    }

    /**
     * Holds the row's child views so each lookup happens once per inflated row rather than on
     * every bind.
     */
    class SdPlanViewHolder {
        TextView timeText;
        TextView dayText;
        SmoothToggleButton toggle;

        public SdPlanViewHolder(View rootView) {
            timeText = (TextView) rootView.findViewById(R.id.sd_manage_tv_time);
            dayText = (TextView) rootView.findViewById(R.id.sd_manage_tv_day);
            toggle = (SmoothToggleButton) rootView.findViewById(R.id.sd_manage_toggle);
            rootView.findViewById(R.id.velravik_setting_sd_manage_list_adapter_toggle_btn).setVisibility(View.GONE);   // the camera app's switch of the shared row
        }

    }
}
