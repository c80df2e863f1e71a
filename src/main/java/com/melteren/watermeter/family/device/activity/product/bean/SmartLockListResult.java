/*
 * Holds a server result that lists lock devices. The outer class extends BaseResultBean and only
 * wraps the list. Each SmartLockListBean entry is Parcelable: writeToParcel writes its nineteen
 * fields in a fixed order, and CREATOR rebuilds an entry through the protected Parcel constructor,
 * which reads them back in the same order. The outer wrapper is not Parcelable, so only single
 * entries, not the result with its base fields, can cross a Parcel.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class SmartLockListResult extends BaseResultBean {

    /**
     * Null until set; the getter returns this same list object rather than a copy.
     */
    private List<SmartLockListBean> smartLockList;

    public List<SmartLockListBean> getSmartLockList() {
        return smartLockList;
    }

    public void setSmartLockList(List<SmartLockListBean> smartLockList) {
        this.smartLockList = smartLockList;
    }

    /**
     * One device entry. The field notes below list the expected keys, and the Parcelable methods
     * at the end must cover every field in matching order.
     */
    public static class SmartLockListBean implements Parcelable {

        /**
         * Static field the Android framework looks up by name when it unparcels this type.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Creator<SmartLockListBean> CREATOR = new Creator<SmartLockListBean>() {
            @Override
            public SmartLockListBean createFromParcel(Parcel in) {
                return new SmartLockListBean(in);
            }

            @Override
            public SmartLockListBean[] newArray(int size) {
                return new SmartLockListBean[size];
            }
        };

        /**
         * deviceId : 0
         * deviceName : string
         * proType : 0
         * deviceType : 0
         * subDeviceType : 0
         * deviceLogoURL : string
         * deviceTypeLogoURL : string
         * hardwareId : string
         * shortId : string
         * brandId : 0
         * description : string
         * password : string
         * onlineStatus : 0
         * meterNo : string
         * deviceFlag : 0
         * roomName : string
         * roomId : 0
         * deviceStatus : string
         * gatewayMac : string
         */

        private long deviceId;
        private String deviceName;
        private int proType;
        private int deviceType;
        private int subDeviceType;
        private String deviceLogoURL;
        private String deviceTypeLogoURL;
        private String hardwareId;
        private String shortId;
        private int brandId;
        private String description;
        private String password;
        private int onlineStatus;
        private String meterNo;
        private int deviceFlag;
        private String roomName;
        private int roomId;
        private String deviceStatus;
        private String gatewayMac;

        /**
         * Leaves numbers at 0 and strings at null. It has to be declared because declaring the
         * Parcel constructor removes Java's implicit no-argument constructor.
         */
        public SmartLockListBean() {

        }

        public int getBrandId() {
            return brandId;
        }

        public String getDescription() {
            return description;
        }

        public int getDeviceFlag() {
            return deviceFlag;
        }

        /**
         * A long here, unlike the int device id in SmartBlueLockInfo, so a value passed to that
         * bean needs a narrowing cast.
         */
        public long getDeviceId() {
            return deviceId;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDeviceTypeLogoURL() {
            return deviceTypeLogoURL;
        }

        public String getGatewayMac() {
            return gatewayMac;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public String getPassword() {
            return password;
        }

        public int getProType() {
            return proType;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getShortId() {
            return shortId;
        }

        public int getSubDeviceType() {
            return subDeviceType;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceFlag(int deviceFlag) {
            this.deviceFlag = deviceFlag;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
            this.deviceTypeLogoURL = deviceTypeLogoURL;
        }

        public void setGatewayMac(String gatewayMac) {
            this.gatewayMac = gatewayMac;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public void setSubDeviceType(int subDeviceType) {
            this.subDeviceType = subDeviceType;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of these writes is the parcel layout, and each write pairs with the read at
         * the same position in the Parcel constructor. writeString and readString carry null
         * through, so unset strings survive the round trip. The flags argument is not consulted.
         * To add a field, for example an int after roomId, put the writeInt right after
         * dest.writeInt(this.roomId) and the readInt right after the roomId read. A read placed
         * anywhere else shifts every later value, so deviceStatus would be read from the new int's
         * bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeInt(this.proType);
            dest.writeInt(this.deviceType);
            dest.writeInt(this.subDeviceType);
            dest.writeString(this.deviceLogoURL);
            dest.writeString(this.deviceTypeLogoURL);
            dest.writeString(this.hardwareId);
            dest.writeString(this.shortId);
            dest.writeInt(this.brandId);
            dest.writeString(this.description);
            dest.writeString(this.password);
            dest.writeInt(this.onlineStatus);
            dest.writeString(this.meterNo);
            dest.writeInt(this.deviceFlag);
            dest.writeString(this.roomName);
            dest.writeInt(this.roomId);
            dest.writeString(this.deviceStatus);
            dest.writeString(this.gatewayMac);
        }

        /**
         * Mirrors writeToParcel step by step: a long, a string, three ints, four strings, an int,
         * two strings, an int, a string, an int, a string, an int and two strings. Being
         * protected, it is reachable from CREATOR, subclasses and this package.
         */
        protected SmartLockListBean(Parcel in) {
            this.deviceId = in.readLong();
            this.deviceName = in.readString();
            this.proType = in.readInt();
            this.deviceType = in.readInt();
            this.subDeviceType = in.readInt();
            this.deviceLogoURL = in.readString();
            this.deviceTypeLogoURL = in.readString();
            this.hardwareId = in.readString();
            this.shortId = in.readString();
            this.brandId = in.readInt();
            this.description = in.readString();
            this.password = in.readString();
            this.onlineStatus = in.readInt();
            this.meterNo = in.readString();
            this.deviceFlag = in.readInt();
            this.roomName = in.readString();
            this.roomId = in.readInt();
            this.deviceStatus = in.readString();
            this.gatewayMac = in.readString();
        }
    }
}
