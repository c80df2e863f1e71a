/*
 * Wraps one meter user's record in a result object. The outer class holds a single ReResult, which
 * carries area, user, contact, price and device fields and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same thirteen
 * fields in the same order, and the platform calls CREATOR to rebuild an instance. Any field that
 * is added, removed or reordered must therefore change in both places at once.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterUserInfo extends BaseResultBean {

    /**
     * Null until setReResult is called, so code reading it must handle null.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult implements Parcelable {

        private String areaName;
        private int areaId;
        private String userName;
        /**
         * Boxed Integer rather than int so it can hold null, which is why it is parcelled with
         * writeValue/readValue instead of writeInt/readInt.
         */
        private Integer userNum;
        private String address;
        private String mobile;
        private String idCard;
        /**
         * Price is kept as text, so any arithmetic on it needs the caller to parse it first.
         */
        private String price;
        private String meterNo;
        private int deviceType;
        private String deviceName;
        private String deviceLogoUrl;
        private String macAddress;

        /**
         * Empty constructor for building an instance through setters, apart from the protected
         * Parcel constructor.
         */
        public ReResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAddress() {
            return address;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDeviceLogoUrl() {
            return deviceLogoUrl;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPrice() {
            return price;
        }

        public String getUserName() {
            return userName;
        }

        public Integer getUserNum() {
            return userNum;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDeviceLogoUrl(String deviceLogoUrl) {
            this.deviceLogoUrl = deviceLogoUrl;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNum(Integer userNum) {
            this.userNum = userNum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaName);
            dest.writeInt(this.areaId);
            dest.writeString(this.userName);
            // writeValue tags the value with its type, so a null userNum survives the round trip;
            // writeInt would need an unboxed, non-null value.
            dest.writeValue(this.userNum);
            dest.writeString(this.address);
            dest.writeString(this.mobile);
            dest.writeString(this.idCard);
            dest.writeString(this.price);
            dest.writeString(this.meterNo);
            dest.writeInt(this.deviceType);
            dest.writeString(this.deviceName);
            dest.writeString(this.deviceLogoUrl);
            dest.writeString(this.macAddress);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them and is reached through
         * CREATOR.createFromParcel.
         */
        protected ReResult(Parcel in) {
            this.areaName = in.readString();
            this.areaId = in.readInt();
            this.userName = in.readString();
            // Passes Integer's class loader so readValue can restore the boxed value. The cast
            // yields null when null was written.
            this.userNum = (Integer) in.readValue(Integer.class.getClassLoader());
            this.address = in.readString();
            this.mobile = in.readString();
            this.idCard = in.readString();
            this.price = in.readString();
            this.meterNo = in.readString();
            this.deviceType = in.readInt();
            this.deviceName = in.readString();
            this.deviceLogoUrl = in.readString();
            this.macAddress = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so it
         * must keep that name and stay static.
         */
        public static final Creator<ReResult> CREATOR = new Creator<ReResult>() {
            @Override
            public ReResult createFromParcel(Parcel source) {
                return new ReResult(source);
            }

            @Override
            public ReResult[] newArray(int size) {
                // Returns an array of nulls of the requested size; the platform fills it when it
                // reads typed arrays.
                return new ReResult[size];
            }
        };
    }
}
