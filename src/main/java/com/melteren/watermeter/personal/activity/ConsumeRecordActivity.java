/*
 * Shows the user's consumption records in a paged list with pull-to-refresh and load-more. One
 * QueryConsume request is reused: init fills the credentials and page 1, onRefresh resets it to
 * page 1 and onLoadMoreRequested advances the page. The flags refreshing and loadMore tell the
 * shared callbacks in loadRecords and setupAdapter whether to replace or append a page, and
 * restoreAfterError undoes a page step when a request fails. pageCount from the latest successful
 * response bounds how far load-more may go.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ConsumeRecordAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ConsumeRecord;
import com.melteren.watermeter.bean.QueryConsume;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Collection;
import java.util.List;

/**
 * 消费记录
 */

public class ConsumeRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.rv_consumeRecord)
    RecyclerView rvConsumeRecord;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Stays 0 until a successful, non-empty response arrives; load-more requests past it are
     * refused.
     */
    private int pageCount;

    /**
     * refreshing and loadMore are set as a pair by onRefresh and onLoadMoreRequested; both are
     * false during the initial load.
     */
    private boolean refreshing;

    private boolean loadMore;

    private UserInfo userInfo;
    private int pageNo = 1;
    private int pageSize = 20;
    private String refreshTime;

    private QueryConsume queryConsume;

    private ConsumeRecordAdapter adapter;

    private List<ConsumeRecord.Consume> consumeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_consumeRecord, getString(R.string.consumeRecord));
        userInfo = MyApp.getInstance().getUserInfo();
        init();
    }

    private void init() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // 0 is SwipeRefreshLayout.LARGE.
        swipeRefresh.setSize(0);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);

        queryConsume = new QueryConsume();
        queryConsume.setToken(userInfo.getToken());
        queryConsume.setUserId(userInfo.getUserId());
        queryConsume.setPageNo(pageNo);
        queryConsume.setPageSize(pageSize);

        // Only the initial load shows the progress dialog; later loads rely on the swipe spinner
        // or the load-more footer.
        loadRecords(true);
    }

    /**
     * The first call creates the adapter and turns on load-more, disabled if the first page does
     * not fill the screen, with loading triggered 5 items before the end; later calls replace the
     * data on refresh or append it on load-more.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new ConsumeRecordAdapter(consumeList);
            rvConsumeRecord.setLayoutManager(new LinearLayoutManager(mContext));
            rvConsumeRecord.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, rvConsumeRecord);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setPreLoadNumber(5);
        } else {
            if (refreshing) {
                adapter.setNewData(consumeList);
                adapter.setEnableLoadMore(true);
                swipeRefresh.setRefreshing(false);
            }
            if (loadMore) {
                adapter.addData((Collection) consumeList);
                adapter.loadMoreComplete();
            }
        }
    }

    public void m() {

    }

    /**
     * Load-more is switched off while refreshing so the footer cannot request a page concurrently;
     * setupAdapter or restoreAfterError switches it back on.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        refreshing = true;
        loadMore = false;
        queryConsume.setPageNo(pageNo);
        queryConsume.setPageSize(pageSize);
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        loadRecords(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore = true;
        refreshing = false;
        // Example: with pageCount 3 and page 3 shown, pageNo becomes 4, which exceeds 3, so the
        // else branch runs.
        pageNo += 1;
        if (pageNo <= pageCount) {
            queryConsume.setPageNo(pageNo);
            queryConsume.setPageSize(pageSize);
            queryConsume.setRefreshTime(refreshTime);
            loadRecords(false);
        } else {
            // The runnable steps pageNo back to the last real page and marks the list as ended,
            // keeping the footer visible.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.noMoreData));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }

    /**
     * A failed load-more steps pageNo back so the next attempt asks for the same page again; a
     * failed refresh stops the spinner and re-enables load-more.
     */
    private void restoreAfterError() {
        if (loadMore) {
            pageNo--;
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
        if (refreshing) {
            swipeRefresh.setRefreshing(false);
            if (adapter != null) {
                adapter.setEnableLoadMore(true);
            }
        }
    }

    private void loadRecords(final boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        HttpUtil.postJsonTyped(UrlConfig.queryConsumeRecordUrl, queryConsume.toJsonString(), ConsumeRecord.class, new Callback2<ConsumeRecord>() {
            @Override
            public void onSuccess(ConsumeRecord result) {
                if (showDialog) {
                    hideProgressDialog();
                }

                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }

                if ("0".equals(result.getRetCode())) {
                    consumeList = result.getConsumeList();
                    // An empty result on the first load or a refresh only shows a toast, so the
                    // adapter keeps its old data and pageCount is not updated; an empty load-more
                    // page still reaches setupAdapter and appends nothing.
                    if (consumeList.size() == 0 && !loadMore) {
                        ToastUtils.showToast(getString(R.string.noCustomRecord));
                    } else {
                        setupAdapter();
                        pageCount = result.getPageCount();
                    }
                } else {
                    restoreAfterError();
                }
            }

            @Override
            public void onResponse(String response) {
                if (showDialog) {
                    hideProgressDialog();
                }
                restoreAfterError();
            }

            @Override
            public void onFailure(String result) {
                if (showDialog) {
                    hideProgressDialog();
                }
                restoreAfterError();
            }
        });
    }
}
