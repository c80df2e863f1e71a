/*
 * Hosts a two-page pager, with statistics first and payments second, and loads the first page of
 * payment statistics when the base class triggers lazyLoad. lazyLoad shows the loader and builds a
 * query from the user info that initData read, so initData must run first. A reply with retCode
 * "0" writes the server refresh time into the query, then gives that same query object and the
 * list to PayFragment and the list to StatisticsFragment. Every callback hides the loader.
 * PayFragment later calls updateStatistics when its own fetches succeed.
 */
package com.melteren.watermeter.analysis.fragement;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AnalysisPagerAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseLazyFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;

public class AnalysisFragment extends BaseLazyFragment {

    private AnalysisPagerAdapter pagerAdapter;

    @BindView(R.id.cvp)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ArrayList<Fragment> fragmentList;

    private StatisticsFragment statisticsFragment;
    private PayFragment payFragment;

    private QueryPayInfo queryInfo;

    private UserInfo userInfo;

    /**
     * Sent only with this first request and never changed here; PayFragment keeps its own page
     * counter.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * 加载缴费信息
     */
    private void loadPayInfo() {
        // A new query object is built for each load and is passed by reference to PayFragment
        // through bindPayInfo, so its later paging edits change this same object.
        queryInfo = new QueryPayInfo();
        queryInfo.setToken(userInfo.getToken());
        queryInfo.setUserId(userInfo.getUserId());
        queryInfo.setPageNo(pageNo);
        queryInfo.setPageSize(pageSize);
        long deviceId = userInfo.getDeviceId();
        // A device id of -1 ends the load without a request, and hides the loader that lazyLoad
        // showed.
        if (deviceId == -1) {
            hideLoading();
            return;
        }
        queryInfo.setDeviceId(deviceId);
        fetchPayInfo(queryInfo);
    }

    @Override
    protected void initData() {
        //初始化碎片集合
        fragmentList = new ArrayList<>();
        // The add order fixes the page indexes: 0 is statistics, which PayFragment's statistics
        // button switches to, and 1 is payments.
        statisticsFragment = new StatisticsFragment();
        payFragment = new PayFragment();
        fragmentList.add(statisticsFragment);
        fragmentList.add(payFragment);

        //实例化适配器
        pagerAdapter = new AnalysisPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);

        // loadPayInfo reads this field, so a lazyLoad before initData would hit a null userInfo.
        userInfo = MyApp.getInstance().getUserInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.gyf.barlibrary.ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    public void tryLazyLoad() {
        // This only sets the base class's needLoad flag; it starts no request itself.
        needLoad = true;
    }

    public void fetchPayInfo(QueryPayInfo queryInfo) {
        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, queryInfo.toJsonString(), PayInfoList.class, new Callback2<PayInfoList>() {
            @Override
            public void onFailure(String result) {
                hideLoading();
            }

            @Override
            public void onSuccess(PayInfoList payInfoList) {
                hideLoading();
                // Any other retCode only hides the loader and leaves both child pages unchanged.
                if ("0".equals(payInfoList.getRetCode())) {
                    // The refresh time is stored before the handoff because bindPayInfo reads it
                    // back from this query for its later page requests.
                    AnalysisFragment.this.queryInfo.setRefreshTime(payInfoList.getRefreshTime());
                    LogUtils.logError("---》 更新分析数据 , payInfoList 大小 = " + payInfoList.getPayList().size());
                    payFragment.bindPayInfo(AnalysisFragment.this.queryInfo, payInfoList);
                    statisticsFragment.showPayInfo(payInfoList);
                }
            }

            @Override
            public void onResponse(String result) {
                hideLoading();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        showLoading();
        loadPayInfo();
    }

    /**
     * PayFragment calls this after each successful refresh or load-more, so the statistics page
     * shows the latest reply.
     */
    public void updateStatistics(PayInfoList payInfoList) {
        LogUtils.logError("------>  更新");
        statisticsFragment.setPayInfoList(payInfoList);
    }



}
