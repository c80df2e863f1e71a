/*
 * Holds the details of a sub-device pushed through a gateway: type code, hardware id, gateway MAC,
 * short id, and type logo and name. It extends BaseJsonModel and implements Parcelable, so an
 * instance can be handed between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.base.BaseJsonModel;

/**
 * 收到的网关子设备信息（子设备推送信息）
 */
public class GatewayPushResult extends BaseJsonModel implements Parcelable {

    private int deviceType;
    private String hardwareId;
    private String gatewayMac;
    private String typeLogoURL;
    private String typeName;
    private String shortId;

    public int getDeviceType() {
        return deviceType;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getShortId() {
        return shortId;
    }

    public String getTypeLogoURL() {
        return typeLogoURL;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setTypeLogoURL(String typeLogoURL) {
        this.typeLogoURL = typeLogoURL;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is deviceType, hardwareId, gatewayMac, shortId, typeLogoURL, typeName.
        // This differs from the declaration order, since shortId comes before the two type fields,
        // and the Parcel constructor reads in this same order.
        dest.writeInt(this.deviceType);
        dest.writeString(this.hardwareId);
        dest.writeString(this.gatewayMac);
        dest.writeString(this.shortId);
        dest.writeString(this.typeLogoURL);
        dest.writeString(this.typeName);
    }

    /**
     * Creates an empty instance whose fields are filled through the setters.
     */
    public GatewayPushResult() {
    }

    /**
     * Mirrors writeToParcel one field at a time. Reading typeName before shortId, for instance,
     * would silently swap the two strings, because both are plain strings and a Parcel has no
     * field names.
     */
    protected GatewayPushResult(Parcel in) {
        this.deviceType = in.readInt();
        this.hardwareId = in.readString();
        this.gatewayMac = in.readString();
        this.shortId = in.readString();
        this.typeLogoURL = in.readString();
        this.typeName = in.readString();
    }

    /**
     * Android reaches the Parcel constructor through this public static final CREATOR field when
     * unparcelling.
     */
    public static final Parcelable.Creator<GatewayPushResult> CREATOR = new Parcelable.Creator<GatewayPushResult>() {
        @Override
        public GatewayPushResult createFromParcel(Parcel source) {
            return new GatewayPushResult(source);
        }

        @Override
        public GatewayPushResult[] newArray(int size) {
            return new GatewayPushResult[size];
        }
    };
}
