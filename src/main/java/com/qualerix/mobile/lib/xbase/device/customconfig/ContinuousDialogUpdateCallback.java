/*
 * Wraps a caller's IUpdateCustomInfoCallback for a continuous-dialog switch update. Failures pass
 * straight through. On success the cached device's continuousDialog entry takes the action
 * captured at construction, so the cache shows the value that was sent, not one read back from the
 * server.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;

final class ContinuousDialogUpdateCallback implements  IUpdateCustomInfoCallback {

    final CustomConfigManager owner;
    final String deviceId;
    final String action;

    ContinuousDialogUpdateCallback(CustomConfigManager host, String deviceId, String action, IUpdateCustomInfoCallback callback){
        this.owner = host;
        this.deviceId = deviceId;
        this.action = action;
        this.callback = callback;
    }

    final IUpdateCustomInfoCallback callback;

    @Override
    public final void onUpdateFailed(String errorCode, String msg) {
        callback.onUpdateFailed(errorCode, msg);
    }

    @Override
    public final void onUpdateSucceed() {
        // If the device is not cached, only the cache patch is skipped; the caller is still told
        // of success.
        RKDevice device = DeviceManager2.getInstance().getDeviceById(this.deviceId);
        if (device != null) {
            CustomInfoBean continuousDialog = device.getCustomConfig().getContinuousDialog();
            // A config with no continuousDialog entry gets a fresh one attached, so the new action
            // is kept.
            if (continuousDialog == null) {
                continuousDialog = new CustomInfoBean();
                device.getCustomConfig().setContinuousDialog(continuousDialog);
            }
            // Both oldAction and action take the new value, so after a confirmed update the two no
            // longer differ.
            continuousDialog.setOldAction(this.action);
            continuousDialog.setAction(this.action);
        }
        callback.onUpdateSucceed();
    }
}
