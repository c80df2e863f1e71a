/*
 * Shows a paged list of water-fee records in a RecyclerView with pull-to-refresh and load-more.
 * onRefresh resets to page 1, builds the query once from the app's user info and sends it.
 * onLoadMoreRequested moves to the next page, or shows a toast once past totalPages.
 * requestPayInfo posts the query as JSON. On success, refreshList builds the adapter or replaces
 * or appends rows according to the isRefreshing and isLoadingMore flags, and the response goes to
 * the host AnalysisActivity; on error, restoreAfterError rolls the paging state back.
 */
package com.melteren.watermeter.family.device.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PayInfoAdapter;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.family.device.activity.AnalysisActivity;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>@Description: 水费信息的fragment</p>
 */
public class PayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * One-based page counter; it is stepped back when a load-more fails or runs past the last
     * page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private QueryPayInfo queryInfo;
    /**
     * Set only in onPayInfoLoaded, so it is 0 until then: the first load-more makes pageNo 2, 2 <=
     * 0 is false, and the "no more data" branch runs.
     */
    private int totalPages;
    /**
     * Taken from each successful response and sent with load-more queries.
     */
    private String refreshTime;
    /**
     * Holds only the latest page; the adapter keeps the accumulated rows.
     */
    private List<PayInfoList.PayInfo> payList;
    private PayInfoAdapter adapter;
    /**
     * These two flags are set as a pair by onRefresh and onLoadMoreRequested, and the callbacks
     * read them to choose between replacing and appending.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private AnalysisActivity analysisActivity;

    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Appends five fixed records, with the second added twice, creating payList if needed; it does
     * not touch the adapter.
     */
    private void tryLazyLoad() {
        PayInfoList.PayInfo payInfo1 = new PayInfoList.PayInfo();
        payInfo1.setMoney("125");
        payInfo1.setAmount("136");
        payInfo1.setMonth("2016-10");
        payInfo1.setStatus(0);
        PayInfoList.PayInfo payInfo2 = new PayInfoList.PayInfo();
        payInfo2.setMoney("142");
        payInfo2.setAmount("236");
        payInfo2.setMonth("2016-09");
        payInfo2.setStatus(1);
        PayInfoList.PayInfo payInfo3 = new PayInfoList.PayInfo();
        payInfo3.setMoney("112");
        payInfo3.setAmount("89");
        payInfo3.setMonth("2016-08");
        payInfo3.setStatus(1);
        PayInfoList.PayInfo payInfo4 = new PayInfoList.PayInfo();
        payInfo4.setMoney("145");
        payInfo4.setAmount("99");
        payInfo4.setMonth("2016-07");
        payInfo4.setStatus(1);

        if (payList == null) {
            payList = new ArrayList<>();
        }

        payList.add(payInfo1);
        payList.add(payInfo2);
        payList.add(payInfo3);
        payList.add(payInfo4);
        payList.add(payInfo2);
    }

    private void refreshList() {
        try {
            // On the first call the adapter is built around payList. disableLoadMoreIfNotFullPage
            // keeps load-more off when the first page does not fill the screen.
            if (adapter == null) {
                adapter = new PayInfoAdapter(payList);
                adapter.setOnLoadMoreListener(this, rvPay);
                RecyclerViewNoBugLinearLayoutManager mLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
                rvPay.setLayoutManager(mLinearLayoutManager);
                rvPay.setAdapter(adapter);
                adapter.setEnableLoadMore(true);
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                // A refresh replaces all rows with the new page, while a load-more appends the
                // page and ends the loading footer.
                if (isRefreshing) {
                    adapter.setNewData(payList);
                    adapter.setEnableLoadMore(true);
                    swipeRefresh.setRefreshing(false);
                }
                if (isLoadingMore) {
                    // The cast selects the Collection overload of addData.
                    adapter.addData((Collection<PayInfoList.PayInfo>) payList);
                    adapter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initData() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // 0 is SwipeRefreshLayout.LARGE.
        swipeRefresh.setSize(0);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        pageNo = 1;
        // The query is built once and reused, so later refreshes only reset the paging fields.
        if (queryInfo == null) {
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            queryInfo = new QueryPayInfo();
            queryInfo.setToken(userInfo.getToken());
            queryInfo.setUserId(userInfo.getUserId());
            queryInfo.setDeviceId(userInfo.getDeviceId());
        }
        queryInfo.setPageNo(pageNo);
        queryInfo.setPageSize(pageSize);
        // Load-more is turned off while a refresh runs; refreshList or restoreAfterError turns it
        // back on.
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        requestPayInfo(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        isLoadingMore = true;
        pageNo++;
        // With totalPages 3 and pageNo moved from 3 to 4, the else branch runs and undoes the
        // increment.
        if (pageNo <= totalPages) {
            queryInfo.setPageNo(pageNo);
            queryInfo.setPageSize(pageSize);
            queryInfo.setRefreshTime(refreshTime);
            requestPayInfo(true);
        } else {
            // Runs after 10 ms: restores pageNo, shows the end-of-list footer and re-enables
            // load-more.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.no_more_data));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }

    /**
     * Adopts an externally supplied query and page. Nulling adapter makes refreshList build a new
     * adapter over this list instead of appending to the old one.
     */
    public void onPayInfoLoaded(QueryPayInfo queryInfo, PayInfoList payInfoList) {
        this.queryInfo = queryInfo;
        payList = payInfoList.getPayList();
        refreshTime = queryInfo.getRefreshTime();
        totalPages = payInfoList.getPageCount();

        try {
            adapter = null;
            refreshList();
        } catch (Exception e) {
            LogUtils.logError("获取数据失败，请刷新！");
        }
    }

    /**
     * updateAnalysis decides whether the response is also passed to the host activity's
     * updateStatistics; both callers here pass true.
     */
    public void requestPayInfo(final boolean updateAnalysis) {
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, queryInfo.toJsonString(), PayInfoList.class, new Callback2<PayInfoList>() {

            @Override
            public void onSuccess(PayInfoList list) {
                // The spinner stops before the return code is checked.
                if (isRefreshing) swipeRefresh.setRefreshing(false);
                // Only the return code "0" counts as success; any other code is handled like a
                // failure.
                if ("0".equals(list.getRetCode())) {
                    refreshTime = list.getRefreshTime();
                    payList = list.getPayList();

                    // An empty page on refresh only shows a toast. During load-more it still goes
                    // through refreshList, which appends nothing and completes the footer.
                    if ( payList.size() == 0 && !isLoadingMore ) {
                        ToastUtils.showToast(getString(R.string.no_more_payment_record));
                    } else {
                      refreshList();

                        LogUtils.logInfo("----需要刷新" + updateAnalysis);
                        if (updateAnalysis) {
                            // The host activity is cast and cached on first use.
                            if (analysisActivity == null) {
                                analysisActivity = (AnalysisActivity) getActivity();
                            }
                            analysisActivity.updateStatistics(list);
                        }
                    }
                } else {
                    restoreAfterError();
                }
            }

            @Override
            public void onFailure(String error) {
                if (isRefreshing) swipeRefresh.setRefreshing(false);
                restoreAfterError();
            }

            // A raw response is treated here the same as a failure.
            @Override
            public void onResponse(String response) {
                if (isRefreshing) swipeRefresh.setRefreshing(false);
                restoreAfterError();
            }
        });
    }

    /**
     * After a failed load-more, pageNo steps back so a retry asks for the same page. After a
     * failed refresh, load-more is turned back on if an adapter exists.
     */
    private void restoreAfterError() {
        if (isLoadingMore) {
            pageNo--;
            adapter.loadMoreFail();
        } else if (isRefreshing && adapter != null) {
            adapter.setEnableLoadMore(true);
        }
    }

}
