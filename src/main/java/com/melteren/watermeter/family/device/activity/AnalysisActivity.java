/*
 * Hosts a statistics tab and a payment tab in one container and loads the water meter's payment
 * statistics for both. initView reuses fragments found by tag or adds new ones, and shows the
 * statistics tab first. prepareQuery then builds a paged query from the logged-in user and sends
 * it unless the device id is -1. Each successful reply stores its refresh time into the shared
 * query and is passed to both fragments. refreshPayInfo re-sends that query with the current
 * device id, and updateStatistics forwards data to the statistics fragment only.
 */
package com.melteren.watermeter.family.device.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.fragment.PayFragment;
import com.melteren.watermeter.family.device.fragment.StatisticsFragment;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;

public class AnalysisActivity extends BaseActivity {


    private ArrayList<Fragment> fragmentList;

    private Fragment[] fragmentArray;
    private StatisticsFragment statisticsFragment;
    private FragmentManager fragmentManager;
    private PayFragment payFragment;

    /**
     * Index of the visible tab: 0 for statistics, 1 for pay. The click handler uses it to ignore
     * taps on the tab already shown.
     */
    private int currentTab;
    private UserInfo userInfo;

    /**
     * The query always asks for page 1 with 20 records; nothing here changes these values.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Shared query reused by refreshPayInfo. Each successful reply writes its refresh time back
     * into it.
     */
    private QueryPayInfo payInfoQuery;

    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.tvPay)
    TextView tvPay;

    @BindView(R.id.v2)
    View v2;

    @BindView(R.id.v3)
    View v3;


    /**
     * Both fragments stay added, and switching only hides one and shows the other, so each keeps
     * its state. Any index other than 0 or 1 commits an empty transaction but still sets
     * currentTab.
     */
    private void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (index) {
            case 0:
                transaction.hide(payFragment);
                transaction.show(statisticsFragment);
                break;
            case 1:
                transaction.show(payFragment);
                transaction.hide(statisticsFragment);
                break;
        }
        transaction.commit();

        currentTab = index;
    }

    /**
     * The query object is built and filled before the device-id check. So payInfoQuery exists even
     * when the id is -1, and then no request is sent.
     */
    private void prepareQuery() {
        payInfoQuery = new QueryPayInfo();

        payInfoQuery.setToken(userInfo.getToken());
        payInfoQuery.setUserId(userInfo.getUserId());
        payInfoQuery.setPageNo(pageNo);
        payInfoQuery.setPageSize(pageSize);
        long deviceId = userInfo.getDeviceId();
        if (deviceId == -1) {
            // 水表id异常，不查询
            return;
        }

        payInfoQuery.setDeviceId(deviceId);

        requestPayInfo(payInfoQuery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.rlTitle, "");

        initView();
    }


    protected void initView() {
        fragmentList = new ArrayList<>();

        fragmentManager = getSupportFragmentManager();
        // Fragments are looked up by tag first, so after the activity is recreated the existing
        // ones are reused rather than added a second time.
        statisticsFragment = (StatisticsFragment) fragmentManager.findFragmentByTag("statistics");
        payFragment = (PayFragment) fragmentManager.findFragmentByTag("pay");

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (statisticsFragment == null) {
            statisticsFragment = new StatisticsFragment();
            transaction.add(R.id.fl_container, statisticsFragment, "statistics");
        }
        if (payFragment == null) {
            payFragment = new PayFragment();
            transaction.add(R.id.fl_container, payFragment, "pay");
        }
        transaction.commit();

        fragmentArray = new Fragment[]{statisticsFragment, payFragment};

        switchTab(0);

        // Read after the tabs are set up but before prepareQuery, which needs the token, user id
        // and device id.
        userInfo = MyApp.getInstance().getUserInfo();

        prepareQuery();
    }

    /**
     * Rereads the user info so a changed device id is used. The page settings and last refresh
     * time in the query are kept. It needs initView to have run first, since payInfoQuery is
     * created there.
     */
    public void refreshPayInfo() {
        userInfo = MyApp.getInstance().getUserInfo();
        LogUtils.logInfo("分析--》 更新水表支付信息" + userInfo.getDeviceId());
        payInfoQuery.setDeviceId(userInfo.getDeviceId());
        requestPayInfo(payInfoQuery);
    }

    @OnClick({
            R.id.imgLeft,
            R.id.tvAnalysis,
            R.id.tvPay
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.tvAnalysis:
                if (currentTab == 0) {
                    break;
                }

                // The chosen tab label becomes 18dp and fully white, the other becomes 14dp white
                // with alpha CC. Indicator v2 marks statistics and v3 marks pay.
                tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvPay.setTextColor(Color.parseColor("#CCFFFFFF"));
                tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvAnalysis.setTextColor(Color.parseColor("#FFFFFFFF"));
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);
                switchTab(0);
                break;
            case R.id.tvPay:
                if (currentTab == 1) {
                    break;
                }

                tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tvAnalysis.setTextColor(Color.parseColor("#CCFFFFFF"));
                tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tvPay.setTextColor(Color.parseColor("#FFFFFFFF"));
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.VISIBLE);

                switchTab(1);
                break;
        }
    }

    /**
     * Only a reply with code "0" updates anything; other codes, raw responses and failures are
     * ignored. On success it writes to the field payInfoQuery, not to the parameter it was given.
     */
    public void requestPayInfo(QueryPayInfo queryPayInfo) {

        HttpUtil.postJsonTyped(UrlConfig.queryWaterMeterPayStatInfoUrl, queryPayInfo.toJsonString(),
                PayInfoList.class, new Callback2<PayInfoList>() {

                    @Override
                    public void onSuccess(PayInfoList response) {
                        if ("0".equals(response.getRetCode())) {
                            // Stored on the shared query so the next request carries the refresh
                            // time from this reply.
                            payInfoQuery.setRefreshTime(response.getRefreshTime());
                            LogUtils.logError("---》 更新分析数据 , payInfoList 大小 = " + response.getPayList().size());

                            // 刷新列表数据
                            payFragment.onPayInfoLoaded(payInfoQuery, response);
                            statisticsFragment.updateSummary(response);
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Updates the statistics tab only; the query and the pay tab are left unchanged.
     */
    public void updateStatistics(PayInfoList payInfoList) {
        LogUtils.logError("------>  更新");
        statisticsFragment.updateData(payInfoList);
    }
}
