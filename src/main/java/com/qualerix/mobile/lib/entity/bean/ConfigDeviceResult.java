/*
 * Carries the outcome of a device network-configuration attempt (a success flag, a home id and a
 * driver account id) as an Android Parcelable, so it can be passed between components.
 * KEY_CONFIG_RESULT is a shared key string for callers. writeToParcel and the protected Parcel
 * constructor must keep the same field order, and CREATOR hands rebuilding to
 * ConfigDeviceResultCreator, which calls that constructor.
 */
package com.qualerix.mobile.lib.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 设备配网结果
 */

public class ConfigDeviceResult extends BaseBean implements Parcelable {

    /**
     * key
     */
    public static final String KEY_CONFIG_RESULT = "key_config_result";

    private String driverAccountId;
    private boolean succeed;
    private String homeId;

    public String getDriverAccountId() {
        return driverAccountId;
    }

    public String getHomeId() {
        return homeId;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setDriverAccountId(String driverAccountId) {
        this.driverAccountId = driverAccountId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public ConfigDeviceResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is homeId, driverAccountId, then succeed as one byte. The Parcel
        // constructor reads in exactly this order, so reordering one side without the other
        // scrambles the fields.
        dest.writeString(this.homeId);
        dest.writeString(this.driverAccountId);
        dest.writeByte(this.succeed ? (byte) 1 : (byte) 0);
    }

    protected ConfigDeviceResult(Parcel in) {
        this.homeId = in.readString();
        this.driverAccountId = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
        this.succeed = in.readByte() != 0;
    }

    /**
     * Android finds the Parcelable creator through this public static field named CREATOR.
     */
    public static final Creator<ConfigDeviceResult> CREATOR = new ConfigDeviceResultCreator();

}
