package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;

import java.util.List;

import u.g_2;

/**
 * Data source for the main page: the user's device list and logout.
 */
public interface MainModel {

    g_2<List<Device>> getDevices();

    g_2<UserLogoutResult> logout();
}
