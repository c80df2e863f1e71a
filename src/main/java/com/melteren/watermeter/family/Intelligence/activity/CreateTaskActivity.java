/*
 * Lets the user build or edit a smart task: trigger conditions plus the executions to run. All
 * work goes through the task held by the SmartTaskManager singleton. Each time the screen starts,
 * buildItems turns that task into a flat list of rows for a multi-type RecyclerView. Dragging a
 * row writes the new order back into the task through saveItemsToTask. Tapping a row opens an edit
 * screen that changes the shared task, and deleting a row changes the task and rebuilds the list.
 * Confirm checks the task, asks for a name and posts it to the server. Editing an existing task
 * first loads it by id. A dirty flag on the manager is set when an item is inserted and cleared by
 * back, confirm or destroy, and the list is redrawn each time.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.adapter2.AutoExecuteAdapter;
import com.melteren.watermeter.adapter2.TitleViewBinder;
import com.melteren.watermeter.adapter2.ConditionAdapter;
import com.melteren.watermeter.adapter2.ExecuteViewBinder;
import com.melteren.watermeter.adapter2.ContinueAddAdapter;
import com.melteren.watermeter.touch.ItemTouchHelperCallback;
import com.melteren.watermeter.touch.ItemTouchListener;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ControlTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskAutoExecuteModel;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskContinueAddModel;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTitleModel;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.QueryTaskInfoRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click handler for the bound views, as the TaskItemListener that the row binders
 * report to, and as the ItemTouchListener for drag and swipe callbacks.
 */
public class CreateTaskActivity extends BaseActivity implements View.OnClickListener, TaskItemListener, ItemTouchListener {

    /**
     * Boolean extra that init reads into fromRecommend. It defaults to false when absent.
     */
    private static final String FROM_RECOMMEND_EXTRA = "task_from_recommend";
    /**
     * Result key under which onActivityResult expects a list of exactly three strings: repeat
     * days, start hour and end hour.
     */
    public static final String TIME_INTERVAL_KEY = "time_interval";
    private static final int REQUEST_TIME_INTERVAL = 1;

    /**
     * onCreate reads this extra with a default of -1. Any value above 0 puts the screen in edit
     * mode; anything else means create mode.
     */
    private static final String TASK_ID_EXTRA = "task_id";
    /**
     * Shown only while the loaded task's status is 0 (see showEnableLayout). Its enable button
     * posts status 1.
     */
    @BindView(R.id.ll_enable)
    LinearLayout mEnableLayout;
    @BindView(R.id.tv_time_section)
    TextView mTvTimeSection;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared by reference with the adapter. buildItems rebuilds it, onItemMove
     * reorders it and onItemDismiss trims it. saveItemsToTask reads meaning from row positions, so
     * its order is significant.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;
    /**
     * Supplies the token, user id and home id for every request. It is read in init and fetched
     * again in onStart if still null.
     */
    private UserInfo userInfo;

    /**
     * Created in init. onDragStarted calls it, so it must exist before any row starts a drag.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Holds -1 when started through startActivity, which adds no id. It is passed by value to
     * ContinueAddAdapter in init, so it must be read before init runs.
     */
    private long taskId;
    private boolean fromRecommend = false;

    /**
     * Create mode, because no task id extra is added.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CreateTaskActivity.class));
    }

    /**
     * The new-task flag lets a non-Activity context start this screen.
     */
    public static void startNewTask(Context context, Long taskId) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same extra as startNewTask but adds no flag, so the screen opens in the caller's task.
     */
    public static void start(Context context,Long taskId){
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        context.startActivity(intent);
    }


    /**
     * Like startNewTask, and also passes the recommend flag.
     */
    public static void startNewTaskWithRecommend(Context context, Long taskId, boolean fromRecommend) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        intent.putExtra(FROM_RECOMMEND_EXTRA, fromRecommend);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Like start, and also passes the recommend flag.
     */
    public static void startWithRecommend(Context context, Long taskId, boolean fromRecommend) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        intent.putExtra(FROM_RECOMMEND_EXTRA, fromRecommend);
        context.startActivity(intent);
    }

    /**
     * A status of 0 shows the enable layout and hides the time section text. Any other value does
     * the reverse. It is called with the loaded status and with 1 after enabling succeeds.
     */
    private void showEnableLayout(int stauts) {
        if (stauts == 0) {
            mEnableLayout.setVisibility(View.VISIBLE);
            mTvTimeSection.setVisibility(View.GONE);
        } else {
            mEnableLayout.setVisibility(View.GONE);
            mTvTimeSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from onCreate after ButterKnife binding and after taskId is read. The bound views and
     * the id are both used here.
     */
    private void init() {

        setTitleRightText(getString(R.string.confirm), R.color.saveColor);

        fromRecommend = getIntent().getBooleanExtra(FROM_RECOMMEND_EXTRA, false);

        userInfo = MyApp.getInstance().getUserInfo();

        // One binder per row model class. The Condition and Execute objects placed in items are
        // the task's own instances.
        adapter = new MultiTypeAdapter();
        adapter.register(CreateTaskTitleModel.class, new TitleViewBinder(mContext));
        adapter.register(CreateTaskAutoExecuteModel.class, new AutoExecuteAdapter(mContext, this));
        adapter.register(CreateTaskContinueAddModel.class, new ContinueAddAdapter(this,taskId));
        adapter.register(Condition.class, new ConditionAdapter(mContext, this));
        adapter.register(Execute.class, new ExecuteViewBinder(mContext, this));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 1-pixel divider in the content background colour between rows, with none after
        // the last row.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext).color(getResources().getColor(R.color.defaultContentBg)).size(1).hideLastDivider()
                .build().addTo(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        // The callback reports moves and swipes back to this activity's onItemMove and
        // onItemDismiss.
        ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(this);
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Editing loads the task from the server; a new task with a non-manual mode (not 0) keeps
        // its repeat (one picked on Timing) or else gets every day "1234567", and 00 to 00, which
        // shows as all day.
        if (taskId > 0) {
            loadTask(taskId);
        } else {
            // The shared task may already hold what an earlier screen put into it before this one
            // opened.
            AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();
            if (addSmartTask != null && addSmartTask.getExecuteMode() != 0) {
                String repeat = addSmartTask.getRepeatTimes();
                applyTimeInterval(TextUtils.isEmpty(repeat) ? "1234567" : repeat, "00", "00");
            }
        }
    }

    /**
     * Rebuilds rows in a fixed layout. Example: mode 2, conditions [A, B], executes [X with delay
     * 5, Y], pending delay 3 gives Title(false), A#0, B#0→1, ContinueAdd(false), Title(true),
     * delay5#0, X#0, Y#1, delay3#2, ContinueAdd(true).
     */
    private void buildItems() {
        try {
            // Clearing first keeps the repeated calls (onStart, after load, after each update)
            // from stacking duplicate rows.
            items.clear();
            AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();
            if (addSmartTask != null) {
                if (!TextUtils.isEmpty(addSmartTask.getTaskName())) {
                    setTitleName(addSmartTask.getTaskName());
                }
                // The false title heads the condition part and the true title heads the execution
                // part.
                items.add(new CreateTaskTitleModel(false));
                // Manual mode 0 gets a single auto-execute row in place of any conditions.
                if (addSmartTask.getExecuteMode() == 0) {
                    items.add(new CreateTaskAutoExecuteModel());
                } else if (addSmartTask.getConditionList() != null && addSmartTask.getConditionList().size() > 0) {
                    for (int i = 0; i < addSmartTask.getConditionList().size(); i++) {
                        Condition condition = addSmartTask.getConditionList().get(i);
                        // The number is the index in the task's condition list. Edit screens and
                        // onItemUpdated use it to find the entry again.
                        condition.setConditionNo(i);
                        items.add(condition);
                    }
                }

                items.add(new CreateTaskContinueAddModel(false));
                items.add(new CreateTaskTitleModel(true));
                if (addSmartTask.getExecuteList() != null && addSmartTask.getExecuteList().size() > 0) {
                    for (int i = 0; i < addSmartTask.getExecuteList().size(); i++) {
                        Execute execute = addSmartTask.getExecuteList().get(i);
                        execute.setExecuteNo(i);
                        // A delay is shown as its own row just before its execution. The row is
                        // marked by executeObject -1 and carries the same number, and
                        // saveItemsToTask folds it back into the execution.
                        if (execute.getDelayTime() > 0) {
                            Execute delayExecute = new Execute();
                            delayExecute.setDelayTime(execute.getDelayTime());
                            delayExecute.setExecuteObject(-1);
                            delayExecute.setExecuteNo(i);
                            items.add(delayExecute);
                        }
                        items.add(execute);
                    }
                }

                // A pending delay has no execution after it yet. It takes the next free number:
                // the list size, or 0 with no list. onItemUpdated uses that number to tell it
                // apart from an attached delay.
                if (SmartTaskManager.getInstance().getPendingDelay() > 0) {
                    Execute execute = new Execute();
                    execute.setDelayTime(SmartTaskManager.getInstance().getPendingDelay());
                    execute.setExecuteObject(-1);
                    if (addSmartTask.getExecuteList() == null) {
                        execute.setExecuteNo(0);
                    } else {
                        execute.setExecuteNo(addSmartTask.getExecuteList().size());
                    }
                    items.add(execute);
                }

                // Closing row. saveItemsToTask treats the row just above it as the pending-delay
                // slot.
                items.add(new CreateTaskContinueAddModel(true));

                //设置重复时间和时间段
                String stime = addSmartTask.getStartTime();
                String etime = addSmartTask.getEndTime();
                if (!TextUtils.isEmpty(stime) && !TextUtils.isEmpty(etime)) {
                    String[] shours = stime.split(":");
                    String[] ehours = etime.split(":");
                    if (shours.length > 0 && ehours.length > 0) {
                        String shour = shours[0];
                        String ehour = ehours[0];
                        if (!TextUtils.isEmpty(shour) && !TextUtils.isEmpty(ehour)) {
                            applyTimeInterval(addSmartTask.getRepeatTimes(), shour, ehour);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the rows in display order and carries each delay row's value onto the next real
     * execution. Example: [delay5, X, Y, delay3, ContinueAdd] gives X delay 5, Y delay 0, and a
     * pending delay of 3.
     */
    private void saveItemsToTask() {//按列表顺序更新任务的条件和执行列表
        List<Execute> executes = new ArrayList<>();
        List<Condition> conditions = new ArrayList<>();
        int delayTime = 0;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof Execute) {
                Execute execute = (Execute) object;
                // Each delay row seen rewrites the pending delay, so only the last one counts. It
                // stays non-zero only if that row sits at size-2, just above the closing row.
                if (execute.getExecuteObject() == -1) {
                    delayTime = execute.getDelayTime();
                    if (i == items.size() - 2) {
                        SmartTaskManager.getInstance().setPendingDelay(delayTime);
                    } else {
                        SmartTaskManager.getInstance().setPendingDelay(0);
                    }
                } else {
                    // Resetting to 0 keeps one delay from applying to two executions. It also
                    // strips a stale delay from an execution that was dragged away from its delay
                    // row.
                    if (delayTime > 0) {
                        execute.setDelayTime(delayTime);
                        delayTime = 0;
                    } else {
                        execute.setDelayTime(0);
                    }
                    executes.add(execute);
                }
            } else if (object instanceof Condition) {
                conditions.add((Condition) object);
            }
        }

        // An empty result leaves the task's existing list as it was instead of clearing it.
        if (executes.size() > 0)
            SmartTaskManager.getInstance().getTask().setExecuteList(executes);

        if (conditions.size() > 0)
            SmartTaskManager.getInstance().getTask().setConditionList(conditions);
    }

    @Override
    @OnClick({R.id.tvRight, R.id.ll_time_section, R.id.btn_enable})
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends status 1 for the current taskId.
            case R.id.btn_enable:
                enableTask(1);
                break;
            case R.id.ll_time_section:
                try {
                    // Manual mode has no time section. Any exception in this branch, such as a
                    // missing task, is swallowed.
                    if (SmartTaskManager.getInstance().getTask().getExecuteMode() == 0) {
                        ToastUtils.showToast(getString(R.string.not_support_for_manual_mode));
                        return;
                    }
                    Intent intent = new Intent(mContext, SelectTimeIntervalActivity.class);
                    // The current repeat value seeds the picker. Its result comes back in
                    // onActivityResult under REQUEST_TIME_INTERVAL.
                    intent.putExtra("repeat", SmartTaskManager.getInstance().getTask().getRepeatTimes());
                    startActivityForResult(intent, REQUEST_TIME_INTERVAL);
                } catch (Exception e) {
                }

                break;
            case R.id.tvRight:
                try {
                    // Confirm first leaves dirty mode and redraws the rows before checking
                    // anything.
                    if (SmartTaskManager.getInstance().isDirty()) {
                        SmartTaskManager.getInstance().setDirty(false);
                        adapter.notifyDataSetChanged();
                    }

                    AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();

                    //如果不是手动模式，判断是否有触发条件
                    if (addSmartTask.getExecuteMode() != 0 && (addSmartTask.getConditionList() == null || addSmartTask.getConditionList().size() == 0)) {
                        ToastUtils.showToast(getString(R.string.please_add_condition));
                        return;
                    }

                    // Every mode needs at least one execution, manual mode included.
                    if (addSmartTask.getExecuteList() == null || addSmartTask.getExecuteList().size() == 0) {
                        ToastUtils.showToast(getString(R.string.please_add_execute));
                        return;
                    }

                    //弹出提示输入名称框
                    View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_task_name_edt, null);
                    final EditText editText = (EditText) contentView.findViewById(R.id.edt_name);
                    if (!TextUtils.isEmpty(addSmartTask.getTaskName())) {
                        editText.setText(addSmartTask.getTaskName());
                    }
                    // The positive button's listener is replaced after show. The dialog therefore
                    // stays open on an empty name and is dismissed only after saveTask is called.
                    final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                            .title(getString(R.string.set_name))
                            .customView(contentView, false)
                            .positiveText(getString(R.string.confirm))
                            .negativeText(getString(R.string.cancel))
                            .onPositive(null)
                            .show();
                    dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String taskName = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(taskName)) {
                                ToastUtils.showToast(getString(R.string.inputPriceName));
                                return;
                            } else {
                                addSmartTask.setTaskName(taskName);
                            }

                            // The post is asynchronous. The dialog closes whether or not the
                            // server accepts the task.
                            saveTask(addSmartTask);

                            dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);
        ButterKnife.bind(this);
        taskId = getIntent().getLongExtra(TASK_ID_EXTRA, -1);
        String create_task = getString(R.string.create_task);
        // The title reads "edit" when a positive id was passed and "create" otherwise.
        setNormalTitleView(R.id.title_create_task, taskId > 0 ? getString(R.string.edit_task) : create_task, R.color.white, R.color.white);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag lives on the singleton, so leaving it set would carry it into the next screen
        // that reads it.
        if (SmartTaskManager.getInstance().isDirty()) {//退出时重置状态
            SmartTaskManager.getInstance().setDirty(false);
        }
    }

    @Override
    public void onItemUpdated(int fromPosition, ItemAction action) {
        AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();
        if (addSmartTask == null) return;
        if (action == ItemAction.auto) {
            // Removing the auto-execute row moves the task out of manual mode 0, to -1.
            addSmartTask.setExecuteMode(-1);
            buildItems();
        } else if (action == ItemAction.delay) {
            Execute execute = (Execute) items.get(fromPosition);
            int executeNo = execute.getExecuteNo();
            List<Execute> executeList = addSmartTask.getExecuteList();
            // Example: two executions and a pending delay row numbered 2. Since 2 < 2 + 1, the
            // pending delay is cleared instead of execution 2's delay.
            if (executeList == null || executeList.size() < executeNo + 1) {//当前最大执行数小于执行序号则是待添加的延时
                SmartTaskManager.getInstance().setPendingDelay(0);
            } else {
                executeList.get(executeNo).setDelayTime(0);
            }
            buildItems();
        } else if (action == ItemAction.condition) {
            Condition condition = (Condition) items.get(fromPosition);
            if (condition != null) {
                // Rows hold the task's own Condition objects, so remove finds the tapped one in
                // the list.
                addSmartTask.getConditionList().remove(condition);
            }
            if (addSmartTask.getConditionList() == null || addSmartTask.getConditionList().size() <= 0) {
                addSmartTask.setExecuteMode(-1);
            } else {
                // The mode follows the first remaining condition: object 0 gives 3, object 1 gives
                // 2, object 2 gives 4. Any other object leaves the mode unchanged.
                Condition conditionNew = addSmartTask.getConditionList().get(0);
                if (conditionNew.getConditionObject() == 0) {
                    addSmartTask.setExecuteMode(3);
                } else if (conditionNew.getConditionObject() == 1) {
                    addSmartTask.setExecuteMode(2);
                } else if (conditionNew.getConditionObject() == 2) {
                    addSmartTask.setExecuteMode(4);
                }
            }
            buildItems();
        } else if (action == ItemAction.excute) {
            Execute execute = (Execute) items.get(fromPosition);
            if (execute != null) {
                addSmartTask.getExecuteList().remove(execute);
            }
            buildItems();
        }

    }

    @Override
    public void onItemRemoved(int position, ItemAction action) {
        if (action == ItemAction.auto) {
        } else if (action == ItemAction.delay) {
            Execute execute = (Execute) items.get(position);
            // The delay screen gets the execution number, so it can tell a pending delay from an
            // attached one.
            SelectDelayTimeActivity.startEditActivity(mContext, execute.getExecuteNo());
        } else if (action == ItemAction.condition) {
            Condition condition = (Condition) items.get(position);
            if (condition.getConditionObject() == 0) {//设备
                SmartDevice smartDevice = new SmartDevice();
                try {
                    // A conditionValue that is not a number leaves the device id unset. The screen
                    // still opens.
                    smartDevice.setDeviceId(Long.parseLong(condition.getConditionValue()));
                } catch (Exception e) {
                }
                smartDevice.setDeviceName(condition.getDeviceName());
                smartDevice.setDeviceType(condition.getDeviceType());
                smartDevice.setRoomName(condition.getRoomName());
                smartDevice.setDeviceLogoURL(condition.getDeviceLogoUrl());
                // 1 is passed from the condition branch here and 2 from the execution branch
                // below, with the entry's number so the result lands in the same slot.
                DeviceParamsSelectActivity.launchForEdit(mContext
                        , 1
                        , smartDevice
                        , condition.getConditionNo()
                        , (ArrayList) condition.getParamList());
            } else if (condition.getConditionObject() == 1) {//天气
                WeatherChangeActivity.startEdit(mContext, condition.getConditionNo());
            } else if (condition.getConditionObject() == 3) {//时间点
                TimingTaskActivity.startForEdit(mContext, condition.getConditionNo());
            }
        } else if (action == ItemAction.excute) {
            Execute execute = (Execute) items.get(position);
            if (execute.getExecuteObject() == 0) {//设备
                SmartDevice smartDevice = new SmartDevice();
                try {
                    smartDevice.setDeviceId(Long.parseLong(execute.getExecuteValue()));
                } catch (Exception e) {
                }
                smartDevice.setDeviceName(execute.getDeviceName());
                smartDevice.setDeviceType(execute.getDeviceType());
                smartDevice.setRoomName(execute.getRoomName());
                smartDevice.setDeviceLogoURL(execute.getDeviceLogoUrl());
                DeviceParamsSelectActivity.launchForEdit(mContext
                        , 2
                        , smartDevice
                        , execute.getExecuteNo()
                        , (ArrayList) execute.getParamList());
            } else if (execute.getExecuteObject() == 1) {//智能组合
                // Execution mode 0 passes 1. Modes 1 and 2 both pass 2. Other modes open nothing.
                if (execute.getExecuteMode() == 0){
                    LogUtils.logDebug((Object) ("mTaskId========" + taskId));
                    IntelligenceTaskListActivity.startForEdit(mContext, 1, execute.getExecuteNo(),taskId);
                }
                else if (execute.getExecuteMode() == 1) {
                    IntelligenceTaskListActivity.startForEdit(mContext, 2, execute.getExecuteNo(),taskId);
                } else if (execute.getExecuteMode() == 2) {
                    IntelligenceTaskListActivity.startForEdit(mContext, 2, execute.getExecuteNo(), taskId);
                }
            } else if (execute.getExecuteObject() == 2) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_TIME_INTERVAL && intent != null) {
            ArrayList<String> times = intent.getStringArrayListExtra(TIME_INTERVAL_KEY);
            if (times != null && times.size() == 3) {
                applyTimeInterval(times.get(0), times.get(1), times.get(2));
            }
        }
    }

    /**
     * Stores the repeat days and both times with ":00" appended, then sets the labels. Example:
     * "08","20" uses time_section_two; "22","06" uses time_section because start > end; "00","00"
     * shows all day.
     */
    private void applyTimeInterval(String repeat, String stime, String etime) {
        AddSmartTask addSmartTask = SmartTaskManager.getInstance().getTask();
        if (addSmartTask != null) {
            String times = "repeatTime:" + repeat + ",startTime:" + stime + ",endTime:" + etime;
            addSmartTask.setRepeatTimes(repeat);
            mTvRepeat.setText(this.getRepeatStrByRepeat(repeat));
            addSmartTask.setStartTime(stime + ":00");
            addSmartTask.setEndTime(etime + ":00");
            // A non-numeric hour throws here. By then the repeat value and both times are already
            // stored.
            int stimeInt = Integer.valueOf(stime);
            int etimeInt = Integer.valueOf(etime);
            if (stimeInt == etimeInt) {
                mTvTimeSection.setText(getString(R.string.all_day));
            } else if (stimeInt > etimeInt) {
                mTvTimeSection.setText(String.format(getString(R.string.time_section), stime, etime));
            } else {
                mTvTimeSection.setText(String.format(getString(R.string.time_section_two), stime, etime));
            }
        }
    }

    @Override
    public void onItemInserted(int position, ItemAction action) {
        if (!SmartTaskManager.getInstance().isDirty()) {
            SmartTaskManager.getInstance().setDirty(true);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 移除指定位置的项
     */
    @Override
    public void onItemDismiss(int position) {
        // Removes the row from the displayed list only. The task's lists keep the entry until
        // saveItemsToTask or the next buildItems.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While dirty, the first back press only clears the flag and consumes the key. A
            // second press leaves as usual.
            if (SmartTaskManager.getInstance().isDirty()) {
                SmartTaskManager.getInstance().setDirty(false);
                adapter.notifyDataSetChanged();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (userInfo == null) {
            userInfo = MyApp.getInstance().getUserInfo();
        }
        // Runs every time the screen becomes visible, so changes written by edit screens show on
        // return. In edit mode, loadTask rebuilds again once the server answers.
        buildItems();
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Lets a binder start a drag on a specific row, for example from a handle.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        saveItemsToTask();
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Posts the requested status for taskId. Only retCode "0" switches the layout. onResponse is
     * treated as a failure.
     */
    private void enableTask(Integer enable) {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        ControlTaskRequestBean requestBean = new ControlTaskRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setStatus(enable);
        requestBean.setTaskId(taskId);
        HttpUtil.postJsonTyped(UrlConfig.operateSmartTaskStatusUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.enable_failed));
            }

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.enable_task_successfully));
                    showEnableLayout(1);
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.enable_failed));
            }
        });
    }

    /**
     * Fills in the token, user id and home id, sets the sync flag to 1, and posts the whole task
     * as JSON.
     */
    private void saveTask(AddSmartTask addSmartTask) {
        //设置基础内容
        addSmartTask.setToken(userInfo.getToken());
        addSmartTask.setUserId(userInfo.getUserId());
        addSmartTask.setHomeId((long) userInfo.getHomeId());
        addSmartTask.setTvSync(1);
        HttpUtil.postJsonTyped(UrlConfig.addSmartTaskUrl, addSmartTask.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    // An empty task replaces the shared one, so the next create starts fresh.
                    // UpdateMyTaskEvent lets subscribers reload their task lists.
                    SmartTaskManager.getInstance().setTask(new AddSmartTask());
                    if (taskId > 0) {
                        ToastUtils.showToast(getString(R.string.edit_successfully));
                    } else {
                        ToastUtils.showToast(getString(R.string.create_successfully));
                    }
                    EventBus.getDefault().post(new UpdateMyTaskEvent());
                    finish();
                } else {
                    // A non-zero retCode shows the server's message and keeps the screen open for
                    // another try.
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Queries the task by id. On retCode "0" it replaces the shared task, rebuilds the rows and
     * shows the layout for the task's status.
     */
    private void loadTask(long taskId) {
        QueryTaskInfoRequestBean queryTaskInfoRequestBean = new QueryTaskInfoRequestBean();
        queryTaskInfoRequestBean.setToken(userInfo.getToken());
        queryTaskInfoRequestBean.setUserId(userInfo.getUserId());
        queryTaskInfoRequestBean.setTaskId(taskId);
        HttpUtil.postJsonTyped(UrlConfig.querySmartTaskDetailUrl, queryTaskInfoRequestBean.toJsonString(), AddSmartTask.class, new Callback2<AddSmartTask>() {
            @Override
            public void onSuccess(AddSmartTask addSmartTask) {
                if ("0".equals(addSmartTask.getRetCode())) {
                    SmartTaskManager.getInstance().setTask(addSmartTask);
                    buildItems();
                    showEnableLayout(addSmartTask.getStatus());

                } else {
                    ToastUtils.showToast(addSmartTask.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // A raw response is handled like a failure. The message is shown and the screen
                // closes, since there is nothing to edit.
                onFailure(response);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(message);
                finish();
            }
        });
    }

    /**
     * 创建项状态 ，
     * auto 自动
     * delay 延时
     * continueAdd 继续添加
     * condition 条件
     * excute 执行
     */
    public enum ItemAction {
        auto, delay, continueAdd, condition, excute
    }
}
