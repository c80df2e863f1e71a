/*
 * Receives the Wi-Fi networks a Bluetooth device reports, or the failure of asking for them. Both
 * outcomes name the device concerned.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import java.util.List;

public interface IGetWifiListCallBack {
    void onGetFailed(BTDeviceBean deviceBean, BleException bleException);

    void onGetSuccess(BTDeviceBean deviceBean, List<WifiBean> wifiList);
}
