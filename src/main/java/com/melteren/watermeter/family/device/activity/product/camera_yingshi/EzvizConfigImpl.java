package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Hotspot configuration of an EZVIZ camera (start/release are the same as startConfig/stop). A
 * run checks its parameters, reports that it started and then waits for the camera: the adding
 * screen learns from the server when the camera is online and stops the run; when that has not
 * happened within CONFIG_TIMEOUT_MS the run ends with onConfigTimeout.
 *
 * Handing the Wi-Fi to the camera over its hotspot is done by the EZVIZ SDK's Wi-Fi
 * configuration, which the SDK stand-in here does not have (there is no camera to reach), so a
 * run here only waits, as a run with a camera that never answers does.
 */
public class EzvizConfigImpl implements EzvizConfigurator, EzvizConfig {

    /** The run started. */
    public static final int STATUS_STARTED = 0;
    /** Error: a required parameter (Wi-Fi name, serial number, hotspot name) is missing. */
    public static final int ERROR_PARAMS = -1;
    /** How long a run waits for the camera: the 100 s the adding screen counts down. */
    public static final long CONFIG_TIMEOUT_MS = 100_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConfigListener listener;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onConfigTimeout();
            }
        }
    };

    @Override
    public void setConfigListener(ConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void startConfig(Application application, Intent intent) {
        handler.removeCallbacks(timeout);
        String ssid = intent.getStringExtra("wifi_ssid");
        String serial = intent.getStringExtra("SerialNo");
        String hotspot = intent.getStringExtra("device_hotspot_ssid");
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(serial) || TextUtils.isEmpty(hotspot)) {
            if (listener != null) {
                listener.onConfigError(ERROR_PARAMS, "missing wifi ssid, serial number or hotspot name");
            }
            return;
        }
        if (listener != null) {
            listener.onConfigInfo(STATUS_STARTED);
        }
        handler.postDelayed(timeout, CONFIG_TIMEOUT_MS);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(timeout);
    }

    @Override
    public void start(Application application, Intent intent) {
        startConfig(application, intent);
    }

    @Override
    public void release() {
        stop();
    }
}
