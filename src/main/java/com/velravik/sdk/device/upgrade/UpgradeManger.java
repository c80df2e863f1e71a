package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import u.g_2;

public interface UpgradeManger {

    g_2<Upgrade> create(String deviceId, String url, UpgradeType upgradeType, String sessionKey);
}
