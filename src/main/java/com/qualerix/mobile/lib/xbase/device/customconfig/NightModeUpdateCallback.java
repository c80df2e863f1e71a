/*
 * Wraps a night-mode update callback. Failures are forwarded unchanged. On success the
 * NightModeBean that was sent is set on the device captured at construction, and then the caller
 * is told. The device is resolved once, when the wrapper is built, so a device not found at that
 * point means success is reported without any cache write.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class NightModeUpdateCallback implements IUpdateCustomInfoCallback {

    final CustomConfigManager owner;
    /**
     * Captured when the update starts; may be null.
     */
    final RKDevice device;
    final NightModeBean nightMode;

    NightModeUpdateCallback(CustomConfigManager host, RKDevice device, NightModeBean nightModeBean, IUpdateCustomInfoCallback callback){
        this.owner = host;
        this.device = device;
        this.nightMode = nightModeBean;
        this.callback = callback;
    }

    final IUpdateCustomInfoCallback callback;

    @Override
    public final void onUpdateFailed(String errorCode, String errorMsg) {
        callback.onUpdateFailed(errorCode, errorMsg);
    }

    @Override
    public final void onUpdateSucceed() {
        // Without a device only the caller is notified.
        if(this.device != null) {
            this.device.getCustomConfig().setNightMode(this.nightMode);
        }
        callback.onUpdateSucceed();
    }
}
