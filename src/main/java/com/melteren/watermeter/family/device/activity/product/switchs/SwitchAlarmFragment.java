/*
 * Shows the alarm records of one device as a paged list with titled sections, pull-to-refresh and
 * load-more. The device arrives as a Parcelable argument under "object". tryLazyLoad reads it and
 * builds one request bean holding the user's token, user id and device id. loadPage sets the page
 * number on that bean and posts it, with this fragment as the callback. extractItems and
 * extractPageCount give the base class the item list and the page count of a response, and
 * initRecyclerView regroups dataList into sections through the shared AlarmSectionBuilder and
 * hands them to the adapter.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AlarmInfoAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BasePageListFragment;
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

/**
 * Paged list of the alarm records of a switch device.
 */

public class SwitchAlarmFragment extends BasePageListFragment<GetSwitchAlarmInfoResultBean,BaseAlarmBean> {
    /**
     * buildAlarmSections fills these two in place. sections is the same list object given to the
     * adapter, and the LinkedHashMap keeps its keys in insertion order.
     */
    private Map<String,Integer> sectionIndexes;
    private List<MySection> sections;
    /**
     * Set from AlarmSectionBuilder.getInstance() in initData, before any load starts, because
     * every branch of initRecyclerView calls it.
     */
    private AlarmSectionBuilder cache;

    private UserInfo userInfo;
    private long deviceId;
    /**
     * Built once in tryLazyLoad and reused for every page. loadPage only changes its page number,
     * so tryLazyLoad must run before the first loadPage call.
     */
    private BaseRequestAlarmBean requestBean;
    private FamilyDeviceList.FamilyDevice device;

    /**
     * Stores the device under the key "object", which tryLazyLoad reads back.
     */
    public static SwitchAlarmFragment newInstance(Context context, FamilyDeviceList.FamilyDevice device) {
        SwitchAlarmFragment fragment = new SwitchAlarmFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarminfo;
    }

    @Override
    protected void initData() {
        cache = AlarmSectionBuilder.getInstance();
        loadInitialData();
    }

    @Override
    public void tryLazyLoad() {
        if (getArguments() != null ) {
            device = getArguments().getParcelable("object");
        }

        // Without a device the method stops after the toast, before any field below is set.
        if(device == null) {
            ToastUtils.show(getString(R.string.switch_device_is_null));
            return;
        }
        deviceId =device.getDeviceId();
        // Each call of tryLazyLoad starts with fresh, empty section containers.
        sectionIndexes = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        // refreshLayout and recyclerView are base-class fields and are looked up in rootView here.
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        recyclerView = rootView.findViewById(R.id.rv_alarminfo);
        requestBean = new GetSwitchAlarmInfoRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        // pageNo and pageSize come from the base class. loadPage overwrites the page number on
        // every request.
        requestBean.setPageNo(pageNo);
        requestBean.setPageSize(pageSize);
    }

    @Override
    public void initRecyclerView() {

        // Pairs with the showLoading call in loadPage.
        hideLoading();
        // First result: build the sections, create the adapter over that list and register this
        // fragment for load-more on the recycler view. Load-more is then switched off if the first
        // page doesn't fill the screen.
        if (adapter == null) {
            cache.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter = new AlarmInfoAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else if (refreshing) {
            cache.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter.setNewData(sections);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            cache.buildAlarmSections(dataList, sections, sectionIndexes, true);
            adapter.setNewData(sections);
            adapter.loadMoreComplete();
        } else {
            cache.buildAlarmSections(dataList, sections, sectionIndexes, false);
            adapter.setNewData(sections);
        }
    }

    @Override
    protected List<BaseAlarmBean> extractItems(GetSwitchAlarmInfoResultBean body) {
        return body.getAlarmList();
    }

    @Override
    protected int extractPageCount(GetSwitchAlarmInfoResultBean body) {
        return body.getPageCount();
    }

    /**
     * Posts the shared request as JSON for the given page. The typed response comes back to this
     * fragment's callback methods.
     */
    @Override
    public void loadPage(int page) {
        requestBean.setPageNo(page);
        showLoading();
        HttpUtil.postJsonTyped(UrlConfig.getSwitchLogInfoListUrl, requestBean.toJsonString(),
                GetSwitchAlarmInfoResultBean.class, this);
    }
}
