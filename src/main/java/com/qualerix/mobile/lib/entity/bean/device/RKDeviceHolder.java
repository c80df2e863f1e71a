/*
 * Pairs an RKDevice with Bluetooth details in a BluetoothBean and an enabled flag. The constructor
 * and all accessors are private, so code outside this class can reach only the public
 * bluetoothBean field.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.xbase.mini.bean.BluetoothBean;

/**
 * Description: 含有蓝牙信息的设备类
 */
public final class RKDeviceHolder {

    private RKDevice device;

    public BluetoothBean bluetoothBean;

    private boolean enabled;

    private RKDeviceHolder(RKDevice device) {
        this.device = device;
    }

    private BluetoothBean getBluetoothBean() {
        return bluetoothBean;
    }

    private RKDevice getDevice() {
        return device;
    }

    private boolean isEnabled() {
        return enabled;
    }

    private void setBluetoothBean(BluetoothBean bluetoothBean) {
        this.bluetoothBean = bluetoothBean;
    }

    private void setDevice(RKDevice device) {
        this.device = device;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
