/*
 * Lists nearby charging piles page by page: init builds one QueryNearChargingPile from the
 * logged-in user's token and id, fixed coordinate strings and paging values, and requestPage
 * updates its page number and posts it as JSON with this activity as the typed PileList callback.
 * getTotalPages and parseList read the page count and pile entries from each response, and
 * initAdapter pushes the shared dataList into a PileAdapter, creating it on the first call and
 * replacing its data afterwards.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PileAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.QueryNearChargingPile;
import com.melteren.watermeter.http.HttpUtil;

import java.util.List;

/**
 * 充电桩列表
 */
public class ChargingPileListActivity extends BaseLoadMoreActivity<PileList, PileList.Pile> {


    private UserInfo userInfo;
    private QueryNearChargingPile query;
    private String longitude;
    private String latitude;
    private String refreshTime;

    @Override
    protected int getTotalPages(PileList result) {
        return result.getPageCount();
    }

    @Override
    protected List<PileList.Pile> parseList(PileList result) {
        return result.getPileList();
    }

    /**
     * Reuses the single query object, so init must have run first; only the page number and
     * refresh time change between calls, and the progress dialog shown here is hidden again in
     * initAdapter.
     */
    @Override
    public void requestPage(int page) {
        showProgressDialog();
        query.setPageNo(page);
        query.setRefreshTime(refreshTime);
        HttpUtil.postJsonTyped(UrlConfig.queryNearChargingPileListUrl, query.toJsonString(), PileList.class, this);

    }

    @Override
    public void init() {
        longitude = "113.871264";
        latitude = "22.575295";
        userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        query = new QueryNearChargingPile();
        query.setToken(userInfo.getToken());
        query.setUserId(userInfo.getUserId());
        query.setLatitude(latitude);
        query.setLongitude(longitude);
        query.setPageNo(currentPage);
        query.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();
        // The first call wires the adapter, this activity as its load-more listener and a vertical
        // list; disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill
        // the list.
        if (adapter == null) {
            adapter = new PileAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Every later call replaces the adapter data with the whole dataList; a refresh also
            // re-enables load-more and stops the swipe spinner, while a load-more ends the
            // adapter's loading footer.
            if (refreshing) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                adapter.setNewData(dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(dataList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_list);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPileList, getString(R.string.nearby_recharge_device), R.color.white);
        userInfo = MyApp.getInstance().getUserInfo();

        startLoading();


    }
}
