/*
 * Shows a paged list of log and alarm entries for one smart socket, grouped into titled sections,
 * with pull-to-refresh and load-more. onCreate binds the views, fetches the section builder and
 * hands control to the base class through startLoading. requestPage posts the JSON request built
 * in init, with only the page number changed, and names this activity as the callback.
 * getTotalPages and parseList pull the page count and the entry list out of each response.
 * initAdapter then rebuilds the shared sections list and index map from the inherited dataList.
 * These structures are reused across every build, never recreated.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MotionAlarmAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartSocketLogInfoList;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能插座记录
 */
public class SmartSocketLogActivity extends BaseLoadMoreActivity<SmartSocketLogInfoList, BaseAlarmBean> {

    private UserInfo user;
    private FamilyDeviceList.FamilyDevice device;
    private BaseRequestAlarmBean request;
    private List<MySection> sections;
    /**
     * Filled by the section builder together with sections. LinkedHashMap keeps its keys in
     * insertion order.
     */
    private Map<String, Integer> sectionIndexMap;
    private AlarmSectionBuilder alarmDataHelper;

    /**
     * Holds -1 when neither a device parcel nor a "deviceId" extra was supplied.
     */
    private long deviceId;

    /**
     * Hook for the base class: the page count comes straight from the server response, so paging
     * stops where the server says.
     */
    @Override
    protected int getTotalPages(SmartSocketLogInfoList data) {
        return data.getPageCount();
    }

    @Override
    public void requestPage(int page) {
        // The request object is reused for every page, so token, user and device stay as init set
        // them and only pageNo changes.
        request.setPageNo(page);
        showProgressDialog();
        // The response is parsed into SmartSocketLogInfoList and delivered back to this activity,
        // which the base class then feeds through parseList and initAdapter.
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceAlarmInfoListUrl, request.toJsonString(), SmartSocketLogInfoList.class, SmartSocketLogActivity.this);
    }

    @Override
    public void init() {
        // A device parcel is preferred. Without one, only the raw id is known and device stays
        // null.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }

        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        user = MyApp.getInstance().getUserInfo();
        // refreshLayout and recyclerView are inherited fields, assigned here so the base class and
        // initAdapter can use them.
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        //初始化请求体
        request = new RequestMotionAlarmInfo();
        // The request object is built with the user's token and id, the resolved device id, and
        // the base class's starting page and page size.
        request.setToken(user.getToken());
        request.setUserId(user.getUserId());
        request.setDeviceId(deviceId);
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }


    @Override
    public void initAdapter() {
        // Pairs with showProgressDialog in requestPage, so the dialog closes whichever branch
        // below runs.
        hideProgressDialog();
        if (adapter == null) {
            // First response: sections are built from scratch with the append flag false, then the
            // adapter is created over that same list.
            alarmDataHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(SmartSocketLogActivity.this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            // Load-more is switched on first and then checked against the first page's size.
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // The inherited refreshing and loadingMore flags pick the branch. A refresh and a
            // plain reload both rebuild with append false; only load-more passes true.
            if (refreshing) {
                alarmDataHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                // Stops the swipe-refresh spinner, which otherwise keeps turning after the data
                // arrives.
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                alarmDataHelper.buildAlarmSections(dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                // Ends the adapter's load-more state so the next scroll to the bottom can request
                // another page.
                adapter.loadMoreComplete();
            } else {
                alarmDataHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }


    @OnClick(R.id.imgRight)
    public void onClick(View view){
        // Passes the device parcel received in init to the shared settings screen.
        CommonSettingsActivity.start2(SmartSocketLogActivity.this, device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_log);
        // The unbinder is kept in the inherited field so the bindings can be released later.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_log, getString(R.string.logs));
        // Must be set before startLoading, because initAdapter uses it as soon as the first
        // response arrives.
        alarmDataHelper = AlarmSectionBuilder.getInstance();
        startLoading();
    }

    /**
     * Hook for the base class: each page's entries are the response's alarm list.
     */
    @Override
    protected List<BaseAlarmBean> parseList(SmartSocketLogInfoList data) {
        return data.getAlarmList();
    }

}
