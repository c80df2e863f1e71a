package com.briririo.cameramodule.callback;

/**
 * Timing of each received video frame, for a time line.
 */
public interface TimeLineCallBack {

    void getFrameTimeInmillis(int corruptFlag, float timeInSeconds, byte frameType, byte resolution, int frameNumber);
}
