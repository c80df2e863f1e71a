/*
 * Turns the remote device-list response into an update of DeviceManager2's cache and a report to
 * the caller's IGetDeviceListCallback. On failure it forwards the error and resets the shared
 * DeviceManager2.lastUpdateTime to 0. On success the cache is cleared when the body is empty or
 * nothing parses, and otherwise receives the parsed list through updateDeviceList. Every success
 * path reports manager.getCachedDevices() rather than the parsed list, so the caller sees what the
 * cache holds after the change.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

import java.util.List;

/**
 * 获取设备列表回调包装
 */
final class DeviceListResponseCallback implements RKRapiResponseCallback {

    /**
     * Host whose cache is cleared or updated before each success report.
     */
    final DeviceManager2 manager;
    final IGetDeviceListCallback callback;

    DeviceListResponseCallback(DeviceManager2 host, IGetDeviceListCallback callback){
        this.manager = host;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("get remote device list failed with errorCode: " + errorCode + ", errorMsg: " + errorMsg);
        callback.onGetDeviceListFailed(errorCode, errorMsg);
        // Resets the static timestamp shared by all DeviceManager2 users to 0; this happens after
        // the caller has already been told of the failure.
        DeviceManager2.lastUpdateTime.getAndSet(0L);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        String result = response.getStringResult();
        if (TextUtils.isEmpty(result)) {
            Logger.i("get remote device list empty");
            // if no device, reset cache directly
            manager.clearDeviceList();
            callback.onGetDeviceListSucceed(manager.getCachedDevices());
            return;
        }

        // get list
        List<RKDevice> list = JsonUtils.fromJsonList(result, RKDevice.class);
        if(CollectionUtils.isEmpty(list)){
            // no device parsed, reset cache and report the empty cache
            manager.clearDeviceList();
            callback.onGetDeviceListSucceed(manager.getCachedDevices());
            return;
        }
        // update cache
        manager.updateDeviceList(list);
        // response immediately
        callback.onGetDeviceListSucceed(manager.getCachedDevices());
    }


}
