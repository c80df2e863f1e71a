package com.briririo.cameramodule.callback;

/**
 * Outcome of opening and of stopping a talk or listen session.
 */
public interface TalkWayStausCallBack {

    void onOpenStatus(boolean isSuccess);

    void onStopStatus(boolean isSuccess);
}
