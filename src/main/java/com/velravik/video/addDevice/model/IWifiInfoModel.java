/*
 * Model contract for Wi-Fi details: cached info looked up by SSID, the phone's current connection,
 * and its SSID.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IWifiInfoModel extends IBaseModel {

    /**
     * 获取缓存中的Wifi信息
     */
    Observable<WifiInfoEntity> obtainWifiInfoFromCache(String ssid);

    /**
     * 获取当前设备所连接的wifi信息
     */
    Observable<WifiInfoEntity> obtainWifiInfoFromPhone();

    /**
     * 获取当前设备所连接的Wifi
     */
    Observable<String> obtainCurrentSsid();
}
