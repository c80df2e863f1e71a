/*
 * Declares checking a device's state by its id and adding it with a check code.
 */
package com.velravik.video.addDevice.presenter;

public interface IAddDevicePresenter {
    void addDevice(String deviceId, String checkCode);

    void checkDevStatus(String deviceId);
}
