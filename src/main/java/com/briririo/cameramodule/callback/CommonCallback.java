package com.briririo.cameramodule.callback;

/**
 * Success or failure code of a camera module call.
 */
public interface CommonCallback {

    void onSuccess(int code);

    void onFailed(int code);
}
