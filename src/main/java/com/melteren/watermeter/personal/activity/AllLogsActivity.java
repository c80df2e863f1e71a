/*
 * Shows a paged, pull-to-refresh list of alarm log records, grouped into sections, by overriding
 * the hooks of BaseLoadMoreActivity. init builds a single request object from the logged-in user
 * and either a passed device or a "deviceId" extra. requestPage changes only its page number
 * before each post, with this activity as the callback. parseList and getTotalPages read the alarm
 * list and page count from each reply. initAdapter then rebuilds the shared section list through
 * AlarmSectionBuilder, appending only while loading more.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MotionAlarmAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseLogInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorMoreActivity;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 人体感应全部记录
 */
public class AllLogsActivity extends BaseLoadMoreActivity<BaseLogInfoList, BaseAlarmBean> {

    @BindView(R.id.imgRight)
    ImageView imgRight;

    private List<MySection> alarmSections;
    private UserInfo userInfo;
    /**
     * Holds -1 when neither a device object nor a "deviceId" extra was passed; the request then
     * carries no device filter.
     */
    private long deviceId;
    /**
     * Kept across calls and passed to every buildAlarmSections call, so the builder can carry its
     * grouping state from one page to the next.
     */
    private Map<String, Integer> pageParams;
    private AlarmSectionBuilder dataHelper;
    private RequestMotionAlarmInfo alarmRequest;
    private FamilyDeviceList.FamilyDevice familyDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_body_sensor);
        unbinder = ButterKnife.bind(this);
        familyDevice = getIntent().getParcelableExtra("object");
        // If no device object was passed, the title falls back to a fixed string instead of a
        // device name.
        setNormalTitleView(R.id.title_hum, (familyDevice == null ? getString(R.string.record_two) : familyDevice.getDeviceName()));
        // The right-hand icon is given an image but stays hidden.
        imgRight.setVisibility(View.GONE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        dataHelper = AlarmSectionBuilder.getInstance();
        startLoading();

    }

    @OnClick({R.id.imgRight})
    public void onClick(View v) {
        // Opens the detail screen using the deviceId and device object resolved in init, which may
        // be -1 and null.
        HumanBodySensorMoreActivity.launch(mContext, deviceId, familyDevice);
    }

    @Override
    protected List<BaseAlarmBean> parseList(BaseLogInfoList baseResult) {
        return baseResult.getAlarmList();
    }

    @Override
    public void init() {
        if (familyDevice == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = familyDevice.getDeviceId();
        }

        alarmSections = new ArrayList<>();
        pageParams = new LinkedHashMap<>();

        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvHum);

        // Built once here; later pages reuse this object and change only the page number.
        alarmRequest = new RequestMotionAlarmInfo();
        alarmRequest.setToken(userInfo.getToken());
        alarmRequest.setUserId(userInfo.getUserId());
        alarmRequest.setPageNo(currentPage);
        alarmRequest.setPageSize(pageSize);
        alarmRequest.setHomeId(userInfo.getHomeId());
        if (deviceId != -1) {
            alarmRequest.setDeviceId(deviceId);
        }

    }

    @Override
    protected int getTotalPages(BaseLogInfoList baseResult) {
        return baseResult.getPageCount();
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();
        // The branches cover four cases: first load creates the adapter, a refresh rebuilds and
        // turns load-more back on, load-more appends, and any other reload rebuilds in place.
        if (adapter == null) {
            dataHelper.buildAlarmSections(dataList, alarmSections, pageParams, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, alarmSections, 0);

            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more off again when the first page is not enough to fill the screen.
            adapter.disableLoadMoreIfNotFullPage();

        } else if (refreshing) {
            dataHelper.buildAlarmSections(dataList, alarmSections, pageParams, false);
            adapter.setNewData(alarmSections);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            // Only this branch passes true, so new records are added to the existing sections
            // instead of replacing them.
            dataHelper.buildAlarmSections(dataList, alarmSections, pageParams, true);
            adapter.setNewData(alarmSections);
            adapter.loadMoreComplete();
        } else {
            dataHelper.buildAlarmSections(dataList, alarmSections, pageParams, false);
            adapter.setNewData(alarmSections);
        }
    }

    @Override
    public void onEmpty(List<BaseAlarmBean> dataList) {
        // Shows a toast only; the list already on screen is left as it is.
        ToastUtils.showToast(getString(R.string.noMoreData));
    }

    @Override
    public void requestPage(int page) {
        alarmRequest.setPageNo(page);
        // The dialog is hidden again at the start of initAdapter.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceAlarmInfoListUrl,
                alarmRequest.toJsonString(), BaseLogInfoList.class, this);

    }
}
