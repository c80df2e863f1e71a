/*
 * Shows the user's recharge records in a list, a page at a time, with pull-to-refresh and
 * load-more. Every request goes through the single queryRequest. Its pageParam is rewritten with
 * pageNo before each fetch. The flags isRefreshing and isLoadMore tell the shared fetchRecords
 * callback whether to replace the list, append to it or build it the first time. pageNo is moved
 * forward before a load-more request and moved back when that page fails or lies past totalPages.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RechargeRecordAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ChargeRecord;
import com.melteren.watermeter.bean.QueryChargeRecord;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Collection;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_rechargeRecord)
    RecyclerView rvRechargeRecord;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private UserInfo userInfo;
    private QueryChargeRecord queryRequest;
    /**
     * A single object that is changed in place and set on queryRequest again before each fetch.
     */
    private QueryChargeRecord.ReParamBean pageParam;
    /**
     * The page being requested, or the last page shown, counting from 1. Each page holds pageSize
     * rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private RechargeRecordAdapter adapter;
    /**
     * 正在刷新
     */
    private boolean isRefreshing;
    /**
     * 正在加载更多
     */
    private boolean isLoadMore;
    /**
     * Holds only the most recent page from the server; the adapter keeps the full list that is
     * shown.
     */
    private List<ChargeRecord.ReResultBean.PageListBean> records;
    /**
     * The page count reported by the last successful reply; it is 0 until then, and
     * onLoadMoreRequested uses it to stop paging.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_rechargeRecord, getString(R.string.rechargeRecord));
        init();
        // Both flags are still false here, so a non-empty first reply builds the adapter in
        // refreshAdapter.
        fetchRecords(true);
    }

    private void init() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(0);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);

        userInfo = MyApp.getInstance().getUserInfo();
        queryRequest = new QueryChargeRecord();
        queryRequest.setToken(userInfo.getToken());
        queryRequest.setUserId(userInfo.getUserId());

        pageParam = new QueryChargeRecord.ReParamBean();
        pageParam.setPageNo(pageNo);
        pageParam.setPageSize(pageSize);
        queryRequest.setReParam(pageParam);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        //第一次加载
        if (null == adapter) {
            // The first non-empty reply creates the adapter and attaches the load-more listener to
            // the RecyclerView.
            adapter = new RechargeRecordAdapter(records);
            adapter.setOnLoadMoreListener(this, rvRechargeRecord);
            rvRechargeRecord.setLayoutManager(new LinearLayoutManager(mContext));
            rvRechargeRecord.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();
            // A full first page might be followed by more pages: 20 rows turn load-more on, while
            // 7 rows turn it off.
            if (records.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // After a refresh, page 1 replaces the shown data, and load-more, turned off in
            // onRefresh, is turned back on.
            if (isRefreshing) {
                adapter.setNewData(records);
                adapter.setEnableLoadMore(true);
                swipeRefresh.setRefreshing(false);
            }
            if (isLoadMore) {
                // After a load-more, the new page is appended and the loading footer is ended.
                adapter.addData((Collection) records);
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadMore = false;
        // A refresh always goes back to page 1 with the same page size.
        pageNo = 1;
        pageParam.setPageNo(pageNo);
        pageParam.setPageSize(pageSize);
        queryRequest.setReParam(pageParam);

        if (null != adapter) {
            // Load-more stays off while page 1 is fetched again; the success or error path turns
            // it back on.
            adapter.setEnableLoadMore(false);
        }
        fetchRecords(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        isRefreshing = false;

        // pageNo is moved forward before the check. With totalPages 3 and pageNo 3, it becomes 4
        // and the else branch sets it back to 3.
        if (++pageNo <= totalPages) {
            pageParam.setPageNo(pageNo);
            pageParam.setPageSize(pageSize);
            queryRequest.setReParam(pageParam);
            fetchRecords(false);
        } else {
            //没有更多数据
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.noMoreData));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 500L);
        }
    }

    /**
     * 查询充值记录
     *
     * @param showProgress 是否显示进度框
     */
    private void fetchRecords(final boolean showProgress) {
        // Only the first load in onCreate passes true; refresh and load-more show their own
        // indicators.
        if (showProgress) {
            showProgressDialog();
        }
        HttpUtil.postJsonTyped(UrlConfig.queryChargeRecUrl, queryRequest.toJsonString(), ChargeRecord.class, new Callback2<ChargeRecord>() {
            @Override
            public void onSuccess(ChargeRecord chargeRecord) {
                if (showProgress) {
                    hideProgressDialog();
                }
                if ("0".equals(chargeRecord.getRetCode())) {
                    // Success depends on retCode "0"; other codes show the server's message and
                    // are handled like a failed request.
                    records = chargeRecord.getReResult().getPageList();
                    // An empty page on the first load or on refresh shows a toast and returns
                    // before refreshAdapter runs; a refresh clears the shown list. An empty
                    // load-more page still reaches the adapter.
                    if (records.size() == 0 && !isLoadMore) {
                        if (isRefreshing) {
                            swipeRefresh.setRefreshing(false);
                            if (null != adapter) {
                                adapter.setNewData(records);
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        // The page count is stored even when the result is empty.
                        totalPages = chargeRecord.getReResult().getPageCount();
                        ToastUtils.showToast(getString(R.string.notAnyRechargeRecord));
                        return;
                    }
                    refreshAdapter();
                    // Set after refreshAdapter, so the next load-more check sees the latest count.
                    totalPages = chargeRecord.getReResult().getPageCount();
                } else {
                    ToastUtils.showToast(chargeRecord.getRetMsg());
                    endLoadOnError();
                }
            }

            @Override
            public void onFailure(String content) {
                if (showProgress) {
                    hideProgressDialog();
                }
                endLoadOnError();
            }

            // Handled like onFailure here: the dialog is closed and paging state is restored.
            @Override
            public void onResponse(String next) {
                if (showProgress) {
                    hideProgressDialog();
                }
                endLoadOnError();
            }
        });
    }

    /**
     * Restores paging state after a failed request so the user can try again.
     */
    private void endLoadOnError() {
        if (isRefreshing) {
            swipeRefresh.setRefreshing(false);
            if (null != adapter) {
                // Recomputes pageNo from the rows still shown, rounding up with a minimum of 1.
                // For example, 45 rows give (45 + 19) / 20 = 3, and 0 rows give 1.
                pageNo = Math.max(1, (adapter.getData().size() + pageSize - 1) / pageSize);
                adapter.setEnableLoadMore(true);
            }
        }
        if (isLoadMore) {
            // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
            pageNo--;
            adapter.loadMoreFail();
        }
    }

}
