/*
 * Stand-in for the EZVIZ (Ys7) Open SDK entry point com.videogo.openapi.EZOpenSDK. The EZVIZ cloud
 * and its cameras are not here: the stand-in keeps the access token the app sets and owns no
 * camera, so every call about a device fails as the SDK does for a serial the account does not
 * have, with error 400901 (the code the app's play screens read as "device does not exist").
 * The hotspot Wi-Fi configuration of a new camera is run by APWifiConfig (com.videogo.wificonfig).
 * No network access.
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.wificonfig.APWifiConfig;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {

    /** The device is not on the account (the stand-in has no devices). */
    static final int ERROR_DEVICE_NOT_EXIST = 400901;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;
    private final APWifiConfig apWifiConfig = new APWifiConfig();

    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Puts the camera on the router's Wi-Fi through its hotspot; the callback hears the steps. False when a
     * configuration is already running.
     */
    public boolean startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial, String verifyCode,
                                             String deviceHotspotSsid, String deviceHotspotPwd,
                                             boolean autoConnectToDeviceHotspot, APWifiConfig.APConfigCallback callback) {
        return apWifiConfig.start(ssid, password, deviceSerial, verifyCode, deviceHotspotSsid, deviceHotspotPwd, callback);
    }

    public void stopAPConfigWifiWithSsid() {
        apWifiConfig.stop();
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public void upgradeDevice(String deviceSerial) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public void formatStorage(String deviceSerial, int storageIndex) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime)
            throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar endTime)
            throws BaseException {
        throw deviceNotExist(deviceSerial);
    }

    private static BaseException deviceNotExist(String deviceSerial) {
        return new BaseException("device " + deviceSerial + " does not exist", ERROR_DEVICE_NOT_EXIST);
    }
}
