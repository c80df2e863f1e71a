/*
 * Stand-in for the DH Bluetooth door-lock SDK's device record com.dh.bluelock.object.LEDevice: one
 * lock, its id, Bluetooth address, name, password and signal strength. Parcelable, as screens pass
 * it to each other in intents.
 */
package com.dh.bluelock.object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor reads the five fields in the order writeToParcel writes them, so the two
 * must change together; toString leaves out devicePsw.
 */
public class LEDevice implements Parcelable {

    private String deviceId;
    private String deviceAddr;
    private String deviceName;
    private String devicePsw;
    private int rssi;

    public LEDevice() {
    }

    protected LEDevice(Parcel in) {
        deviceId = in.readString();
        deviceAddr = in.readString();
        deviceName = in.readString();
        devicePsw = in.readString();
        rssi = in.readInt();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePsw() {
        return devicePsw;
    }

    public void setDevicePsw(String devicePsw) {
        this.devicePsw = devicePsw;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceAddr);
        dest.writeString(deviceName);
        dest.writeString(devicePsw);
        dest.writeInt(rssi);
    }

    public static final Creator<LEDevice> CREATOR = new Creator<LEDevice>() {
        @Override
        public LEDevice createFromParcel(Parcel in) {
            return new LEDevice(in);
        }

        @Override
        public LEDevice[] newArray(int size) {
            return new LEDevice[size];
        }
    };

    @Override
    public String toString() {
        return "LEDevice{deviceId=" + deviceId + ", deviceAddr=" + deviceAddr + ", deviceName=" + deviceName
                + ", rssi=" + rssi + "}";
    }
}
