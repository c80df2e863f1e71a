/*
 * Declares a native method that sends a byte array, and a callback that logs the bytes passed back
 * as a string.
 */
package com.melteren.watermeter.huawei;

import com.melteren.watermeter.util.LogUtils;

public class HuaweiLib {

    /**
     * 调用内核接口发送数据
     */
    private static native void SendCmd(byte[] data);

    public static void sendData(byte[] data) {
    }

    /**
     * 底层回调函数回传
     */
    public void onCallBack(byte[] data) {
        LogUtils.logDebug("huawei doOnCallBack====" + new String(data));
    }
}
