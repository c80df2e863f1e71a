/*
 * Declares starting and stopping the search for nearby devices.
 */
package com.velravik.video.addDevice.presenter;

public interface ISearchDevPresenter {
    void startSearchDevice();

    void stopSearchDevice();
}
