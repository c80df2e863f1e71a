/*
 * Bridges the send result of a Wi-Fi list request to that request's own callBack. The response
 * object is cast to List<WifiBean> and delivered through onGetSuccess. Send failures go to
 * onGetFailed with the same exception.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.util.List;

final class WifiListCallBack implements IBTSendCallBack {

    final WifiListRequest request;

    WifiListCallBack(WifiListRequest request) {
        this.request = request;
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object data) {
        // noinspection unchecked
        List<WifiBean> list = (List<WifiBean>) data;
        // The cast is unchecked, so an element of the wrong type is only detected later, as a
        // ClassCastException, when the consumer reads it.
        notifySuccess(btDeviceBean, list);
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException bleException) {
        request.callBack.onGetFailed(btDeviceBean, bleException);
    }

    private void notifySuccess(BTDeviceBean btDeviceBean, List<WifiBean> wifiBeans) {
        request.callBack.onGetSuccess(btDeviceBean, wifiBeans);
    }
}
