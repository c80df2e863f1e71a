/*
 * Shows the user's smart tasks for the current home as a swipe-to-refresh list, optionally
 * narrowed to one device and split under section titles. A factory stores the device id and a
 * style flag in the arguments. initData reads them, picks the background, registers a title binder
 * and a task binder on a MultiTypeAdapter, and hooks up refresh and EventBus. tryLazyLoad posts
 * the task-list request; on a success code it rebuilds the shared items list through addTaskItems
 * and then notifies the adapter. Reloads happen on resume, on pull-to-refresh, and on
 * ResetDataSuccessEvent or UpdateMyTaskEvent.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter2.MyTaskTitleViewBinder;
import com.melteren.watermeter.adapter2.TaskListAdapter2;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.ResetDataSuccessEvent;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseSimpleActivity {

    /**
     * Keys shared by the factories and initData; if a factory wrote one key and initData read
     * another, initData would quietly fall back to its defaults.
     */
    private static final String ARG_DEVICE_ID = "device_id";
    private static final String ARG_IS_BUFANG = "is_bufang";

    private static final String ARG_IS_YINGSHI = "is_yingshi";

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    protected MultiTypeAdapter adapter;
    /**
     * initData hands this same instance to the adapter, so the callbacks change it in place and
     * only need notifyDataSetChanged.
     */
    protected Items items = new Items();

    /**
     * Zero means no device filter: tryLazyLoad sets a device id on the request only when this is
     * positive.
     */
    private long deviceId = 0;

    /**
     * Drives bufang styling in both binders and turns off the divider; initData also sets it for
     * yingshi instances.
     */
    private boolean isBufang = false;
    private boolean isYingshi = false;

    /**
     * initData takes the bufang branch for this instance: the bufang drawable as background and
     * bufang item styling.
     */
    public static MyFragment newBufangInstance(Context context, long deviceId) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DEVICE_ID, deviceId);
        args.putBoolean(ARG_IS_BUFANG, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initData gives this instance the yingshi background colour but still turns on bufang item
     * styling.
     */
    public static MyFragment newYingshiInstance(Context context, long deviceId) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DEVICE_ID, deviceId);
        args.putBoolean(ARG_IS_YINGSHI, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads token, user id and home id from MyApp on every call, so each reload uses whatever user
     * info is current at that moment.
     */
    private void tryLazyLoad() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTaskListRequestBean postBean = new GetTaskListRequestBean();
        postBean.setToken(userInfo.getToken());
        postBean.setUserId(userInfo.getUserId());
        postBean.setHomeId((long) userInfo.getHomeId());
        postBean.setTvSync(0);
        // With deviceId 0 the request carries no device id, so the result covers the whole home.
        if (deviceId > 0) {
            postBean.setDeviceId(deviceId);
        }
        // 0 here, while RecommendFragment sends 1 to the same URL.
        postBean.setRecommended(0);
        HttpUtil.postJsonTyped(UrlConfig.getSmartTaskOverviewUrl, postBean.toJsonString(), GetTaskListResultBean.class, new Callback2<GetTaskListResultBean>() {
            @Override
            public void onFailure(String errMsg) {
                // Each callback stops the spinner if it is running, so a refresh started by a pull
                // or by initData ends once a callback runs.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(GetTaskListResultBean result) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Only retCode "0" replaces the list; any other code shows retMsg and leaves the
                // previous items on screen.
                if ("0".equals(result.getRetCode())) {
                    // The list is cleared first, so a null or empty task list leaves an empty
                    // screen rather than old rows.
                    items.clear();

                    if (result.getSmartTaskList() != null && result.getSmartTaskList().size() > 0) {
                        addTaskItems(result.getSmartTaskList());
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * No style flag is set, so initData uses the default background, normal item styling and a 1dp
     * divider.
     */
    public static MyFragment newInstance(Context context, long deviceId) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        super.initData();
        // Without arguments the field defaults stay: deviceId 0 and both flags false.
        if (getArguments() != null) {
            deviceId = getArguments().getLong(ARG_DEVICE_ID);
            isBufang = getArguments().getBoolean(ARG_IS_BUFANG, false);
            isYingshi = getArguments().getBoolean(ARG_IS_YINGSHI, false);
        }


        // The background is chosen before the yingshi branch sets isBufang, so a yingshi instance
        // keeps its own colour instead of the bufang drawable.
        if (isBufang) {
            mRootView.setBackgroundResource(R.drawable.bg_zywl);
        } else if (isYingshi) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.ys_bg_start_color));
            // Yingshi pages reuse the bufang item styling
            isBufang = true;
        } else {
            mRootView.setBackgroundColor(getResources().getColor(R.color.defaultContentBg));
        }

        // The binders read isBufang after the yingshi override, so instances from both
        // flag-setting factories get bufang styling.
        adapter = new MultiTypeAdapter();
        adapter.register(MyTaskTitleModel.class, new MyTaskTitleViewBinder(getActivity(), isBufang));
        adapter.register(GetTaskListResultBean.SmartTaskListBean.class, new TaskListAdapter2(getActivity(), mRootView, isBufang));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the plain style gets a 1dp line in the content background colour, with no line
        // after the last item.
        if (!isBufang) {
            com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getActivity())
                    .color(getResources().getColor(R.color.defaultContentBg))
                    .size(DisplayUtils.dpToPx(getActivity(), 1))
                    .hideLastDivider()
                    .build()
                    .addTo(recyclerView);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tryLazyLoad();
            }
        });

        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The spinner is shown only when arguments exist, and a tryLazyLoad callback clears it.
        if (getArguments() != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            lazyLoad();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events after view teardown from reaching handlers that touch
        // the views.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers run on the main thread and reload the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetDataSuccess(ResetDataSuccessEvent event) {
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListDatas(UpdateMyTaskEvent event) {
        tryLazyLoad();
    }

    // Adds a section title before the first task with execute mode 0 and before the first task with any other mode
    private void addTaskItems(List<GetTaskListResultBean.SmartTaskListBean> taskList) {

        // Each title is placed before the first task of its kind in server order; tasks are not
        // grouped. Modes [0, 2, 0, 1] give title(false), task0, title(true), task2, task0, task1.
        // The two mode tests exclude each other, so one task adds at most one title.
        boolean zeroModeTitleAdded = false;
        boolean otherModeTitleAdded = false;
        for (int i = 0; i < taskList.size(); i++) {
            GetTaskListResultBean.SmartTaskListBean bean = taskList.get(i);
            if (bean.getExecuteMode() == 0 && !zeroModeTitleAdded) {
                items.add(new MyTaskTitleModel(false));
                zeroModeTitleAdded = true;
            }

            if (bean.getExecuteMode() != 0 && !otherModeTitleAdded) {
                items.add(new MyTaskTitleModel(true));
                otherModeTitleAdded = true;
            }

            items.add(bean);
        }
    }
}
