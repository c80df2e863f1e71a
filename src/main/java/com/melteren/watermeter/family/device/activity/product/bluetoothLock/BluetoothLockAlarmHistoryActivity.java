/*
 * Shows a device's lock alarm history as a paged list grouped into sections, built on
 * BaseLoadMoreActivity, which supplies currentPage, pageSize, dataList, refreshing, loadingMore,
 * adapter and the views. init reads the user and the deviceId extra and prepares one reusable
 * request. requestPage posts that request for a page and asks for the reply as a
 * SmartLockAlarmList. getTotalPages and parseList read that reply, and initAdapter regroups
 * dataList into sections and updates the adapter for first load, refresh or load-more. A separate
 * helper builds five alarm records with random times and posts them to the alarm report endpoint.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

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
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestSmartLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockAlarmList;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AlarmSectionBuilder;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BluetoothLockAlarmHistoryActivity extends BaseLoadMoreActivity<SmartLockAlarmList, BaseAlarmBean> {

    // current slect user info
    private UserInfo userInfo;

    // current select device id
    private long deviceId;
    private RequestSmartLockInfo requestInfo;
    /**
     * The same map and list objects are passed to buildAlarmSections on every rebuild, and
     * sections is handed to the adapter again each time.
     */
    private Map<String, Integer> sectionMap;//Store in map
    private AlarmSectionBuilder sectionHelper;
    private List<MySection> sections;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BluetoothLockAlarmHistoryActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected int getTotalPages(SmartLockAlarmList response) {
        // Total pages come straight from the server's pageCount in the reply.
        return response.getPageCount();
    }

    @Override
    public void requestPage(int currentPage) {
        // One request object is reused: only pageNo changes between pages, while token, userId,
        // deviceId and pageSize keep the values set in init. This activity is passed as the
        // callback.
        requestInfo.setPageNo(currentPage);
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.getSmartLockAlarmInfoListUrl, requestInfo.toJsonString(), SmartLockAlarmList.class, this);
    }

    @Override
    public void init() {

        userInfo = MyApp.getInstance().getUserInfo();
        // Uses the device id stored on the user info when the Intent has no deviceId extra;
        // startActivity above adds none, so launches through it always take that fallback.
        deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());

        // LinkedHashMap keeps the sections in insertion order
        sectionMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        sectionHelper = AlarmSectionBuilder.getInstance();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvLock);

        requestInfo = new RequestSmartLockInfo();
        requestInfo.setToken(userInfo.getToken());
        requestInfo.setUserId(userInfo.getUserId());
        requestInfo.setDeviceId(deviceId);
        // currentPage and pageSize come from the base class, so the first request uses their
        // starting values.
        requestInfo.setPageNo(currentPage);
        requestInfo.setPageSize(pageSize);
    }

    @Override
    public void initAdapter() {

        // Hides the dialog shown by requestPage before the list is updated.
        hideProgressDialog();
        if (adapter == null) {
            // First load: sections are built from dataList with the last argument false. A refresh
            // also passes false, while load-more and other updates pass true.
            sectionHelper.buildAlarmSections(dataList, sections, sectionMap, false);
            adapter = new MotionAlarmAdapter(R.layout.item_smart_lock_alram, R.layout.item_hand_smart_lock_alram, sections, 2);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not start another request.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Pull-to-refresh path: rebuild with false, hand the sections to the adapter, turn
            // load-more back on and stop the refresh spinner.
            if (refreshing) {
                sectionHelper.buildAlarmSections(dataList, sections, sectionMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else {
                // Load-more path: rebuild with true, then call loadMoreComplete so the adapter
                // accepts the next load-more trigger.
                if (loadingMore) {
                    sectionHelper.buildAlarmSections(dataList, sections, sectionMap, true);
                    adapter.setNewData(sections);
                    adapter.loadMoreComplete();
                } else {
                    sectionHelper.buildAlarmSections(dataList, sections, sectionMap, true);
                    adapter.setNewData(sections);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_alarm_history);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_alarm_history, getResources().getString(R.string.bluetooth_lock_main_alarm_history));
        startLoading();
    }

    /**
     * Builds five alarm records with random times
     */
    public ArrayList<BaseAlarmBean> buildSampleAlarms() {
        Random random = new Random();
        ArrayList<BaseAlarmBean> alams = new ArrayList<>();
        BaseAlarmBean alarmInfo;
        for (int i = 0; i < 5; i++) {
            alarmInfo = new BaseAlarmBean();
            // The time is a fixed year-month prefix, then day 0 to 29, hour 0 to 22, minute 0 to
            // 59 and second 0 to 59, with no zero padding. For example, draws of 5, 9, 3 and 7
            // produce "-5 9:3:7" after the prefix.
            alarmInfo.setAlarmTime("2018-4-" + random.nextInt(30) + " " + random.nextInt(23) + ":" + random.nextInt(60) + ":" + random.nextInt(60));
            // Even indexes 0, 2 and 4 get the low battery text, and odd indexes 1 and 3 get the
            // open lock text, so five records split three and two.
            if (i % 2 == 0) {
                alarmInfo.setAlarmContent(mContext, getString(R.string.low_battery_alarm));
            } else {
                alarmInfo.setAlarmContent(mContext, getString(R.string.open_lock_alarm));  //open lock alarm
            }
            alams.add(alarmInfo);
        }

        return alams;
    }

    /**
     * Upload alarm records
     */
    private void uploadAlarmRecords() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", deviceId);
        // The alarm list is built fresh on each call, so the times differ from one upload to the
        // next.
        map.put("alarmList", buildSampleAlarms());

        HttpUtil.postMap(UrlConfig.lockAlarmReportUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onSuccess(BaseResultBean result) {
                // Only a retCode of "0" leads to anything, a log line; the other outcomes and the
                // failure callbacks do nothing.
                if ("0".equals(result.getRetCode())) {
                    LogUtils.logInfo("\u4e0a\u4f20\u8bb0\u5f55\u6210\u529f");
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    @Override
    public void onEmpty(List<BaseAlarmBean> list) {

        // An empty result only shows the no-record toast; the list argument is not read.
        ToastUtils.showToast(getString(R.string.noOpenLockRecord));
    }

    @Override
    protected List<BaseAlarmBean> parseList(SmartLockAlarmList response) {
        // The page items handed to the base class are the reply's alarmList.
        return response.getAlarmList();
    }
}
