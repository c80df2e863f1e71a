/*
 * Reports whether changing a TTS value succeeded, or gives its error code and message.
 */
package com.qualerix.mobile.lib.xbase.device.callback;

public interface IChangeTTSValueCallback {
    void onChangeTTSValueFailed(String errorCode, String errorMsg);

    void onChangeTTSValueSucceed();
}
