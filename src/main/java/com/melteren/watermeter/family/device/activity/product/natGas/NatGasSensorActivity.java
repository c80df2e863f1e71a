/*
 * Shows the alarm history of one natural-gas device as a sectioned list that pages in from the
 * server. onCreate resolves the device, sets the title and the settings icon, and gets the section
 * builder before calling startLoading. init builds one request object that each later requestPage
 * call reuses, changing only its page number. Each response comes back through getTotalPages and
 * parseList into the base class's dataList. initAdapter then rebuilds the shared sections list
 * from dataList and hands it to the adapter. How it does so depends on whether this is the first
 * load, a pull-to-refresh or a load-more.
 */
package com.melteren.watermeter.family.device.activity.product.natGas;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.melteren.watermeter.family.device.activity.product.bean.NatGasAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description：天然气
 */

public class NatGasSensorActivity extends BaseLoadMoreActivity<NatGasAlarmInfoList, BaseAlarmBean> {

    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Parcel read from the "object" extra; null when the screen is opened with only a device id,
     * in which case the title falls back to a string resource and the settings click passes null
     * on.
     */
    private FamilyDeviceList.FamilyDevice device;

    private AlarmSectionBuilder alarmHelper;
    private UserInfo userInfo;
    /**
     * Kept between loads and passed to every buildAlarmSections call; the adapter is built on this
     * same list, so each rebuild works on the instance it already holds.
     */
    private List<MySection> sections;
    /**
     * Insertion-ordered map that travels with sections into every buildAlarmSections call.
     */
    private Map<String, Integer> sectionIndexMap;
    private long deviceId;
    /**
     * One request reused for every page; only setPageNo changes after init.
     */
    private BaseRequestAlarmBean request;

    @Override
    protected int getTotalPages(NatGasAlarmInfoList alarmInfoList) {
        return alarmInfoList.getPageCount();
    }

    @Override
    protected List<BaseAlarmBean> parseList(NatGasAlarmInfoList alarmInfoList) {
        return alarmInfoList.getAlarmList();
    }


    /**
     * Requires init to have built request; the progress dialog opened here is closed at the start
     * of initAdapter.
     */
    @Override
    public void requestPage(int currentPage) {
        request.setPageNo(currentPage);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getNatgasAlarmInfoListUrl, request.toJsonString(),
                NatGasAlarmInfoList.class, this);
    }

    @Override
    public void init() {
        // Takes the id from the parcel when there is one, else from the "deviceId" extra; with
        // neither, deviceId is -1 and that value is sent in the request.
        if (null == device) {
            deviceId = getIntent().getLongExtra("deviceId", -1L);
        } else {
            deviceId = device.getDeviceId();
        }
        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvNatGas);
        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class, so the first request starts from its
        // current page.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();

        // The first result creates the adapter; later results take one of three branches selected
        // by the base class's refreshing and loadingMore flags.
        if (null == adapter) {
            alarmHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more off again when the first page does not fill the list, so a short
            // result does not trigger a second request at once.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Refresh: rebuild from scratch, re-arm load-more and stop the swipe spinner.
            if (refreshing) {
                alarmHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                // Only the load-more branch passes true as the last argument, and loadMoreComplete
                // then lets the adapter ask for the next page.
                alarmHelper.buildAlarmSections(dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                alarmHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        CommonSettingsActivity.start2(this, device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_gas_sensor);
        unbinder = ButterKnife.bind(this);

        // Must run before setNormalTitleView, which chooses the title from whether device is null.
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_natGas, null == device ? getString(R.string.record_two) : device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        alarmHelper = AlarmSectionBuilder.getInstance();
        // Comes last because initAdapter uses alarmHelper, which is only assigned on the line
        // before.
        startLoading();
    }
}
