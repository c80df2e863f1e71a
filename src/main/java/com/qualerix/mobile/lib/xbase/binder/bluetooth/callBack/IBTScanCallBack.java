/*
 * Receives a Bluetooth device that a scan has found, as its bean.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

public interface IBTScanCallBack {
    void onNewDevicesFound(BTDeviceBean deviceBean);
}
