/*
 * Screen where the user picks what a smart task should do. It fetches executable devices into a
 * list and offers a header row for running another task, switching a task, sending a phone
 * notification or adding a delay. The task being built lives in the SmartTaskManager singleton.
 * This screen reads that task's mode and conditions for its title and appends a notification
 * Execute to it. It subscribes to FinishTaskSelectEvent and posts that same event after opening
 * CreateTaskActivity, so it and the other subscribed selection screens close together.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExecuteDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDeviceList;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExecuteSelectionActivity extends BaseFilterRoomActivity<ExecuteDevice, ExecuteDeviceList> {

    /**
     * Intent key for the task id; when the extra is missing, taskId stays -1.
     */
    public static final String EXTRA_TASK_ID = "task_id";
    private long taskId = -1;

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tv_title_if)
    TextView mTitleIf;

    /**
     * Runs on the main thread for any posted FinishTaskSelectEvent, including the one this screen
     * posts in goToCreateTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    @Override
    public void init() {
        // Binding must come first, because diver and mTitleIf are used a few lines later.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_execute_selection, getString(R.string.select_execute_result), R.color.white, R.color.white);
        diver.setVisibility(View.GONE);

        // The header is inflated without a parent; setListener wires its rows, so inflation has to
        // come before that call.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout
                .manual_execute_selection_item_head, null);
        recyclerView = findViewById(R.id.recyclerView);
        // Forwarded to IntelligenceTaskListActivity so that list can leave this task out.
        taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1);
        setListener();
        loadRoomList();
        // The response class given here matches the type taken by the onSuccess override below.
        requestData(UrlConfig.getExecuteDeviceListUrl, ExecuteDeviceList.class);
        refreshIfTitle();
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_execute_selection;
    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(String s) {

    }

    @Override
    public void onSuccess(ExecuteDeviceList deviceList) {
        // Only retCode "0" counts as success; any other code just toasts retMsg and keeps the
        // current list.
        if ("0".equals(deviceList.getRetCode())) {
            this.deviceList = deviceList.getExecuteDeviceList();
            // A null list becomes empty so the new adapter always has a backing list.
            if (this.deviceList == null) {
                this.deviceList = new ArrayList<>();
            }
            adapter = new ExecuteDeviceAdapter(this.deviceList);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Each item is cast to SmartDevice when tapped, so the adapter data must hold
                    // SmartDevice instances; 2 and false are forwarded unchanged.
                    List list = baseQuickAdapter.getData();
                    if (list != null) {
                        DeviceParamsSelectActivity.launch(mContext, 2, (SmartDevice) list.get
                                (position), false);
                    }
                }
            });

            refreshAdapter();

        } else {
            ToastUtils.show(deviceList.getRetMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // These ids belong to rows of the header inflated in init and wired in setListener.
        switch (v.getId()) {
            case R.id.tvFilter:
                showRoomPopup();
                break;
            case R.id.llExecute:
                // Both task-list launches pass taskId so the current task is skipped in that list.
                IntelligenceTaskListActivity.startForAction(mContext, IntelligenceTaskListActivity
                        .ACTION_EXECUTE, taskId);
                break;
            case R.id.llSwitch:
                IntelligenceTaskListActivity.startForAction(mContext, IntelligenceTaskListActivity.ACTION_SWITCH, taskId);
                break;
            case R.id.llSendNotify:
                addNotifyExecute();
                break;
            case R.id.llDelay:
                SelectDelayTimeActivity.startActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an Execute with object 2 and mode 3, using the manager's delay value (possibly null)
     * as its number. It appends the Execute to the shared task, then moves on to task creation.
     */
    private void addNotifyExecute() {
        Execute execute = new Execute();
        execute.setExecuteObject(2);
        execute.setExecuteName(getString(R.string.send_notifiy_to_phone));
        execute.setExecuteNo(SmartTaskManager.getInstance().getDelayOrNull());
        execute.setExecuteMode(3);
        SmartTaskManager.getInstance().addExecute(execute);
        goToCreateTask();
    }

    /**
     * Picks the header text by execute mode. Mode 0 uses a fixed string, mode 1 shows the value of
     * the first condition whose object is 3, and modes 2 and 3 show the last condition's name.
     * Example: with conditions of objects 1, 3 ("08:00") and 3, mode 1 shows "08:00". Other modes
     * or missing values leave the text unchanged.
     */
    private void refreshIfTitle() {
        AddSmartTask task = SmartTaskManager.getInstance().getTask();
        int executeMode = task.getExecuteMode();
        switch (executeMode) {
            case 0:
                mTitleIf.setText(R.string.execute_iftitle_for_manual);
                break;
            case 1:
                Condition timeType = null;
                if (task != null) {
                    if (task.getConditionList() != null && task.getConditionList().size() > 0) {
                        for (Condition conditionBean : task.getConditionList()) {
                            if (conditionBean.getConditionObject() == 3) {
                                timeType = conditionBean;
                                break;
                            }
                        }
                    }
                }
                if (timeType != null) {
                    String tempTime = timeType.getConditionValue();
                    if (!TextUtils.isEmpty(tempTime)) {
                        mTitleIf.setText(String.format(getString(R.string.title_for_task_if),
                                tempTime));
                    }
                }
                break;
            case 2:
            case 3:
                if (task != null) {
                    if (task.getConditionList() != null && task.getConditionList().size() > 0) {
                        // Takes the last entry; with three conditions that is index 2.
                        Condition conditionBean = task.getConditionList().get(task
                                .getConditionList().size() -1);
                        if (conditionBean != null) {
                            String conditionName = conditionBean.getConditionName();
                            mTitleIf.setText(String.format(getString(R.string.title_for_task_if),
                                    conditionName));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setListener() {
        emptyView.findViewById(R.id.tvFilter).setOnClickListener(this);
        emptyView.findViewById(R.id.llExecute).setOnClickListener(this);
        emptyView.findViewById(R.id.llSwitch).setOnClickListener(this);
        emptyView.findViewById(R.id.llSendNotify).setOnClickListener(this);
        emptyView.findViewById(R.id.llDelay).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops finish events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void goToCreateTask() {
        CreateTaskActivity.startActivity(mContext);
        // Posted after the start call, so this and the other listening selection screens close and
        // CreateTaskActivity stays on top.
        EventBus.getDefault().post(new FinishTaskSelectEvent());
    }
}
