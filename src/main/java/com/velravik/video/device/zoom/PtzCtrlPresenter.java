/*
 * Presenter contract that sends one PTZ command to a given device.
 */
package com.velravik.video.device.zoom;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;

public interface PtzCtrlPresenter {
    void ptzControl(Device device, PTZ ptz);
}
