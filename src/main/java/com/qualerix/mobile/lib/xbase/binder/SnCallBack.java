/*
 * Handles the reply to a serial-number request by casting it to String, logging it and storing it
 * with setSn on the BTStateManager singleton. Failures are ignored, so on a failed request this
 * class does not call setSn.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTStateManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

final class SnCallBack implements IBTSendCallBack {

    final BinderConfigRequester binder;

    SnCallBack(BinderConfigRequester binder) {
        this.binder = binder;
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object response) {
        String data = (String) response;
        Logger.d("getSn success data=" + data);
        // A null response passes the cast without error and is handed to setSn as null.
        BTStateManager.getInstance().setSn(data);
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException bleException) {

    }
}
