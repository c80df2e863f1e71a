/*
 * Displays a device's alarm log as a paged, pull-to-refresh list grouped into sections.
 * tryLazyLoad reads the factory arguments, picks the background, resolves the device id and builds
 * the reusable request. lazyLoad gets the shared AlarmSectionBuilder and starts loading. loadPage,
 * parseList and parseTotalPages supply the base class's request and parsing steps.
 * initRecyclerView then regroups dataList into sections, creating the adapter on first use and
 * reusing it after. The style flags only choose the background and item layouts.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MotionAlarmAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseRefreshListFragment;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseLogInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagicCubeLogFragment extends BaseRefreshListFragment<BaseLogInfoList, BaseAlarmBean> {

    /**
     * Set in lazyLoad, so initRecyclerView depends on lazyLoad having run before any data arrives.
     */
    private AlarmSectionBuilder logCache;
    /**
     * The builder fills this and sections on each call; LinkedHashMap keeps section keys in
     * insertion order.
     */
    private Map<String, Integer> sectionIndexMap;
    private List<MySection> sections;
    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private RequestMotionAlarmInfo requestInfo;
    private boolean isBufang = false, isYingshi = false;
    private final static String KEY_BUFANG = "is_bufang";
    private final static String KEY_YINGSHI = "is_yingshi";
    @BindView(R.id.rootview)
    FrameLayout mRootview;

    /**
     * Same as newInstance, plus KEY_BUFANG so the bf background and layouts are used.
     */
    public static MagicCubeLogFragment newBufangInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeLogFragment fragment = new MagicCubeLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        args.putBoolean(KEY_BUFANG, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus KEY_YINGSHI so the ys background colour and layouts are used.
     */
    public static MagicCubeLogFragment newYingshiInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeLogFragment fragment = new MagicCubeLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        args.putBoolean(KEY_YINGSHI, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int parseTotalPages(BaseLogInfoList response) {
        // Total page count from the server response, used by the base class to know when paging
        // ends.
        return response.getPageCount();
    }

    @Override
    protected void lazyLoad() {
        logCache = AlarmSectionBuilder.getInstance();
        loadInitialData();
    }

    /**
     * Builds requestInfo here, so this must run before loadPage. Without arguments, both flags
     * stay false and device stays null.
     */
    @Override
    public void tryLazyLoad() {
        if (getArguments() != null) {
            device = getArguments().getParcelable("object");
            isBufang = getArguments().getBoolean(KEY_BUFANG, false);
            isYingshi = getArguments().getBoolean(KEY_YINGSHI, false);
        }

        if (isBufang) {
            rootView.setBackgroundResource(R.drawable.bg_zywl);
        }

        if (isBufang) {
            rootView.setBackgroundResource(R.drawable.bg_zywl);
        } else if (isYingshi) {
            rootView.setBackgroundColor(getResources().getColor(R.color.ys_bg_start_color));
            isBufang = true;
        }

        userInfo = MyApp.getInstance().getUserInfo();
        long deviceId;
        // With no device, the id falls back to the logged-in user's device id.
        if (device == null) {
            deviceId = userInfo.getDeviceId();
        } else {
            deviceId = device.getDeviceId();
        }

        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        // Fills the base class's refreshLayout and recyclerView fields from the inflated layout.
        refreshLayout =  rootView.findViewById(R.id.swipeRefresh);
        recyclerView =  rootView.findViewById(R.id.recyclerView);


        requestInfo = new RequestMotionAlarmInfo();
        requestInfo.setToken(userInfo.getToken());
        requestInfo.setUserId(userInfo.getUserId());
        requestInfo.setDeviceId(deviceId);
        // This is only the starting page; loadPage overwrites the page number before every
        // request.
        requestInfo.setPageNo(pageNo);
        requestInfo.setPageSize(pageSize);
    }

    @Override
    public void initRecyclerView() {
        // Four cases: first load creates the adapter, a refresh rebuilds the sections and stops
        // the spinner, a load-more appends, and any other reload rebuilds.
        dismissLoading();
        if (adapter == null) {
            logCache.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            // isYingshi is tested before isBufang because tryLazyLoad also sets isBufang for a
            // Yingshi instance.
            if (isYingshi) {
                adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet_ys, R.layout.item_alarm_title_ys, sections, 0);
            } else if (isBufang) {
                adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet_bf, R.layout.item_alarm_title_bf, sections, 0);
            } else {
                adapter = new MotionAlarmAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections, 0);
            }
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // With BaseQuickAdapter, this turns load-more off when the first page does not fill
            // the screen.
            adapter.disableLoadMoreIfNotFullPage();
        } else if (refreshing) {
            logCache.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            LogUtils.logDebug("sectionList size==2===" + sections.size());
            adapter.setNewData(sections);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (loadingMore) {
            // true tells the builder to merge the new page into the existing sections rather than
            // start over.
            logCache.buildAlarmSections(dataList, sections, sectionIndexMap, true);
            LogUtils.logDebug("sectionList size==3===" + sections.size());
            adapter.setNewData(sections);
            adapter.loadMoreComplete();
        } else {
            logCache.buildAlarmSections(dataList, sections, sectionIndexMap, false);
            LogUtils.logDebug("sectionList size==4===" + sections.size());
            adapter.setNewData(sections);
        }
    }

    public static MagicCubeLogFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeLogFragment fragment = new MagicCubeLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected List<BaseAlarmBean> parseList(BaseLogInfoList response) {
        return response.getAlarmList();
    }

    @Override
    public void loadPage(int page) {
        // The page must be set before toJsonString, since the whole request object is serialized
        // on each call.
        requestInfo.setPageNo(page);
        //请求数据，展示加载动画
        if (visibleToUser) showLoading();
        // The fragment is the typed callback, so the parsed BaseLogInfoList returns to the base
        // class's handlers.
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceAlarmInfoListUrl, requestInfo.toJsonString(), BaseLogInfoList.class,
                this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magic_log;
    }


}
