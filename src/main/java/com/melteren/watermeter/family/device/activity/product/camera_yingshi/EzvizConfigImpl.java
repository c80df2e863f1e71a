package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.wificonfig.APWifiConfig;

/**
 * Hotspot configuration of an EZVIZ camera (start/release are the same as startConfig/stop). A
 * run checks its parameters, reports that it started and hands the Wi-Fi to the camera through
 * the EZVIZ SDK's hotspot configuration, whose steps reach the listener on the main thread: the
 * camera joined the Wi-Fi (onConnectedToWifi) and reached the platform (onConnectedToPlatform).
 * When the camera has not joined within CONFIG_TIMEOUT_MS the run ends with onConfigTimeout.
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
            EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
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
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
        EZOpenSDK.getInstance().startAPConfigWifiWithSsid(ssid, intent.getStringExtra("wifi_password"), serial,
                intent.getStringExtra("very_code"), hotspot, intent.getStringExtra("device_hotspot_password"),
                !intent.getBooleanExtra("USE_MANUAL_AP_CONFIG", false), new APWifiConfig.APConfigCallback() {
                    @Override
                    public void onInfo(final int code, String info) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) {
                                    return;
                                }
                                listener.onConfigInfo(code);
                                if (code == APWifiConfig.INFO_CONNECTED_TO_WIFI) {
                                    handler.removeCallbacks(timeout);
                                    listener.onConnectedToWifi();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onConnectedToPlatform();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int code, final String description) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.removeCallbacks(timeout);
                                if (listener != null) {
                                    listener.onConfigError(code, description);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void stop() {
        handler.removeCallbacks(timeout);
        EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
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
