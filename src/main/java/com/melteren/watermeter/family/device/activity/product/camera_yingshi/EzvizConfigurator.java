package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.app.Application;
import android.content.Intent;

/**
 * Puts an EZVIZ camera on the home Wi-Fi through the camera's own hotspot. The Intent carries the
 * parameters: "wifi_ssid", "wifi_password", "SerialNo", "very_code", "device_hotspot_ssid",
 * "device_hotspot_password" and "USE_MANUAL_AP_CONFIG".
 */
public interface EzvizConfigurator {

    void startConfig(Application application, Intent intent);

    void stop();

    void setConfigListener(ConfigListener listener);

    /**
     * Progress and outcome of a configuration run.
     */
    interface ConfigListener {

        /**
         * A step was reached (see EzvizConfigImpl.STATUS_*).
         */
        void onConfigInfo(int status);

        void onConfigError(int errorCode, String message);

        /**
         * The camera did not come onto the network in time.
         */
        void onConfigTimeout();

        /**
         * The camera has joined the Wi-Fi.
         */
        void onConnectedToWifi();

        /**
         * The camera has reached the EZVIZ platform.
         */
        void onConnectedToPlatform();
    }
}
