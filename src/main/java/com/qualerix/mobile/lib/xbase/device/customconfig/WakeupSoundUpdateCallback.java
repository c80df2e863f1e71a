/*
 * Wraps a caller's update callback for a wake-up sound effects switch write. Failures are
 * forwarded as they are. On success the cached device's wakeupSoundEffects entry takes the action
 * captured at construction, and then the caller is told.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class WakeupSoundUpdateCallback implements  IUpdateCustomInfoCallback {

    final CustomConfigManager owner;
    final String deviceId;
    final String action;

    WakeupSoundUpdateCallback(CustomConfigManager host, String deviceId, String action, IUpdateCustomInfoCallback callback){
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
        // A device absent from DeviceManager2 skips only the cache patch; the caller still hears
        // success.
        RKDevice device = DeviceManager2.getInstance().getDeviceById(deviceId);
        if (device != null) {
            CustomInfoBean wakeupSoundEffects = device.getCustomConfig().getWakeupSoundEffects();
            // A config with no wakeupSoundEffects entry gets a new one attached, so the action is
            // kept.
            if (wakeupSoundEffects == null) {
                wakeupSoundEffects = new CustomInfoBean();
                device.getCustomConfig().setWakeupSoundEffects(wakeupSoundEffects);
            }
            // Both oldAction and action take the sent value, so after a confirmed update the two
            // no longer differ.
            wakeupSoundEffects.setOldAction(this.action);
            wakeupSoundEffects.setAction(this.action);
        }
        callback.onUpdateSucceed();
    }
}
