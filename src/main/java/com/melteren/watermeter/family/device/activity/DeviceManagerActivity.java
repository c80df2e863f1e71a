/*
 * Loads the device list of the logged-in user's home. onCreate reads the roomId extra, then
 * initData copies the user's device id and type and builds a query holding the user id and token.
 * initRequest then builds a request from user id, token and home id and posts it. A reply with
 * retCode "0" stores the list in homeDeviceList and calls onDeviceListLoaded, which currently does
 * nothing. Other codes show the server message. Failures and raw responses are ignored.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

/**
 * 设备管理
 */

public class DeviceManagerActivity extends BaseActivity {

    private int roomId;//房间Id
    private List<DeviceListBean.HomeDeviceListBean> homeDeviceList;


    private UserInfo userInfo;
    private QueryWaterMeter queryWaterMeter;

    private RequestDeviceListBean requestDeviceList;
    private int deviceType;
    private long deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // Falls back to 0 when the starting intent has no roomId extra.
        roomId = getIntent().getIntExtra("roomId", 0);
        initData();
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        deviceId = userInfo.getDeviceId();
        deviceType = userInfo.getDeviceType();

        queryWaterMeter = new QueryWaterMeter();
        queryWaterMeter.setUserId(userInfo.getUserId());
        queryWaterMeter.setToken(userInfo.getToken());

        // Must run after userInfo is assigned, because initRequest reads the user id, token and
        // home id from it.
        initRequest();
    }


    private void loadDeviceList() {
        HttpUtil.postJsonTyped(UrlConfig.getHomeDeviceListUrl, requestDeviceList.toJsonString(), DeviceListBean.class, new Callback2<DeviceListBean>() {
            @Override
            public void onSuccess(DeviceListBean deviceListBean) {
                // Only retCode "0" is treated as success.
                if("0".equals(deviceListBean.getRetCode())) {
                    // The list is stored before onDeviceListLoaded runs, so that hook can read
                    // homeDeviceList.
                    homeDeviceList = deviceListBean.getHomeDeviceList();
                    onDeviceListLoaded();
                } else {
                    ToastUtils.showToast(deviceListBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void initRequest() {
        requestDeviceList = new RequestDeviceListBean();
        requestDeviceList.setUserId(userInfo.getUserId());
        requestDeviceList.setToken(userInfo.getToken());
        requestDeviceList.setHomeId(userInfo.getHomeId());
        loadDeviceList();
    }

    private void onDeviceListLoaded() {
    }
}
