/*
 * Receives a device's custom configuration, or an error code and message when fetching it fails.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;

public interface IGetCustomConfigCallback {
    void onGetCustomInfoFailed(String errorCode, String errorMsg);

    void onGetCustomInfoSucceed(CustomConfigBean config);
}
