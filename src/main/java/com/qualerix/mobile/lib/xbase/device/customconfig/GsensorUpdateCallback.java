/*
 * Wraps a caller's update callback for a gsensor switch write. Failures are forwarded unchanged.
 * On success the cached device's gsensor entry takes the action captured at construction, and then
 * the caller is told.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class GsensorUpdateCallback implements  IUpdateCustomInfoCallback {

    final CustomConfigManager owner;
    final String deviceId;
    final String action;

    GsensorUpdateCallback(CustomConfigManager host, String deviceId, String action, IUpdateCustomInfoCallback callback){
        this.owner = host;
        this.deviceId = deviceId;
        this.action = action;
        this.callback = callback;
    }

    final IUpdateCustomInfoCallback callback;

    @Override
    public final void onUpdateFailed(String errorCode, String errorMsg) {
        callback.onUpdateFailed(errorCode, errorMsg);
    }

    @Override
    public final void onUpdateSucceed() {
        // A device missing from DeviceManager2 only skips the cache patch; success is still
        // reported.
        RKDevice device = DeviceManager2.getInstance().getDeviceById(deviceId);
        if (device != null) {
            CustomInfoBean gsensor = device.getCustomConfig().getGsensor();
            // A config with no gsensor entry gets a new one attached, so the action is not lost.
            if (gsensor == null) {
                gsensor = new CustomInfoBean();
                device.getCustomConfig().setGsensor(gsensor);
            }
            // oldAction and action are set alike, so a confirmed value shows no pending
            // difference.
            gsensor.setOldAction(this.action);
            gsensor.setAction(this.action);
        }
        callback.onUpdateSucceed();
    }
}
