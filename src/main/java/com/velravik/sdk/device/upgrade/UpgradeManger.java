/*
 * Factory contract that asynchronously yields an upgrade session for one device and source.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import rx.Observable;

public interface UpgradeManger {

    Observable<Upgrade> create(String deviceId, String url, UpgradeType upgradeType, String sessionKey);
}
