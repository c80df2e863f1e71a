package com.briririo.cameramodule.callback;

/**
 * Whether a camera operation succeeded.
 */
public interface IPlayStatusCallBack {

    void playResponse(boolean isSuccess);
}
