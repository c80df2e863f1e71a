/*
 * Holds a battery snapshot (presence, charge level, charger connection and temperature) and
 * carries it across Android Parcels. writeToParcel and the Parcel constructor move the four fields
 * in one fixed order, writing booleans as single bytes, so both sides must change together.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

public class DeviceBattery extends BaseBean implements Parcelable {

    private boolean hasBattery;
    private float percent;
    private boolean isAcConnected;
    private float batteryTemperature;

    public DeviceBattery() {
        
    }
    
    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    /**
     * Subtracting 0.5 before rounding makes this round down. For example, 57.9 becomes 57.4 and
     * returns 57, while 57.0 becomes 56.5 and rounds back to 57.
     */
    public long getPercent() {
        return Math.round(percent - 0.5);
    }

    public boolean isAcConnected() {
        return isAcConnected;
    }

    public boolean isHasBattery() {
        return hasBattery;
    }

    public void setAcConnected(boolean acConnected) {
        isAcConnected = acConnected;
    }

    public void setBatteryTemperature(float batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DeviceBattery(Parcel in) {
        // Reads fields in the same order writeToParcel writes them; any nonzero byte counts as
        // true.
        this.hasBattery = in.readByte() != 0;
        this.percent = in.readFloat();
        this.isAcConnected = in.readByte() != 0;
        this.batteryTemperature = in.readFloat();
    }

    public static final Parcelable.Creator<DeviceBattery> CREATOR = new DeviceBatteryCreator();

    @Override
    public String toString() {
        return "DeviceBattery{" +
                ", hasBattery=" + hasBattery +
                ", percent=" + percent +
                ", isAcConnected=" + isAcConnected +
                ", batteryTemperature=" + batteryTemperature +
                '}';
    }

    /**
     * This int overload widens the value to float, so 25 is stored as 25.0.
     */
    public void setBatteryTemperature(int batteryTemperature) {
        this.batteryTemperature = batteryTemperature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasBattery ? (byte)1 : (byte)0);
        dest.writeFloat(this.percent);
        dest.writeByte(this.isAcConnected ? (byte)1 : (byte)0);
        dest.writeFloat(this.batteryTemperature);
    }
}
