/*
 * Adapts an IBTSendCallBack to an IBinderCallBack for sends whose reply content is not needed.
 * Every response, whatever its data, is reported as onSendSucceed for the device. Failures are
 * forwarded with the same exception.
 */
package com.qualerix.mobile.lib.xbase.binder;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

final class BinderCallBackAdapter implements IBTSendCallBack {

    final BinderConfigRequester binder;

    final IBinderCallBack callBack;

    BinderCallBackAdapter(BinderConfigRequester binder, IBinderCallBack callBack) {
        this.binder = binder;
        this.callBack = callBack;
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object data) {
        // The reply data is discarded here, so only the device reaches the success callback.
        notifySucceed(btDeviceBean);
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException bleException) {
        callBack.onSendFailed(btDeviceBean, bleException);
    }

    private void notifySucceed(BTDeviceBean btDeviceBean) {
        callBack.onSendSucceed(btDeviceBean);
    }
}
