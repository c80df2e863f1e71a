/*
 * Shows a paged list of motion-sensor alarm records for one device, grouped into titled sections,
 * with a header button that opens that device's settings screen. onCreate binds the views, reads
 * the optional device object from the intent, sets the title and calls startLoading. init fixes
 * the device id and builds one request object that every page fetch reuses. requestPage posts that
 * request as JSON with this activity as the callback, and parseList and getTotalPages pull the
 * items and page count out of each response. initAdapter turns dataList into sections through
 * AlarmSectionBuilder, reusing one sections list and one position map for first load, refresh and
 * load-more.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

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
import com.melteren.watermeter.family.device.activity.product.bean.MotionAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HumanBodySensorActivity extends BaseLoadMoreActivity<MotionAlarmInfoList, MotionAlarmInfoList.MotionAlarmBean> {
    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Taken from MyApp in init; its token and user id are copied into the request, so it must be
     * non-null by then.
     */
    private UserInfo userInfo;
    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;
    /**
     * Filled by buildAlarmSections and handed to the adapter as its data on every response, so the
     * adapter always shows this same list object.
     */
    private List<MySection> sections;
    /**
     * Kept alongside sections between responses; LinkedHashMap keeps its keys in insertion order.
     */
    private Map<String, Integer> sectionPositions;
    /**
     * Built once in init, so token, user and device stay as they were then; only pageNo changes
     * per request.
     */
    private RequestMotionAlarmInfo request;
    private AlarmSectionBuilder dataHelper;

    @Override
    protected int getTotalPages(MotionAlarmInfoList response) {
        return response.getPageCount();
    }

    @Override
    public void requestPage(int page) {
        // The shared request is updated before it is serialized, so requestPage(3) posts the
        // init-time body with pageNo 3.
        request.setPageNo(page);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getMotionAlarmInfoListUrl, request.toJsonString(), MotionAlarmInfoList.class, this);
    }

    @Override
    public void init() {
        // The id comes from the device object when onCreate found one, otherwise from the
        // "deviceId" extra, and is -1 when neither is present, which is then sent as the device
        // id.
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }
        sectionPositions = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvHum);
        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // Takes currentPage and pageSize as they stand when init runs; later pages overwrite
        // pageNo in requestPage.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    protected List<MotionAlarmInfoList.MotionAlarmBean> parseList(MotionAlarmInfoList response) {
        return response.getAlarmList();
    }

    @Override
    public void initAdapter() {
        // Closes the dialog that requestPage opened before its post.
        hideProgressDialog();
        // The first response creates the adapter and wires load-more and the layout manager; every
        // later response reuses that adapter and only swaps its data.
        if (adapter == null) {
            dataHelper.buildAlarmSections(dataList, sections, sectionPositions, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections, 1);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // A refresh rebuilds the sections with append set to false, turns load-more back on
            // and stops the swipe indicator.
            if (refreshing) {
                dataHelper.buildAlarmSections(dataList, sections, sectionPositions, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                // appended page: sections are built on top of the existing ones
                dataHelper.buildAlarmSections(dataList, sections, sectionPositions, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                dataHelper.buildAlarmSections(dataList, sections, sectionPositions, false);
                adapter.setNewData(sections);
            }
        }
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        // device may be null here; it is passed on as is together with the resolved deviceId.
        HumanBodySensorMoreActivity.launch(mContext, deviceId, device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_body_sensor);
        unbinder = ButterKnife.bind(this);

        // Optional; when absent the title falls back to a string resource and init takes the id
        // from the "deviceId" extra.
        device = getIntent().getParcelableExtra("object");

        setNormalTitleView(R.id.title_hum, null == device ? getString(R.string.record_two) : device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        // Must be set before any response arrives, because initAdapter calls it without a null
        // check.
        dataHelper = AlarmSectionBuilder.getInstance();

        startLoading();
    }

    @Override
    public void onEmpty(List<MotionAlarmInfoList.MotionAlarmBean> alarms) {
        // Only a toast is shown; the list and adapter are left unchanged.
        ToastUtils.showToast(getString(R.string.noMoreData));
    }
}
