/*
 * Wraps another send callback so that the device's raw string reply is parsed as a BdfResponseBean
 * JSON envelope before the wrapped callBack sees it. An empty reply, a reply that cannot be
 * parsed, or an envelope with a negative sCode becomes onSendFailed with a BleException. Otherwise
 * only the envelope's data payload goes on to callBack.onResponse. Transport failures pass
 * straight through unchanged.
 */
package com.qualerix.mobile.lib.xbase.binder;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bean.BdfResponseBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTSendCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;

import java.lang.reflect.Type;

final class BdfResponseCallBack implements IBTSendCallBack {

    final BinderConfigRequester binder;

    final IBTSendCallBack callBack;

    /**
     * Type of the envelope's payload, given to JsonUtils.fromJson with BdfResponseBean.class so
     * that getData() comes back already typed.
     */
    final Type type;

    BdfResponseCallBack(BinderConfigRequester binder, IBTSendCallBack callBack, Type type) {
        this.binder = binder;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    public final void onResponse(BTDeviceBean btDeviceBean, Object response) {
        // The cast assumes the transport delivers a String, so any other object type throws
        // ClassCastException here.
        String data = (String) response;
        Logger.d("--------onResponse btDeviceBean= " + btDeviceBean + " ;data=" + data);
        if (TextUtils.isEmpty(data)) {
            Logger.e("onResponse data str empty  ");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "data str is empty"));
            return;
        }
        BdfResponseBean responseBean = JsonUtils.fromJson(data, BdfResponseBean.class, type);
        if (null == responseBean) {
            Logger.e("onResponse BdfResponseBean format error");
            callBack.onSendFailed(btDeviceBean, new BleException("-1", "bdfResponseBean is empty"));
        } else {
            // code starts at 0, so a missing or non-numeric sCode counts as success. For example,
            // "abc" fails to parse, code stays 0, and the data is forwarded, while "-2" yields a
            // failure carrying "-2" and sMsg.
            int code = 0;
            if (!TextUtils.isEmpty(responseBean.getSCode())) {
                try {
                    code = Integer.parseInt(responseBean.getSCode());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Only negative codes are errors, so "0" and "200" both forward the payload.
            if (code < 0) {
                Logger.e("onResponse BdfResponseBean format error");
                callBack.onSendFailed(btDeviceBean, new BleException(responseBean.getSCode(), responseBean.getSMsg()));
            } else {
                callBack.onResponse(btDeviceBean, responseBean.getData());
            }
        }
    }

    @Override
    public final void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
        Logger.e("------onResponse failed  btDeviceBean=" + btDeviceBean + " bleException" + e);
        callBack.onSendFailed(btDeviceBean, e);
    }
}
