package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.camera.IPCamera;

/**
 * Connection status of a camera (IPCamera.DEF_CONNECTION_*).
 */
public interface IPCameraCallback {

    void onConnectionStatusChanged(IPCamera camera, int status);
}
