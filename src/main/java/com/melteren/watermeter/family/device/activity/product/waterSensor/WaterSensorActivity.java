/*
 * Shows the paged alarm history of one water sensor as a sectioned list, and opens the shared
 * settings screen from the title-bar icon. onCreate reads the device from the "object" extra, sets
 * the title and the more icon, then calls startLoading. The overrides are the hooks of
 * BaseLoadMoreActivity: init builds one reusable request, requestPage stamps a page number on it
 * and posts it with this activity as callback, parseList and getTotalPages read the
 * WaterAlarmInfoList reply, and initAdapter regroups dataList into title and content sections.
 * Because requestPage uses the request made in init, init must run before any page is requested.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestWaterAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.bean.WaterAlarmInfoList;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WaterSensorActivity extends BaseLoadMoreActivity<WaterAlarmInfoList, BaseAlarmBean> {
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Null when the screen is started with only a "deviceId" extra; the title, init and the
     * settings tap each handle that case differently.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Grouping helper taken from a shared instance. It fills sections and sectionIndexMap in
     * place, so both lists persist across every page load.
     */
    private AlarmSectionBuilder sectionHelper;
    private List<MySection> sections;
    /**
     * A LinkedHashMap keeps keys in the order they were first added.
     */
    private Map<String, Integer> sectionIndexMap;
    private UserInfo userInfo;
    /**
     * One request object is reused for every page; only pageNo changes between calls.
     */
    private RequestWaterAlarmInfo request;
    private long deviceId ;
    private String remark ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_sensor);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        // Falls back to a generic record title when no device object was passed.
        setNormalTitleView(R.id.title_water_sensor, device == null ? getString(R.string.record_two) : device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        sectionHelper = AlarmSectionBuilder.getInstance();
        // Called last, after the views and the section helper exist, so that the first reply can
        // be shown.
        startLoading();
    }

    @Override
    protected int getTotalPages(WaterAlarmInfoList response) {
        return response.getPageCount();
    }

    @Override
    public void requestPage(int pageNo) {
        // Mutates the shared request, so the JSON built on the next line carries this page number.
        request.setPageNo(pageNo);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getWleakAlarmInfoListUrl, request.toJsonString(), WaterAlarmInfoList.class, this);
    }

    @Override
    public void init() {
        // Uses the device's id when present, else the "deviceId" extra, which defaults to -1 when
        // that extra is also missing.
        deviceId = device == null ? getIntent().getLongExtra("deviceId", -1) : device.getDeviceId();
        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvRecord);
        request = new RequestWaterAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // Starts from the base class's currentPage and pageSize; later pages overwrite only
        // pageNo.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        // Closes the dialog opened in requestPage, since this runs once a page has arrived.
        hideProgressDialog();
        if (adapter == null) {
            // First load: the adapter is created over the sections list, using one item layout for
            // alarm rows and one for section titles.
            sectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more back off when the first page does not fill the screen, so the footer
            // does not fire at once.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Only the load-more branch passes true as the last argument to buildAlarmSections;
            // refresh and plain reloads pass false, as the first load does.
            if (refreshing) {
                sectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                // Stops the pull-to-refresh spinner once the new sections are in place.
                refreshLayout.setRefreshing(false);
            } else if (loadingMore) {
                sectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                // Resets the load-more footer so the next scroll to the end can request another
                // page.
                adapter.loadMoreComplete();
            } else {
                sectionHelper.buildAlarmSections(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    protected List<BaseAlarmBean> parseList(WaterAlarmInfoList response) {
        return response.getAlarmList();
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {CommonSettingsActivity.start2(this, device);
    }
}
