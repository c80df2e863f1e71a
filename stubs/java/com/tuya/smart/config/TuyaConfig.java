/*
 * Stand-in for the Tuya smart-device SDK's network-pairing entry com.tuya.smart.config.TuyaConfig.
 * Pairing sends the Wi-Fi name, password and pairing token to devices in range (EZ mode over Wi-Fi
 * broadcast, or a wired gateway on the LAN); the app then learns of paired devices from its own
 * server. No device is here and nothing is sent: start records the request, stop ends it.
 */
package com.tuya.smart.config;

import android.content.Context;

public class TuyaConfig {

    private static final EZConfig EZ_INSTANCE = new EZConfig();
    private static final WiredConfig WIRED_INSTANCE = new WiredConfig();

    public static EZConfig getEZInstance() {
        return EZ_INSTANCE;
    }

    public static WiredConfig getWiredConfigInstance() {
        return WIRED_INSTANCE;
    }

    /** EZ-mode pairing of Wi-Fi devices. */
    public static class EZConfig {
        private volatile boolean running;

        public void startConfig(String ssid, String password, String token) {
            running = true;
        }

        public void stopConfig() {
            running = false;
        }
    }

    /** Pairing of a gateway wired to the LAN. */
    public static class WiredConfig {
        private volatile boolean running;

        public void startConfig(Context context, String token) {
            running = true;
        }

        public void stopConfig() {
            running = false;
        }
    }
}
