/*
 * Lists feedback entries in a swipe-refreshable RecyclerView by plugging into
 * BaseLoadMoreActivity. init builds a single query from the logged-in user's token and id plus the
 * page number and size; requestPage posts it with this activity as the callback; parseList and
 * getTotalPages read the reply. initAdapter creates the adapter on the first data, then replaces
 * or appends its list depending on the refreshing and loadingMore flags. Tapping an entry opens
 * its detail screen with the entry under "object".
 */
package com.melteren.watermeter.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.FeedbackAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.QueryUserFeedback;
import com.melteren.watermeter.bean.UserFeedBackList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.HttpUtil;

import java.util.Collection;
import java.util.List;

public class UserFeedbackActivity extends BaseLoadMoreActivity<UserFeedBackList, UserFeedBackList.ReResultBean> {

    private UserInfo userInfo;
    private QueryUserFeedback queryParam;
    private QueryUserFeedback.ReParamBean reParam;

    /**
     * The query is built once in init, so the page number sent is the one held at that time; the
     * currentPage argument is not read here.
     */
    @Override
    public void requestPage(int currentPage) {
        HttpUtil.postJsonTyped(UrlConfig.getFeedBacksUrl, queryParam.toJsonString(), UserFeedBackList.class, UserFeedbackActivity.this);
    }

    /**
     * Reports one page whatever the reply holds, and stores that value in totalPages as well.
     */
    @Override
    protected int getTotalPages(UserFeedBackList response) {
        totalPages = 1;
        return totalPages;
    }

    @Override
    protected List<UserFeedBackList.ReResultBean> parseList(UserFeedBackList response) {
        return response.getReResult();
    }

    /**
     * Finds the refresh layout and the list, then builds the query with the currentPage and
     * pageSize values held at this moment.
     */
    @Override
    public void init() {

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvUserFeedback);
        userInfo = MyApp.getInstance().getUserInfo();

        queryParam = new QueryUserFeedback();
        queryParam.setToken(userInfo.getToken());
        queryParam.setUserId(userInfo.getUserId());
        reParam = new QueryUserFeedback.ReParamBean();
        reParam.setPageNo(currentPage);
        reParam.setPageSize(pageSize);
        queryParam.setReParam(reParam);
    }

    @Override
    public void initAdapter() {

        if (adapter == null) {
            adapter = new FeedbackAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();

            // Load more stays on only when the first batch fills at least a page. For example,
            // with a pageSize of 10, ten items leave it on and seven turn it off.
            if (dataList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, UserFeedbackDetailsActivity.class);
                    intent.putExtra("object", dataList.get(position));
                    startActivity(intent);
                }
            });
        } else if (refreshing) {
            adapter.setNewData(dataList);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            adapter.addData((Collection) dataList);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(dataList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedbak);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userFeedback, getString(R.string.feedback));

        startLoading();

    }

    @Override
    public void onEmpty(List<UserFeedBackList.ReResultBean> dataList) {

    }
}
