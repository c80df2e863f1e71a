/*
 * Runs one device bind request, picking the wire format from the protocol version held by
 * BTStateManager. The binder is prepared first, then the version is read and the bind is sent
 * through the binder with the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

final class DeviceBindTask implements Runnable {

    final BinderConfigRequester binder;

    final DeviceBinderData deviceData;

    final IBinderCallBack callBack;

    DeviceBindTask(BinderConfigRequester binder,
                   DeviceBinderData deviceData,
                   IBinderCallBack callBack) {
        this.binder = binder;
        this.deviceData = deviceData;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        binder.prepareRequest();
        int version = BTStateManager.getInstance().getVersion();
        // Version 1 sends the device data serialized to a JSON string, and version 2 hands the
        // object to the binder. Any other value, such as 0, fails at once with ble_version_error
        // against the binder's connected device.
        switch (version) {
            case 1:
                binder.bindWithJson(JsonUtils.toJson(deviceData), callBack);
                break;
            case 2:
                binder.bindWithBinderData(deviceData, callBack);
                break;
            default:
                Logger.w("bind version not support verison=" + version);
                callBack.onSendFailed(binder.getConnectedDevice(), new BleException("ble_version_error"));
                break;
        }
    }
}
