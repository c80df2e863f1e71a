/*
 * Lists the user's smart tasks so one can be picked as an action of the task being built. The
 * action type passed in the intent sets the filter: execute mode 0 for execute, any other mode for
 * switch, and every task for the third type. The list is fetched from the server for the current
 * home and reloaded by pull-to-refresh. It is shown through a MultiTypeAdapter whose
 * TaskListAdapter gets the action type, root view, edit flag and edit position. Callers use
 * startForAction or startForEdit; either finish event closes the screen.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishBufangTaskSelectEvent;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.adapter2.MyTaskTitleViewBinder;
import com.melteren.watermeter.adapter2.TaskListAdapter;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligenceTaskListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected MultiTypeAdapter adapter;
    /**
     * The one list handed to the adapter; each load clears and refills it in place, so the adapter
     * keeps the same object.
     */
    protected Items items = new Items();
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_rootview)
    LinearLayout mRootView;

    /**
     * Read from the intent; when missing it stays 0, the title is empty and no task passes the
     * filter.
     */
    private int actionType = 0;
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_EDIT_POSITION = "edit_position";
    private static final String EXTRA_EDIT_TASK_ID = "edit_task_id";
    private boolean isEdit = false;
    private int editPosition = -1;
    /**
     * The task hidden from the list; -1 when the extra is missing.
     */
    private long editTaskId;
    public static final int ACTION_EXECUTE = 1;
    public static final int ACTION_SWITCH = 2;
    public static final int ACTION_ALL = 3;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_task_list);
        ButterKnife.bind(this);
        // Extras are read before init because the task binder is built with them.
        actionType = getIntent().getIntExtra(EXTRA_ACTION, 0);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION, -1);
        editTaskId = getIntent().getLongExtra(EXTRA_EDIT_TASK_ID, -1);
        String title = "";
        switch (actionType) {
            case ACTION_EXECUTE:
                title = getString(R.string.execute_one_task);
                break;
            case ACTION_SWITCH:
                title = getString(R.string.switch_one_task);
                break;
            // ACTION_ALL reuses the execute title.
            case ACTION_ALL:
                title = getString(R.string.execute_one_task);
                break;
            default:
                break;

        }
        setNormalTitleView(R.id.title_switch_intellgence_task, title, R.color.white, R.color
                .white);
        init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        adapter = new MultiTypeAdapter();
        // MultiTypeAdapter chooses the binder by each item's class.
        adapter.register(MyTaskTitleModel.class, new MyTaskTitleViewBinder(mContext, false));
        adapter.register(GetTaskListResultBean.SmartTaskListBean.class, new TaskListAdapter(this,
                actionType, mRootView, isEdit, editPosition));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider.with(mContext)
                .color(getResources().getColor(R.color.defaultContentBg))
                .size(DisplayUtils.dpToPx(mContext, 1))
                .hideLastDivider()
                .build()
                .addTo(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds items before it is attached, so its first count comes from the empty
        // list.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTaskList();
            }
        });
        loadTaskList();
    }

    /**
     * Builds the request from the current UserInfo's token, user id and home id, with tvSync and
     * recommended both 0.
     */
    private void loadTaskList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTaskListRequestBean request = new GetTaskListRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setHomeId((long) userInfo.getHomeId());
        request.setTvSync(0);
        request.setRecommended(0);
        HttpUtil.postJsonTyped(UrlConfig.getSmartTaskOverviewUrl, request.toJsonString(),
                GetTaskListResultBean.class, new Callback2<GetTaskListResultBean>() {
                    @Override
                    public void onFailure(String s) {
                        // Each of the three callbacks stops the refresh spinner, so it does not
                        // keep spinning after a reply or a failure.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(GetTaskListResultBean data) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if ("0".equals(data.getRetCode())) {
                            // Clearing before refilling keeps repeated refreshes from duplicating
                            // rows; a null or empty list leaves the screen empty.
                            items.clear();
                            if (data.getSmartTaskList() != null && data.getSmartTaskList().size() > 0) {
                                addFilteredTasks(data.getSmartTaskList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a nonzero code the old rows stay and only retMsg is shown.
                            ToastUtils.show(data.getRetMsg());
                        }

                    }

                    @Override
                    public void onResponse(String s) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Skips the task being edited, then keeps tasks by action type. Example: with ACTION_SWITCH
     * and editTaskId 7, tasks (id 7, mode 1), (id 8, mode 0) and (id 9, mode 2) yield only task 9.
     */
    private void addFilteredTasks(List<GetTaskListResultBean.SmartTaskListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            GetTaskListResultBean.SmartTaskListBean smartTaskListBean = list.get(i);
            LogUtils.logDebug((Object) ("mTaskId=====" + editTaskId + ",smartTaskListBean.getTaskId()======" +
                    smartTaskListBean.getTaskId()));
            if (editTaskId == smartTaskListBean.getTaskId()) {
                continue;
            }
            if (actionType == ACTION_EXECUTE) {
                if (smartTaskListBean.getExecuteMode() == 0) {
                    items.add(smartTaskListBean);
                }
            } else if (actionType == ACTION_SWITCH) {
                if (smartTaskListBean.getExecuteMode() != 0) {
                    items.add(smartTaskListBean);
                }
            } else if (actionType == ACTION_ALL) {
                items.add(smartTaskListBean);
            }

        }
    }

    /**
     * A second finish trigger; EventBus dispatches by parameter type, so both handlers can share a
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishBufangTaskSelectEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens the list outside edit mode; taskId is the task left out of the list.
     */
    public static void startForAction(Context from, int action, long taskId) {
        Intent intent = new Intent(from, IntelligenceTaskListActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_EDIT_TASK_ID, taskId);
        from.startActivity(intent);
    }

    /**
     * Like startForAction, but also sets edit mode and the position being edited, both of which
     * reach TaskListAdapter.
     */
    public static void startForEdit(Context from, int action, int editPosition, long taskId) {
        Intent intent = new Intent(from, IntelligenceTaskListActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_EDIT_POSITION, editPosition);
        intent.putExtra(EXTRA_EDIT_TASK_ID, taskId);
        from.startActivity(intent);
    }
}
