// Stands in for OkSocket 1.x com.xuhao.android.libsocket.sdk.bean.IPulseSendable (not served): a heartbeat packet.
package com.xuhao.android.libsocket.sdk.bean;

public interface IPulseSendable extends ISendable {
}
