/*
 * Shows recommended smart tasks for the current home as a swipe-to-refresh list with one binder
 * and no section titles. initData sets up the adapter over the shared items list, a divider and
 * the refresh listener. It then shows the spinner and calls lazyLoad, which runs tryLazyLoad.
 * tryLazyLoad sends MyFragment's overview request with recommended set to 1; on a success code it
 * replaces items with the returned tasks.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter2.RecommendTaskViewBinder;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendFragment extends BaseSimpleActivity {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();

    /**
     * Builds the request from MyApp's current user info; no device id is sent, so the results
     * cover the whole home.
     */
    private void tryLazyLoad() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTaskListRequestBean postBean = new GetTaskListRequestBean();
        postBean.setToken(userInfo.getToken());
        postBean.setUserId(userInfo.getUserId());
        postBean.setHomeId((long) userInfo.getHomeId());
        postBean.setTvSync(0);
        // 1 selects the recommended set from the same overview URL that MyFragment calls with 0.
        postBean.setRecommended(1);
        HttpUtil.postJsonTyped(UrlConfig.getSmartTaskOverviewUrl, postBean.toJsonString(), GetTaskListResultBean.class, new Callback2<GetTaskListResultBean>() {
            @Override
            public void onFailure(String errMsg) {
                // Each callback clears the spinner if it is running, ending both a pull-to-refresh
                // and the first load started by initData.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(GetTaskListResultBean result) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // On retCode "0" the old items are dropped and the tasks are added flat, so a null
                // or empty list empties the view. Other codes show retMsg and keep the old items.
                if ("0".equals(result.getRetCode())) {
                    items.clear();
                    if (result.getSmartTaskList() != null && result.getSmartTaskList().size() > 0) {
                        items.addAll(result.getSmartTaskList());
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

    /**
     * The path initData uses to load: the base implementation runs first, then the request.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        tryLazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }


    @Override
    protected void initData() {
        super.initData();

        adapter = new MultiTypeAdapter();
        adapter.register(GetTaskListResultBean.SmartTaskListBean.class, new RecommendTaskViewBinder(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A 5dp gap in the content background colour between items, wider than MyFragment's 1dp
        // line.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.defaultContentBg))
                .size(DisplayUtils.dpToPx(getActivity(), 5))
                .build()
                .addTo(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tryLazyLoad();
            }
        });

        // The spinner is set before the request so it shows until a callback clears it. Nothing
        // reloads here on resume or on events, so later updates need a pull.
        mSwipeRefreshLayout.setRefreshing(true);
        lazyLoad();
    }
}
