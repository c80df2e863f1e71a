/*
 * Receives the result of sending data to a Bluetooth device: the device's response as an untyped
 * object, or the failure.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

public interface IBTSendCallBack {
    void onResponse(BTDeviceBean deviceBean, Object data);

    void onSendFailed(BTDeviceBean deviceBean, BleException bleException);
}
