/*
 * Shows a paged list of one device's alarm records, grouped into titled sections. onCreate reads
 * the device from the intent, sets up the title bar and calls startLoading. init builds one
 * request object holding token, user id, device id, page number and page size, and requestPage
 * reuses it with only the page number changed. Each response is read through getTotalPages and
 * parseList. initAdapter regroups dataList into the shared sections list and sectionIndexes map,
 * creating the adapter once and afterwards only replacing its data.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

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
import com.melteren.watermeter.family.device.activity.product.bean.MagnetAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagnetSensorActivity extends BaseLoadMoreActivity<MagnetAlarmInfoList, BaseAlarmBean> {
    @BindView(R.id.imgRight)
    ImageView imgRight;

    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private BaseRequestAlarmBean request;
    private long deviceId;

    /**
     * sections and sectionIndexes live for the whole screen and are passed to buildAlarmSections
     * on every page, so refreshes and appended pages work on the same objects.
     */
    private List<MySection> sections;
    private Map<String, Integer> sectionIndexes;
    private AlarmSectionBuilder dataHelper;

    @Override
    protected int getTotalPages(MagnetAlarmInfoList response) {
        return response.getPageCount();
    }

    @Override
    protected List<BaseAlarmBean> parseList(MagnetAlarmInfoList response) {
        return response.getAlarmList();
    }

    @Override
    public void requestPage(int page) {
        // The request object is shared across pages, so only pageNo changes between calls; token,
        // user and device stay as set in init.
        request.setPageNo(page);
        // The dialog shown here is hidden at the start of initAdapter.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getMagnetAlarmInfoListUrl, request.toJsonString(), MagnetAlarmInfoList.class, this);
    }

    @Override
    public void init() {
        // Without a device object the id comes from the "deviceId" extra
        if (device == null) {
            // When the extra is absent, -1 becomes the device id and is sent as is in the request.
            deviceId = getIntent().getLongExtra("deviceId", -1L);
        } else {
            deviceId = device.getDeviceId();
        }

        sectionIndexes = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvMagnet);
        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // Starts from the base class's currentPage and pageSize; requestPage later overwrites
        // pageNo.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();

        if (adapter == null) {
            // First page: group the alarms into sections and set up the list
            dataHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);

            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);

            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Load-more stays off when the first page does not fill the screen.
            adapter.disableLoadMoreIfNotFullPage();
        } else if (refreshing) {
            dataHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter.setNewData(sections);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            // Appending a further page to the existing sections
            dataHelper.buildAlarmSections(dataList, sections, sectionIndexes, true);
            adapter.setNewData(sections);
            // Tells the adapter the page has arrived so it can ask for the next one.
            adapter.loadMoreComplete();
        } else {
            dataHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter.setNewData(sections);
        }
    }

    @Override
    public void onEmpty(List<BaseAlarmBean> list) {
        // Only a toast is shown; the current sections and adapter are left as they are.
        ToastUtils.show(getString(R.string.noData));
    }

    @OnClick(R.id.imgRight)
    public void onClick(View v) {
        // Passes the device object read in onCreate, which is null when the screen was opened with
        // only a deviceId extra.
        CommonSettingsActivity.start2(this, device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnet_sensor);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");
        // Without a device object the title falls back to a fixed string resource.
        setNormalTitleView(R.id.title_magnet, device == null ? getString(R.string.record_two) : device.getDeviceName());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        // device and dataHelper are both assigned before startLoading; init reads device and
        // initAdapter calls into dataHelper.
        dataHelper = AlarmSectionBuilder.getInstance();
        startLoading();
    }
}
