/*
 * Receives a MediaSeekToData through onSucceed, or an error code and message through onFailed.
 */
package com.qualerix.mobile.lib.xbase.media.callback;

import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;

public interface ISeekToCallback {
    void onFailed(String errorCode, String errorMsg);

    void onSucceed(MediaSeekToData data);
}
