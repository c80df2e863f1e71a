/*
 * Tells whether sending binding data to a Bluetooth device failed, with the reason, or succeeded.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

public interface IBinderCallBack {
    void onSendFailed(BTDeviceBean deviceBean, BleException failedReason);

    void onSendSucceed(BTDeviceBean deviceBean);
}
