/*
 * Shows a paged list of payment records for one device, with pull-to-refresh and load-more. init
 * builds a single query from the signed-in user and the Intent's device id. requestPage sets the
 * page number on that same query and posts it with the activity as callback. parseList and
 * getTotalPages extract the items and page count from each response, and initAdapter applies them
 * to the list according to whether this is the first load, a refresh or a load-more.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PayInfoAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;

import java.util.Collection;
import java.util.List;

public class MeterPayRecordActivity extends BaseLoadMoreActivity<PayInfoList, PayInfoList.PayInfo> {

    private UserInfo userInfo;
    private QueryPayInfo queryInfo;
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_pay_record);
        setNormalTitleView(R.id.title_payRecord, getString(R.string.pay_record));

        startLoading();
    }

    @Override
    protected List<PayInfoList.PayInfo> parseList(PayInfoList object) {
        return object.getPayList();
    }

    @Override
    protected int getTotalPages(PayInfoList object) {
        return object.getPageCount();
    }

    @Override
    public void requestPage(int page) {
        // queryInfo is created in init, so init must run before any page is requested.
        queryInfo.setPageNo(page);
        showProgressDialog();
        // The activity itself is the callback, so the response goes to the inherited handling that
        // relies on parseList and getTotalPages.
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, queryInfo.toJsonString(), PayInfoList.class, this);
    }

    @Override
    public void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        recyclerView = (RecyclerView) findViewById(R.id.rv_pay);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        // 设置下拉进度的主题颜色
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(this);
        // The refresh spinner scales as it appears and stops 200 pixels from the top.
        refreshLayout.setProgressViewEndTarget(true, 200);

        queryInfo = new QueryPayInfo();
        queryInfo.setToken(userInfo.getToken());
        queryInfo.setUserId(userInfo.getUserId());

        // Falls back to the signed-in user's device when no id is passed.
        long deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        queryInfo.setDeviceId(deviceId);

        // pageNo & pageSize
        queryInfo.setPageNo(currentPage);
        queryInfo.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();
        try {
            if (adapter == null) {
                LogUtils.logInfo("---> size =" + dataList.size());
                adapter = new PayInfoAdapter(dataList);
                adapter.setOnLoadMoreListener(this, recyclerView);
                recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                adapter.setEnableLoadMore(true);
                // Turns load-more off again when the first page does not fill the screen, so short
                // lists do not request further pages.
                adapter.disableLoadMoreIfNotFullPage();
            } else if (refreshing) { // 刷新状态
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) { // 加载更多获取数据后刷新列表
                adapter.addData((Collection) dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
