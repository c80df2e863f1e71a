/*
 * Callbacks for the device list page: show or hide loading, an error text, the device list, an
 * empty page, an error page, and the logout state.
 */
package com.velravik.video.mainpage.main.view;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

/** The device list page. */
public interface MainView extends IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showDeviceListPage(List<Device> deviceList);

    void showEmptyPage();

    void showErrorPage();

    void notifyLogoutState(String state);
}
