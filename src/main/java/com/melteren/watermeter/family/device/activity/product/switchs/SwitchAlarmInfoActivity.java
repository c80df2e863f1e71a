/*
 * Shows a switch device's log records as a paged list grouped into sections, built on the same
 * load-more base and section builder as the sensor alarm screens. onCreate sets the layout and
 * title, gets the section builder, and calls startLoading. init reads the device and builds one
 * reusable request bean. requestPage posts it with a page number. initAdapter rebuilds sectionList
 * from dataList. getTotalPages and parseList read each GetSwitchAlarmInfoResultBean response.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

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
import com.melteren.watermeter.family.device.activity.product.bean.GetSwitchAlarmInfoRequestBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetSwitchAlarmInfoResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwitchAlarmInfoActivity extends BaseLoadMoreActivity<GetSwitchAlarmInfoResultBean, BaseAlarmBean> {

    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;

    private UserInfo userInfo;

    private AlarmSectionBuilder alarmHelper;
    private List<MySection> sectionList;
    private Map<String, Integer> sectionIndexMap;

    private BaseRequestAlarmBean request;

    /**
     * Puts the device under the "object" key, which init reads back.
     */
    public static void launch(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SwitchAlarmInfoActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    @Override
    public void requestPage(int current) {
        request.setPageNo(current);
        showProgressDialog();
        // This activity is the callback, and the body is parsed as GetSwitchAlarmInfoResultBean.
        HttpUtil.postJsonTyped(UrlConfig.getSwitchLogInfoListUrl, request.toJsonString(), GetSwitchAlarmInfoResultBean.class, this);
    }

    @Override
    public void init() {
        device = getIntent().getParcelableExtra("object");
        // With no device, the screen shows a toast and finishes, and the request bean stays
        // unbuilt.
        if (device == null) {
            ToastUtils.showToast(getString(R.string.switch_device_is_null));
            finish();
            return;
        }
        deviceId = device.getDeviceId();

        sectionIndexMap = new LinkedHashMap<>();
        sectionList = new ArrayList<>();

        userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The ids come from the reused activity_nat_gas_sensor layout set in onCreate.
        recyclerView = (RecyclerView) findViewById(R.id.rvNatGas);

        request = new GetSwitchAlarmInfoRequestBean();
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
        setContentView(R.layout.activity_nat_gas_sensor);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_natGas, getString(R.string.logs));

        // Must be set before any response reaches initAdapter, which uses it in every branch.
        alarmHelper = AlarmSectionBuilder.getInstance();

        startLoading();
    }

    @Override
    protected int getTotalPages(GetSwitchAlarmInfoResultBean response) {
        // Reports the server's page count to the base class.
        return response.getPageCount();
    }

    @Override
    protected List<BaseAlarmBean> parseList(GetSwitchAlarmInfoResultBean response) {
        return response.getAlarmList();
    }
}
