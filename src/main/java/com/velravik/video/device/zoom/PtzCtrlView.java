/*
 * View callbacks reporting whether a PTZ command succeeded or failed.
 */
package com.velravik.video.device.zoom;

public interface PtzCtrlView {
    void ptzCtrlSucess();
    void ptzCtrlFail();
}
