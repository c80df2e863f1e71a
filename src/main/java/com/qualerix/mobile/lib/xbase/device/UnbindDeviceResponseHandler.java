/*
 * Receives the RAPI reply to an unbind request for one device. A failure is logged and forwarded.
 * A success removes the device from DeviceManager2 before the caller is told.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * Description: Rapi Response handler for handle the Response of the unbind request
 */
final class UnbindDeviceResponseHandler implements RKRapiResponseCallback {


    final String deviceId;
    final IUnbindDeviceCallback callback;

    UnbindDeviceResponseHandler(String deviceId, IUnbindDeviceCallback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        Logger.e("unbindDevice device: " + deviceId + " failed with errorCode: " + errCode + ", errorMsg: " + errMsg);
        callback.onUnbindDeviceFailed(errCode, errMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        Logger.i("unbindDevice device: " + deviceId + " success");
        // Removal comes first so that the caller, once notified, no longer finds the device in the
        // cache; the response body itself is not read.
        DeviceManager2.getInstance().removeDevice(deviceId);
        callback.onUnbindDeviceSucceed();
    }

}
