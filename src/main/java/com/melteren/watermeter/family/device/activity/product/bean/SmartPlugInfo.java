/*
 * Result bean for one plug device that adds power readings and settings to BaseResultBean and can
 * be written to and rebuilt from an Android Parcel. writeToParcel writes the twelve fields
 * declared here in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The inherited retCode and retMsg have overridden accessors
 * but are not part of the parcel, so a copy rebuilt from a Parcel does not get them from the
 * source object.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

public class SmartPlugInfo extends BaseResultBean implements Parcelable {
    private int deviceId;
    /**
     * Has no getter or setter. It is assigned only by the Parcel constructor and copied out by
     * writeToParcel, so on a directly constructed instance it stays 0.
     */
    private int userId;
    private String deviceName;
    private String deviceLogoURL;
    private String description;
    private int status;
    /**
     * Power and consumption figures are kept as strings; nothing here parses them or checks their
     * units, so their format is whatever the setter received.
     */
    private String power;
    private String dayPowerConsumed;
    private String monthPowerConsumed;
    /**
     * These three settings are plain ints, and this class attaches no meaning to their values.
     */
    private int statusRemember;
    private int chargingProtection;
    private int shutdownLight;

    public int getChargingProtection() {
        return chargingProtection;
    }

    public String getDayPowerConsumed() {
        return dayPowerConsumed;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMonthPowerConsumed() {
        return monthPowerConsumed;
    }

    public String getPower() {
        return power;
    }

    /**
     * Returns the inherited retCode field directly; neither it nor retMsg is written to the
     * parcel.
     */
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public String getRetMsg() {
        return retMsg;
    }

    public int getShutdownLight() {
        return shutdownLight;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusRemember() {
        return statusRemember;
    }

    public void setChargingProtection(int chargingProtection) {
        this.chargingProtection = chargingProtection;
    }

    public void setDayPowerConsumed(String dayPowerConsumed) {
        this.dayPowerConsumed = dayPowerConsumed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMonthPowerConsumed(String monthPowerConsumed) {
        this.monthPowerConsumed = monthPowerConsumed;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Writes straight to the inherited field. A value set here is lost when the object is copied
     * through a Parcel.
     */
    @Override
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setShutdownLight(int shutdownLight) {
        this.shutdownLight = shutdownLight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusRemember(int statusRemember) {
        this.statusRemember = statusRemember;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must be declared explicitly because the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public SmartPlugInfo() {
    }

    /**
     * The order of these writes is the parcel layout: int, int, three strings, an int, three
     * strings and three ints. Each one pairs with the read at the same position in the Parcel
     * constructor, and a change to one side must be made in the same place on the other.
     * writeString carries null strings through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceId);
        dest.writeInt(this.userId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceLogoURL);
        dest.writeString(this.description);
        dest.writeInt(this.status);
        dest.writeString(this.power);
        dest.writeString(this.dayPowerConsumed);
        dest.writeString(this.monthPowerConsumed);
        dest.writeInt(this.statusRemember);
        dest.writeInt(this.chargingProtection);
        dest.writeInt(this.shutdownLight);
    }

    /**
     * Reads in exactly the order writeToParcel writes. retCode and retMsg are not read here.
     */
    protected SmartPlugInfo(Parcel in) {
        this.deviceId = in.readInt();
        this.userId = in.readInt();
        this.deviceName = in.readString();
        this.deviceLogoURL = in.readString();
        this.description = in.readString();
        this.status = in.readInt();
        this.power = in.readString();
        this.dayPowerConsumed = in.readString();
        this.monthPowerConsumed = in.readString();
        this.statusRemember = in.readInt();
        this.chargingProtection = in.readInt();
        this.shutdownLight = in.readInt();
    }

    /**
     * Looked up by name when the framework unparcels this type. newArray only allocates an array
     * of nulls.
     */
    public static final Creator<SmartPlugInfo> CREATOR = new Creator<SmartPlugInfo>() {
        @Override
        public SmartPlugInfo createFromParcel(Parcel source) {
            return new SmartPlugInfo(source);
        }

        @Override
        public SmartPlugInfo[] newArray(int size) {
            return new SmartPlugInfo[size];
        }
    };
}
