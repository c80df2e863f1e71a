package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;

import com.melteren.watermeter.base.BaseActivity;

/**
 * The remote-control state of the Beam screens under the name they use; it is kept by the shared
 * RemoteControlSession.
 */
public class RemoteControlManager {

    private final RemoteControlSession session;

    private RemoteControlManager(RemoteControlSession session) {
        this.session = session;
    }

    public static RemoteControlManager getInstance(Context context) {
        return new RemoteControlManager(RemoteControlSession.getInstance(context));
    }

    public void setCurrentDeviceName(String name) {
        session.setCurrentDeviceName(name);
    }

    public void setCurrentDeviceId(long deviceId) {
        session.setCurrentDeviceId(deviceId);
    }

    public String getRollCode() {
        return session.getRollCode();
    }

    /**
     * True when the session's Bluetooth link is already connected to the device (see
     * RemoteControlSession.connectBluetooth).
     */
    public boolean connectBluetooth(BaseActivity activity, String macAddress, boolean standard) {
        return session.connectBluetooth(activity, macAddress, standard);
    }
}
