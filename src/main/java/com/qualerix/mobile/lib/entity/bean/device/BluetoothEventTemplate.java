/*
 * Bundles a Bluetooth device list, the current device and a completion flag into one bean with
 * accessors and a toString.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.mini.bean.BluetoothBean;

import java.util.List;

public class BluetoothEventTemplate extends BaseBean {

    private BluetoothBean currentDevice;
    private List<BluetoothBean> deviceList;
    private boolean is_completed;

    public BluetoothBean getCurrentDevice() {
        return currentDevice;
    }

    public List<BluetoothBean> getDeviceList() {
        return deviceList;
    }

    /**
     * The flag defaults to false until set_completed is called. deviceList and currentDevice
     * default to null, and the setter stores the list reference as given.
     */
    public boolean is_completed() {
        return is_completed;
    }

    public void setCurrentDevice(BluetoothBean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public void setDeviceList(List<BluetoothBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void set_completed(boolean is_completed) {
        this.is_completed = is_completed;
    }


    @Override
    public String toString() {
        return "BluetoothEventTemplate{" +
                " currentDevice=" + currentDevice +
                ", deviceList=" + deviceList +
                ", is_completed=" + is_completed +
                '}';
    }
}
