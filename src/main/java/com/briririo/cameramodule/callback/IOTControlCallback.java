package com.briririo.cameramodule.callback;

/**
 * Result of one control command sent through Commands: iotError when it could not be sent or the
 * device answered with an error, iotResponse with the reply bytes otherwise.
 */
public interface IOTControlCallback {

    void iotError(String error);

    int iotResponse(int channel, String uid, int ioType, byte[] data);
}
