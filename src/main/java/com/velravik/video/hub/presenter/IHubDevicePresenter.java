/*
 * Starts and stops pairing new sub devices with a hub.
 */
package com.velravik.video.hub.presenter;

public interface IHubDevicePresenter {
    void startAddSubDev();

    void stopAddSubDev();
}
