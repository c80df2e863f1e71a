/*
 * Receives the supported device types as strings, or an error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import java.util.List;

public interface IGetSupportDeviceTypeCallback {
    void onGetSupportDeviceTypeFailed(String errorCode, String errorMsg);

    void onGetSupportDeviceTypeSucceed(List<String> list);
}
