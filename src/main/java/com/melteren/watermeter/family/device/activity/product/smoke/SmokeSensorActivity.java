/*
 * Shows one smoke sensor's alarm records as a paged list grouped into sections, and opens a
 * settings screen from the top-right icon. onCreate binds views, reads the device from the
 * "object" extra, sets the title, gets the section builder, then calls startLoading. The
 * overridden hooks share state: init builds one request bean with the user's token, user id and
 * device id. requestPage stamps a page number on it and posts it. initAdapter rebuilds sectionList
 * from dataList for the adapter. getTotalPages and parseList tell the base class how to read each
 * SmokeAlarmInfoList response.
 */
package com.melteren.watermeter.family.device.activity.product.smoke;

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
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmokeAlarmInfoList;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmokeSensorActivity extends BaseLoadMoreActivity<SmokeAlarmInfoList, BaseAlarmBean> {

    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Null when the screen is opened without the "object" extra; init then falls back to the
     * "deviceId" long extra, which defaults to -1.
     */
    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;

    private UserInfo userInfo;

    /**
     * Set in onCreate just before startLoading, so initAdapter fails with a NullPointerException
     * if it runs before onCreate has reached that point.
     */
    private AlarmSectionBuilder alarmHelper;
    /**
     * Handed to the adapter once and then refilled in place by buildAlarmSections on every later
     * response.
     */
    private List<MySection> sectionList;
    /**
     * A LinkedHashMap, so iterating its string keys follows insertion order.
     */
    private Map<String, Integer> sectionIndexMap;

    /**
     * One bean is reused for every page; only its page number changes between requests.
     */
    private BaseRequestAlarmBean request;

    @Override
    protected int getTotalPages(SmokeAlarmInfoList response) {
        return response.getPageCount();
    }

    @Override
    protected List<BaseAlarmBean> parseList(SmokeAlarmInfoList response) {
        return response.getAlarmList();
    }

    @Override
    public void requestPage(int current) {
        // The shared bean is changed before it is serialised, so the JSON carries the requested
        // page.
        request.setPageNo(current);
        showProgressDialog();
        // This activity is the callback, and the body is parsed as SmokeAlarmInfoList.
        HttpUtil.postJsonTyped(UrlConfig.getSmokeAlarmInfoListUrl, request.toJsonString(), SmokeAlarmInfoList.class, this);
    }

    @Override
    public void init() {
        // A passed device wins; without one, a missing "deviceId" extra leaves the id at -1 and it
        // is still sent.
        if (device == null)
            deviceId = getIntent().getLongExtra("deviceId", -1L);
        else
            deviceId = device.getDeviceId();

        sectionIndexMap = new LinkedHashMap<>();
        sectionList = new ArrayList<>();

        // If no user is stored and this returns null, the setToken call below throws.
        userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvSmoke);

        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class, so the first request matches its
        // paging.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        // Closes the dialog opened in requestPage.
        hideProgressDialog();
        // Four cases: the first response creates the adapter, then a refresh, a load-more, or any
        // other reload. Only the load-more branch passes true to buildAlarmSections.
        if (adapter == null) {

            alarmHelper.buildAlarmSections(dataList, sectionList, sectionIndexMap, false);

            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sectionList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // With this adapter library, load-more is turned off when the first page does not fill
            // the screen.
            adapter.disableLoadMoreIfNotFullPage();
        }else if(refreshing){

            alarmHelper.buildAlarmSections(dataList, sectionList, sectionIndexMap, false);
            adapter.setNewData(sectionList);
            adapter.setEnableLoadMore(true);
            // Stops the swipe spinner the user started.
            refreshLayout.setRefreshing(false);

        }else if(loadingMore){

            alarmHelper.buildAlarmSections(dataList, sectionList, sectionIndexMap, true);
            adapter.setNewData(sectionList);
            // Lets the adapter's footer trigger the next page.
            adapter.loadMoreComplete();
        }else{
            alarmHelper.buildAlarmSections(dataList, sectionList, sectionIndexMap, false);
            adapter.setNewData(sectionList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        // Without a device, the title falls back to the record_two string.
        setNormalTitleView(R.id.title_smoke, device==null?getString(R.string.record_two):device.getDeviceName());

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        alarmHelper = AlarmSectionBuilder.getInstance();

        startLoading();
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        // Device can be null here when the screen was opened with only a deviceId.
        CommonSettingsActivity.start2(this, device);
    }
}
