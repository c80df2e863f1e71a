/*
 * Stand-in for the Tuya smart-device SDK's network-pairing entry com.tuya.smart.config.TuyaConfig.
 * Pairing sends the Wi-Fi name, password and pairing token to devices in range (EZ mode over Wi-Fi
 * broadcast, or a wired gateway on the LAN); the app then learns of paired devices from its own
 * server. Here the devices in range are the device stand-in (device.stub.DeviceStandIn): start hands
 * it the Wi-Fi and token and one device pairs with them; without it no device is in range. Stop ends it.
 */
package com.tuya.smart.config;

import android.content.Context;

import device.stub.DeviceStandIn;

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
            DeviceStandIn devices = DeviceStandIn.current();
            if (devices != null) devices.tuyaPairing(ssid, password, token);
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
            DeviceStandIn devices = DeviceStandIn.current();
            if (devices != null) devices.tuyaPairing("(wired LAN)", "", token);
        }

        public void stopConfig() {
            running = false;
        }
    }
}
