package com.briririo.cameramodule.callback;

/**
 * Whether a camera query or setting succeeded, with the value the camera reported.
 */
public interface IValueCallback {

    void response(boolean isSuccess, Object value);
}
