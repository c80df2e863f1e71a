/*
 * Shows the trigger choices for a smart task: a header view with manual, timing, weather-change
 * and room-filter entries, above a list of trigger devices requested from
 * UrlConfig.getTriggerDeviceListUrl. Each choice first stores an execute mode on
 * SmartTaskManager's current task (0 manual, 1 timing, 2 weather change, 3 device), then opens the
 * next screen and passes continueAddCondition along. The activity stays registered on EventBus
 * from init until onDestroy, so a FinishTaskSelectEvent posted by a later screen closes it.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TriggerDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDevice;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDeviceList;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConditionSelectionActivity extends BaseFilterRoomActivity<TriggerDevice, TriggerDeviceList> {

    @BindView(R.id.diver)
    View diver;
    private boolean continueAddCondition = false;
    /**
     * Same key string as ConditionSelectActivity's private constant, so one flag reads the same on
     * both screens.
     */
    public static final String CONTINUE_ADD_CONDITION_EXTRA = "create_task_page_continue_add_condition";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_condition_selection;
    }

    @Override
    public void init() {
        continueAddCondition = getIntent().getBooleanExtra(CONTINUE_ADD_CONDITION_EXTRA, false);
        userInfo = MyApp.getInstance().getUserInfo();
        // Binding happens here, and diver is used right after, so this call must come first.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_condition_selection, getString(R.string.select_condition), R.color.white, R.color.white);
        diver.setVisibility(View.GONE);
        // setListener reads views from the inflated header, so inflation must precede it.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.scene_selection_item_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setListener();
        loadRoomList();
        requestData(UrlConfig.getTriggerDeviceListUrl, TriggerDeviceList.class);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListener() {
        emptyView.findViewById(R.id.tvFilter).setOnClickListener(this);
        emptyView.findViewById(R.id.llManual).setOnClickListener(this);
        emptyView.findViewById(R.id.llLeave).setOnClickListener(this);
        emptyView.findViewById(R.id.llTiming).setOnClickListener(this);
        emptyView.findViewById(R.id.llTempChange).setOnClickListener(this);
    }


    @Override
    public void onResponse(String result) {
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFilter:
                showRoomPopup();
                break;
            case R.id.llTiming:
                SmartTaskManager.getInstance().getTask().setExecuteMode(1);
                TimingTaskActivity.start(mContext, continueAddCondition);
                break;
            case R.id.llTempChange:
                SmartTaskManager.getInstance().getTask().setExecuteMode(2);
                WeatherChangeActivity.start(mContext, continueAddCondition);
                break;
            case R.id.llManual:
                SmartTaskManager.getInstance().getTask().setExecuteMode(0);
                // In continue mode, manual needs no further screen and returns to task creation.
                // Otherwise it goes on to pick actions, handing over the loaded rooms when there
                // are any.
                if (continueAddCondition) {
                    returnToCreateTask();
                } else {
                    Intent intent = new Intent(mContext, ExecuteSelectionActivity.class);
                    if (roomList != null) {
                        intent.putParcelableArrayListExtra("listObject", roomList);
                    }
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void returnToCreateTask() {
        CreateTaskActivity.startActivity(mContext);
        // This instance is itself subscribed, so the event also reaches finishSelf here, along
        // with any other subscribed instance.
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }

    @Override
    public void onSuccess(TriggerDeviceList deviceList) {
        // A retCode of "0" is the only success case; any other code shows retMsg and leaves the
        // list unchanged.
        if ("0".equals(deviceList.getRetCode())) {
            this.deviceList = deviceList.getTriggerDeviceList();
            // A null device list becomes empty, so the adapter always receives a list.
            if (this.deviceList == null) {
                this.deviceList = new ArrayList<>();
            }
            adapter = new TriggerDeviceAdapter(this.deviceList);
            refreshAdapter();
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Device triggers use execute mode 3. The tapped row is passed to
                    // DeviceParamsSelectActivity together with the continue flag.
                    SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                    List data = adapter.getData();
                    if (data != null) {
                        SmartDevice item = (SmartDevice) data.get(position);
                        DeviceParamsSelectActivity.launch(mContext, 1, item, continueAddCondition);
                    }
                }
            });
        } else {
            ToastUtils.show(deviceList.getRetMsg());
        }
    }

}
