/*
 * Shows a device's alarm history as a paged, sectioned list built on BaseLoadMoreActivity. init
 * prepares one reusable query from the logged-in user and a deviceId intent extra. requestPage
 * posts that query for a given page, with this activity as the callback, while parseList and
 * getTotalPages read each response. initAdapter regroups dataList into sections through
 * AlarmSectionBuilder, then either creates the adapter or updates it depending on whether a
 * refresh or a load-more is in progress. The refreshTime from each parsed response is sent with
 * the following request.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MotionAlarmAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.QueryDeviceAlarm;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制器告警信息
 */

public class ControllerAlarmInfoActivity extends BaseLoadMoreActivity<DeviceAlarmInfoList, BaseAlarmBean> {


    private UserInfo    userInfo;
    /**
     * Reused for every page; only pageNo and refreshTime change between requests.
     */
    private QueryDeviceAlarm alarmQuery;
    /**
     * Null until the first response is parsed, so the first query carries null.
     */
    private String      refreshTime;
    private List<MySection> sections;//有分组


    private AlarmSectionBuilder alarmSectionHelper;
    /**
     * Passed together with sections to every buildAlarmSections call. LinkedHashMap keeps its keys
     * in insertion order.
     */
    private Map<String, Integer> sectionIndexMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_alarm_info);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_controllerAlarm, getString(R.string.device_alarm));
        alarmSectionHelper = AlarmSectionBuilder.getInstance();
        // Called last, because the loading path reaches initAdapter, which needs
        // alarmSectionHelper already assigned.
        startLoading();
    }

    @Override
    protected int getTotalPages(DeviceAlarmInfoList result) {
        return result.getPageCount();
    }

    @Override
    protected List<BaseAlarmBean> parseList(DeviceAlarmInfoList result) {
        // As a side effect, stores the server's refreshTime before returning the list, so the next
        // requestPage sends it back.
        refreshTime = result.getRefreshTime();
        return result.getAlarmInfoList();
    }


    @Override
    public void init() {
        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        // When the intent has no deviceId extra, the user's current device id is used.
        long deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvDeviceAlarm);


        alarmQuery = new QueryDeviceAlarm();
        alarmQuery.setUserId(userInfo.getUserId());
        alarmQuery.setToken(userInfo.getToken());
        alarmQuery.setDeviceId(deviceId);
        alarmQuery.setPageNo(currentPage);
        alarmQuery.setTimeFlag(0);
        alarmQuery.setPageSize(pageSize);
        alarmQuery.setRefreshTime(refreshTime);
    }

    @Override
    public void requestPage(int page) {
        alarmQuery.setPageNo(page);
        // Sends the refreshTime taken from the most recently parsed response.
        alarmQuery.setRefreshTime(refreshTime);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceAlarmListUrl, alarmQuery.toJsonString(), DeviceAlarmInfoList.class, ControllerAlarmInfoActivity.this);
    }

    @Override
    public void initAdapter() {
        // Hides the progress dialog that requestPage showed.
        hideProgressDialog();
        if (adapter == null) {
            // The adapter is created once and keeps the same sections list for later updates.
            alarmSectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else if (refreshing) {
            alarmSectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter.setNewData(sections);
            adapter.setEnableLoadMore(true);
            // Stops the swipe-refresh spinner once the new data is in place.
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            // Only the load-more path passes true to buildAlarmSections; every other path passes
            // false.
            alarmSectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, true);
            adapter.setNewData(sections);
            adapter.loadMoreComplete();
        } else {
            alarmSectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter.setNewData(sections);
        }
    }

    @Override
    public void onEmpty(List<BaseAlarmBean> dataList) {
        // An empty result only shows a toast; the adapter is not touched here.
        ToastUtils.showMessage(getString(R.string.no_alarm_message));
    }
}
