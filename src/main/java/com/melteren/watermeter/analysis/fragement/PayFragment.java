/*
 * Shows the paged payment list with pull-to-refresh and load-more. The parent AnalysisFragment
 * pushes the first page through bindPayInfo, which rebuilds the adapter. Pull-to-refresh resets to
 * page 1, and load-more advances pageNo up to pageCount; both post the shared query through
 * fetchPayList. The refreshing and loadingMore flags, set before each request, decide whether
 * tryLazyLoad replaces or appends rows and how restoreAfterError undoes a failed request.
 * Successful fetches also pass the reply to the parent's statistics page.
 */
package com.melteren.watermeter.analysis.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PayInfoAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Collection;
import java.util.List;

public class PayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    private AnalysisFragment analysisFragment;
    private QueryPayInfo queryInfo;
    private PayInfoAdapter payAdapter;

    /**
     * This is the refresh time from the latest reply, and it is sent with each load-more request.
     */
    private String refreshTime;
    private List<PayInfoList.PayInfo> payList;
    /**
     * Only bindPayInfo sets this; replies to refresh and load-more do not change it.
     */
    private int pageCount;

    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Both flags are false until the first refresh or load-more; each of those sets one flag true
     * and the other false.
     */
    private boolean refreshing;
    private boolean loadingMore;

    private void tryLazyLoad() {
        try {
            // A null adapter, at first use or after bindPayInfo, means a new adapter is built on
            // payList. disableLoadMoreIfNotFullPage turns load-more off when the rows do not fill
            // the screen.
            if (payAdapter == null) {
                payAdapter = new PayInfoAdapter(payList);
                payAdapter.setOnLoadMoreListener(this, rvPay);
                rvPay.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
                rvPay.setAdapter(payAdapter);
                payAdapter.setEnableLoadMore(true);
                payAdapter.disableLoadMoreIfNotFullPage();
            } else {
                // A refresh replaces all rows with page 1, re-enables the load-more that onRefresh
                // turned off, and stops the spinner.
                if (refreshing) {
                    payAdapter.setNewData(payList);
                    payAdapter.setEnableLoadMore(true);
                    swipeRefresh.setRefreshing(false);
                }

                // A load-more appends the new page to the existing rows and clears the footer's
                // loading state.
                if (loadingMore) {
                    payAdapter.addData((Collection) payList);
                    payAdapter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_pay;
    }

    @Override
    protected void initData() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // With scaling on, the spinner is pulled down to 200 pixels.
        swipeRefresh.setProgressViewEndTarget(true, 200);
    }

    @OnClick(R.id.tv_statistics)
    public void onClick(View view) {
        // The parent must be an AnalysisFragment; item 0 there is the statistics page.
        analysisFragment = (AnalysisFragment) getParentFragment();
        analysisFragment.mViewPager.setCurrentItem(0);
    }

    @Override
    public void onRefresh() {
        this.refreshing = true;
        this.loadingMore = false;
        pageNo = 1;
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // A query is built here only if the parent has not bound one yet. Otherwise the parent's
        // object is reused, together with its token and user id.
        if (this.queryInfo == null) {
            queryInfo = new QueryPayInfo();
            queryInfo.setToken(userInfo.getToken());
            queryInfo.setUserId(userInfo.getUserId());
        }
        // The device id is read again from the user info on each refresh.
        queryInfo.setDeviceId(userInfo.getDeviceId());
        queryInfo.setPageNo(pageNo);
        queryInfo.setPageSize(pageSize);
        // Load-more stays off while the refresh runs; tryLazyLoad or restoreAfterError turns it
        // back on.
        if (payAdapter != null) {
            payAdapter.setEnableLoadMore(false);
        }
        fetchPayList(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), rlPay);
    }

    @Override
    public void onLoadMoreRequested() {
        this.refreshing = false;
        this.loadingMore = true;
        // pageNo is advanced before the check. For example, with pageCount 3 and pageNo 3, it
        // becomes 4, which is above 3, so the else branch runs.
        pageNo++;
        if (pageNo <= pageCount) {
            queryInfo.setPageNo(pageNo);
            queryInfo.setPageSize(pageSize);
            // Later pages carry the refresh time from the most recent reply.
            queryInfo.setRefreshTime(refreshTime);
            fetchPayList(true);
        } else {
            // Ten milliseconds later, pageNo steps back (4 to 3 in the example),
            // loadMoreEnd(false) keeps the end-of-list footer visible, and load-more is enabled
            // again.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNo--;
                    payAdapter.loadMoreEnd(false);
                    payAdapter.setEnableLoadMore(true);
                }
            }, 10L);
        }
    }

    /**
     * The parent calls this with its own query object, which becomes shared. Setting payAdapter to
     * null makes tryLazyLoad build a new adapter, which drops any rows added by earlier paging.
     */
    public void bindPayInfo(QueryPayInfo queryInfo, PayInfoList payInfoList) {
        this.queryInfo = queryInfo;
        this.payList = payInfoList.getPayList();
        this.refreshTime = queryInfo.getRefreshTime();
        this.pageCount = payInfoList.getPageCount();
        try {
            payAdapter = null;
            tryLazyLoad();
        } catch (Exception e) {
            LogUtils.logError("获取数据失败，请刷新！");
        }

    }


    /**
     * Both callers pass true, so every successful fetch also updates the parent's statistics.
     */
    public void fetchPayList(boolean updateAnalysis) {
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, queryInfo.toJsonString(), PayInfoList.class, new Callback2<PayInfoList>() {
            @Override
            public void onFailure(String result) {
                // A failure stops the refresh spinner and leaves the list unchanged; a failed
                // load-more steps the page back and shows its footer as failed.
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }
                restoreAfterError();
            }

            @Override
            public void onSuccess(PayInfoList payInfoList) {
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }
                if ("0".equals(payInfoList.getRetCode())) {
                    refreshTime = payInfoList.getRefreshTime();
                    payList = payInfoList.getPayList();

                    // An empty page during a refresh shows a toast and returns, which keeps the
                    // old rows and skips the statistics update. An empty page during load-more
                    // still reaches tryLazyLoad, which appends nothing and completes the footer.
                    if (payList.size() == 0 && !loadingMore) {
                        ToastUtils.show(getString(R.string.noPayRecord));
                        return;
                    }

                    tryLazyLoad();
                    if (updateAnalysis) {
                        if (analysisFragment == null) {
                            analysisFragment = (AnalysisFragment) getParentFragment();
                        }
                        analysisFragment.updateStatistics(payInfoList);
                    }
                } else {
                    // A retCode other than "0" is undone the same way as a network failure.
                    restoreAfterError();
                }
            }

            @Override
            public void onResponse(String result) {
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }
                restoreAfterError();
            }
        });

    }

    /**
     * After a failed load-more, pageNo steps back so a retry asks for the same page, and the
     * footer shows the failure. After a failed refresh, only load-more is re-enabled and pageNo
     * stays at 1.
     */
    private void restoreAfterError() {
        if (loadingMore) {
            pageNo--;
            payAdapter.loadMoreFail();
        } else if (refreshing && payAdapter != null) {
            payAdapter.setEnableLoadMore(true);
        }
    }
}
