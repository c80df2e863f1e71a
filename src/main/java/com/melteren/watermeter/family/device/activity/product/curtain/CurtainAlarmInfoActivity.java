/*
 * Shows a paged log of alarm records for one curtain device, built on BaseLoadMoreActivity.
 * onCreate sets the layout and the section builder, then calls startLoading. init reads the device
 * and builds one request object, and requestPage reuses it, changing only the page number before
 * posting it with this as the typed callback. parseList and getTotalPages extract the alarm list
 * and page count from each response. initAdapter groups dataList into title and content sections
 * and chooses whether to append or rebuild from the paging state.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MotionAlarmAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetCurtainAlarmInfoRequestBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetCurtainAlarmInfoResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CurtainAlarmInfoActivity extends BaseLoadMoreActivity<GetCurtainAlarmInfoResultBean, BaseAlarmBean> {
    private long deviceId;
    /**
     * The same list is rebuilt on every pass and handed to the adapter each time.
     */
    private List<MySection> sections;
    /**
     * Passed to buildAlarmSections with sections on every rebuild. LinkedHashMap keeps insertion
     * order.
     */
    private Map<String, Integer> sectionIndexes;
    private UserInfo userInfo;
    private AlarmSectionBuilder sectionHelper;
    private FamilyDeviceList.FamilyDevice device;
    private BaseRequestAlarmBean request;

    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent i = new Intent(context, CurtainAlarmInfoActivity.class);
        // The key must match the "object" lookup in init.
        i.putExtra("object", device);
        context.startActivity(i);
    }

    @Override
    public void requestPage(int page) {
        // The shared request already carries the token, user id, device id and page size set in
        // init.
        request.setPageNo(page);
        // The dialog shown here is hidden at the start of initAdapter.
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getCurtainAlarmInfoListUrl, request.toJsonString(), GetCurtainAlarmInfoResultBean.class, this);
    }

    @Override
    public void init() {
        device = getIntent().getParcelableExtra("object");
        // Without a device the activity finishes, so no request is built.
        if (device == null) {
            ToastUtils.showToast(getString(R.string.switch_device_is_null));
            finish();
            return;
        }
        deviceId = device.getDeviceId();
        sectionIndexes = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        // refreshLayout and recyclerView are base-class fields, assigned here from the layout set
        // in onCreate.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvNatGas);
        request = new GetCurtainAlarmInfoRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class and seed the first request.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {
        hideProgressDialog();
        // The first pass creates the adapter and list manager and enables load-more.
        // disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill the
        // list.
        if (adapter == null) {
            sectionHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // A refresh rebuilds without appending, turns load-more back on, and stops the refresh
            // spinner.
            if (refreshing) {
                sectionHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else {
                if (loadingMore) {
                    // true is passed only while loading more, so the new page's sections are added
                    // to the existing ones. loadMoreComplete lets the adapter trigger the next
                    // page.
                    sectionHelper.buildAlarmSections(dataList, sections, sectionIndexes, true);
                    adapter.setNewData(sections);
                    adapter.loadMoreComplete();
                } else {
                    sectionHelper.buildAlarmSections(dataList, sections, sectionIndexes, false);
                    adapter.setNewData(sections);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_gas_sensor);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_natGas, getString(R.string.logs));
        // Assigned before startLoading is called, since initAdapter calls it on every pass.
        sectionHelper = AlarmSectionBuilder.getInstance();
        startLoading();
    }

    @Override
    protected List<BaseAlarmBean> parseList(GetCurtainAlarmInfoResultBean response) {
        return response.getAlarmList();
    }

    @Override
    protected int getTotalPages(GetCurtainAlarmInfoResultBean response) {
        return response.getPageCount();
    }
}
