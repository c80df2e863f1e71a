/*
 * Stand-in for the EZVIZ (Ys7) Open SDK's hotspot (AP) Wi-Fi configuration, com.videogo.wificonfig.APWifiConfig, as
 * EZOpenSDK.startAPConfigWifiWithSsid runs it. One camera is in setup mode near the phone, known by its label
 * (-Dezviz.camera=SERIAL:CODE, default C12345678:ABCDEF); its hotspot is "EZVIZ_" + serial with the password
 * "EZVIZ_" + verification code. A run checks the hotspot name and password it is given against that camera's (a
 * wrong serial finds no hotspot, a wrong code is refused) and reports the steps of the camera joining: the phone
 * reaches the hotspot, hands over the router's Wi-Fi, the camera joins the Wi-Fi, then reaches the platform
 * (onSuccess). The camera is then on the platform (isOnPlatform). No network access: the steps are reported from a
 * thread of its own.
 */
package com.videogo.wificonfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class APWifiConfig {

    /** Steps reported through onInfo. */
    public static final int INFO_CONNECTED_TO_HOTSPOT = 1;
    public static final int INFO_WIFI_SENT = 2;
    public static final int INFO_CONNECTED_TO_WIFI = 3;

    /** Errors reported through onError. */
    public static final int ERROR_PARAMS = 1001;
    public static final int ERROR_HOTSPOT_NOT_FOUND = 1002;
    public static final int ERROR_HOTSPOT_PASSWORD = 1003;

    /** How long each step of the camera's joining takes, milliseconds. */
    static final long STEP_MILLIS = 300;

    /** The label (serial:verification code) of the camera in setup mode near the phone. */
    static final String CAMERA_PROPERTY = "ezviz.camera";

    private static final Set<String> onPlatform = Collections.synchronizedSet(new HashSet<>());

    /** The progress and end of a configuration run. */
    public abstract static class APConfigCallback {
        public abstract void onSuccess();

        public abstract void onInfo(int code, String info);

        public abstract void onError(int code, String description);
    }

    private volatile Thread run;

    /** Whether the camera with this serial has joined a Wi-Fi and reached the platform. */
    public static boolean isOnPlatform(String deviceSerial) {
        return deviceSerial != null && onPlatform.contains(deviceSerial);
    }

    /** Starts a run; false when one is already running. */
    public synchronized boolean start(String ssid, String password, String deviceSerial, String verifyCode,
                                      String hotspotSsid, String hotspotPassword, APConfigCallback callback) {
        if (run != null) return false;
        Thread thread = new Thread(() -> steps(ssid, password, deviceSerial, verifyCode, hotspotSsid, hotspotPassword, callback),
                "ezviz-ap-config");
        thread.setDaemon(true);
        run = thread;
        thread.start();
        return true;
    }

    public synchronized void stop() {
        if (run != null) run.interrupt();
        run = null;
    }

    private void steps(String ssid, String password, String deviceSerial, String verifyCode,
                       String hotspotSsid, String hotspotPassword, APConfigCallback callback) {
        Thread self = Thread.currentThread();
        try {
            if (empty(ssid) || empty(deviceSerial) || empty(hotspotSsid)) {
                callback.onError(ERROR_PARAMS, "wifi ssid, device serial and hotspot are required");
                return;
            }
            Thread.sleep(STEP_MILLIS);
            String[] label = System.getProperty(CAMERA_PROPERTY, "C12345678:ABCDEF").split(":", 2);
            if (!hotspotSsid.equals("EZVIZ_" + label[0])) {
                callback.onError(ERROR_HOTSPOT_NOT_FOUND, "no hotspot " + hotspotSsid);
                return;
            }
            if (!("EZVIZ_" + label[1]).equals(hotspotPassword)) {
                callback.onError(ERROR_HOTSPOT_PASSWORD, "wrong password for hotspot " + hotspotSsid);
                return;
            }
            callback.onInfo(INFO_CONNECTED_TO_HOTSPOT, hotspotSsid);
            Thread.sleep(STEP_MILLIS);
            callback.onInfo(INFO_WIFI_SENT, ssid);
            Thread.sleep(STEP_MILLIS);
            callback.onInfo(INFO_CONNECTED_TO_WIFI, ssid);
            Thread.sleep(STEP_MILLIS);
            onPlatform.add(label[0]);
            System.out.println("[EZVIZ stand-in] camera " + label[0] + " joined '" + ssid + "' and the platform");
            callback.onSuccess();
        } catch (InterruptedException stopped) {
            // stop() ends the run
        } finally {
            synchronized (this) {
                if (run == self) run = null;
            }
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
