/*
 * Stand-in for the EZVIZ (Ys7) Open SDK entry point com.videogo.openapi.EZOpenSDK. The EZVIZ cloud
 * and its cameras are not here: the stand-in keeps the access token the app sets and owns the
 * cameras that joined through its hotspot setup (APWifiConfig.isOnPlatform, com.videogo.wificonfig),
 * each with a small state computed from what it is sent: firmware version and an upgrade that moves
 * it on (one step of 50 % a status query), one SD card whose format runs the same way, its PTZ
 * movement (a START command moves it that way, STOP stills it; each printed), and empty
 * record lists. Any other serial fails as the SDK does for a serial the account does not have,
 * with error 400901 (the code the app's play screens read as "device does not exist").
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {

    /** The device is not on the account (the stand-in has no devices). */
    static final int ERROR_DEVICE_NOT_EXIST = 400901;
    /** A parameter is wrong. */
    static final int ERROR_PARAMETER = 400001;

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;
    private final APWifiConfig apWifiConfig = new APWifiConfig();
    private final Map<String, Camera> cameras = Collections.synchronizedMap(new HashMap<>());

    /** What the stand-in keeps of one camera on the platform. */
    private static final class Camera {
        String currentVersion = "V5.3.0 build 200101";
        final String newestVersion = "V5.3.2 build 201201";
        int upgradeProgress = -1;   // -1: no upgrade running
        boolean rebooting;          // the new firmware is written: one query reports the reboot (status 1)
        int formatRate = -1;        // -1: the card is in use, not formatting
        String moving;              // PTZ: the direction it moves in ("up", ...), null while still
    }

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
        Camera camera = camera(deviceSerial);
        synchronized (camera) {
            boolean old = !camera.currentVersion.equals(camera.newestVersion);
            return new EZDeviceVersion(camera.currentVersion, camera.newestVersion, old ? 1 : 0);
        }
    }

    /**
     * Status 0 while upgrading, then 1 (rebooting, progress 99) for one query once the firmware is written, 2 once
     * done; each query moves a running upgrade on by 50 %.
     */
    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        Camera camera = camera(deviceSerial);
        synchronized (camera) {
            if (camera.upgradeProgress < 0) return new EZDeviceUpgradeStatus(2, 100);
            camera.upgradeProgress = Math.min(100, camera.upgradeProgress + 50);
            if (camera.upgradeProgress < 100) return new EZDeviceUpgradeStatus(0, camera.upgradeProgress);
            if (camera.rebooting = !camera.rebooting) return new EZDeviceUpgradeStatus(1, 99);
            camera.upgradeProgress = -1;
            camera.currentVersion = camera.newestVersion;
            return new EZDeviceUpgradeStatus(2, 100);
        }
    }

    public void upgradeDevice(String deviceSerial) throws BaseException {
        Camera camera = camera(deviceSerial);
        synchronized (camera) {
            if (!camera.currentVersion.equals(camera.newestVersion)) camera.upgradeProgress = 0;
        }
    }

    /** One card, index 0: status 0 (in use) or 3 (formatting); each query moves a format on by 50 %. */
    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        Camera camera = camera(deviceSerial);
        List<EZStorageStatus> storages = new ArrayList<>();
        synchronized (camera) {
            if (camera.formatRate >= 0) camera.formatRate = Math.min(100, camera.formatRate + 50);
            if (camera.formatRate == 100) camera.formatRate = -1;
            storages.add(camera.formatRate < 0 ? new EZStorageStatus(0, 0, 0) : new EZStorageStatus(0, 3, camera.formatRate));
        }
        return storages;
    }

    public void formatStorage(String deviceSerial, int storageIndex) throws BaseException {
        Camera camera = camera(deviceSerial);
        if (storageIndex != 0) throw new BaseException("no storage " + storageIndex, ERROR_PARAMETER);
        synchronized (camera) {
            camera.formatRate = 0;
        }
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        camera(deviceSerial);
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        Camera camera = camera(deviceSerial);
        camera.moving = action == EZConstants.EZPTZAction.EZPTZActionSTART
                ? command.name().substring("EZPTZCommand".length()).toLowerCase() : null;
        System.out.println("[EZVIZ stand-in] camera " + deviceSerial + (camera.moving != null ? " moves " + camera.moving : " stops"));
        return true;
    }

    /** Nothing is recorded here: an owned camera has an empty list. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime)
            throws BaseException {
        camera(deviceSerial);
        return new ArrayList<>();
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar endTime)
            throws BaseException {
        camera(deviceSerial);
        return new ArrayList<>();
    }

    /** Whether a camera with this serial is on the platform (it joined through the hotspot setup). */
    static boolean owns(String deviceSerial) {
        return APWifiConfig.isOnPlatform(deviceSerial);
    }

    private Camera camera(String deviceSerial) throws BaseException {
        if (!owns(deviceSerial)) throw deviceNotExist(deviceSerial);
        return cameras.computeIfAbsent(deviceSerial, serial -> new Camera());
    }

    private static BaseException deviceNotExist(String deviceSerial) {
        return new BaseException("device " + deviceSerial + " does not exist", ERROR_DEVICE_NOT_EXIST);
    }
}
