/*
 * Asks the connected device for its Wi-Fi list. It prepares the binder, builds a request with the
 * "getWifiList" topic, and sends it with a type token for List<WifiBean> and a WifiListCallBack
 * that reports back to this request's callback.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfRequestBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IGetWifiListCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.lang.reflect.Type;

final class WifiListRequest implements Runnable {

    final BinderConfigRequester binder;

    final IGetWifiListCallBack callBack;

    WifiListRequest(BinderConfigRequester binder, IGetWifiListCallBack callBack) {
        this.binder = binder;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        binder.prepareRequest();
        int version = BTStateManager.getInstance().getVersion();
        // Only protocol version 2 supports this request, and every other version fails at once
        // with ble_version_error.
        if (version == 2) {
            String requestBean = BdfRequestBean.newBuilder()
                    .topic("getWifiList").toJson();
            Logger.d("getWifiList is called json=" + requestBean);
            // This type is used to decode the envelope's data part into List<WifiBean>.
            Type type = new WifiListTypeToken(this).getType();
            binder.sendRequest(requestBean, new WifiListCallBack(this), type, "response");
        } else {
            callBack.onGetFailed(binder.getConnectedDevice(), new BleException("ble_version_error"));
        }
    }
}
