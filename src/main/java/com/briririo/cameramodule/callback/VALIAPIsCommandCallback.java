package com.briririo.cameramodule.callback;

/**
 * Sees every reply (or error code) that Commands receives for a device.
 */
public interface VALIAPIsCommandCallback {

    void onIOCtrlRecvCB(int errorCode, String uid, int channel, int ioType, byte[] data, boolean removed);
}
