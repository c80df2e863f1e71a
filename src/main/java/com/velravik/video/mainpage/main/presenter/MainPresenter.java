/*
 * Page actions: load the device list remotely, and log out.
 */
package com.velravik.video.mainpage.main.presenter;

public interface MainPresenter {
    void loadDevicesRemote();

    void logout();
}
