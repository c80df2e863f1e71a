/*
 * Wraps a list of per-room device records returned in a result, and defines that device record so
 * it can also be passed between Android components as a Parcelable. The outer class only holds the
 * list. Each FamilyDevice carries naming, logo URLs, type and flag codes, room placement, status,
 * sharing and authority values. On the sending side writeToParcel flattens a device; on the
 * receiving side CREATOR calls the Parcel constructor to rebuild it. Those two methods must
 * therefore handle the same fields in the same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyDeviceList extends BaseResultBean {

    /**
     * Stays null until setRoomDeviceList is called, so code that iterates the result must handle a
     * null list as well as an empty one.
     */
    private List<FamilyDevice> roomDeviceList;

    public List<FamilyDevice> getRoomDeviceList() {
        return roomDeviceList;
    }

    public void setRoomDeviceList(List<FamilyDevice> roomDeviceList) {
        this.roomDeviceList = roomDeviceList;
    }

    /**
     * Per-device record. It extends BaseResultBean and also implements Parcelable, so an instance
     * can be put into a Parcel or a Bundle and rebuilt on the other side through CREATOR.
     */
    public static class FamilyDevice extends BaseResultBean implements Parcelable {

        private String deviceName;
        private String deviceLogoURL;
        private String deviceTypeLogoURL;
        private int deviceType;
        private int deviceFlag;
        private String roomName;
        private long roomId;
        private String deviceStatus;
        private long deviceId;
        private int checkState;//1:	检测过  0:未检测
        private String shortId;

        private String hardwareId;
        private String model;
        private int triggerFlag;
        private int shareStatus;//0、自己device(非共享)， 1、授权码（主），2.授权码（副），3、共享码
        private String operationAuthority;


        /**
         * Sets only the room id and name; every other field keeps its Java default. For example,
         * new FamilyDevice(5, "Kitchen") yields roomId 5, deviceId 0, null logo URLs, and
         * checkState 0, which its field comment marks as the unchecked state.
         */
        public FamilyDevice(long roomId, String deviceName) {
            this.roomId = roomId;
            this.deviceName = deviceName;
        }

        public int getCheckState() {
            return checkState;
        }

        public int getDeviceFlag() {
            return deviceFlag;
        }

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

        public String getHardwareId() {
            return hardwareId;
        }

        public String getModel() {
            return model;
        }

        public String getOperationAuthority() {
            return operationAuthority;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public String getShortId() {
            return shortId;
        }

        public int getTriggerFlag() {
            return triggerFlag;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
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

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOperationAuthority(String operationAuthority) {
            this.operationAuthority = operationAuthority;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setShareStatus(int shareStatus) {
            this.shareStatus = shareStatus;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public void setTriggerFlag(int triggerFlag) {
            this.triggerFlag = triggerFlag;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, so no special content flags apply.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // deviceId is written first, ahead of its declaration position. The Parcel constructor
            // reads deviceId first as well, and every later read there must match both the type
            // and the position of the write here: long, three strings, two ints, a string, a long,
            // a string, an int, two strings, two ints and a string.
            dest.writeLong(this.deviceId);
            dest.writeString(this.deviceName);
            dest.writeString(this.deviceLogoURL);
            dest.writeString(this.deviceTypeLogoURL);
            dest.writeInt(this.deviceType);
            dest.writeInt(this.deviceFlag);
            dest.writeString(this.roomName);
            dest.writeLong(this.roomId);
            dest.writeString(this.deviceStatus);
            dest.writeInt(this.checkState);
            dest.writeString(this.hardwareId);
            dest.writeString(this.model);
            dest.writeInt(this.triggerFlag);
            dest.writeInt(this.shareStatus);
            dest.writeString(this.operationAuthority);
        }

        /**
         * Creates an empty record whose fields are filled afterwards through the setters.
         */
        public FamilyDevice() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. A Parcel has no field
         * names, so if one read moves, every later value is shifted. For example, reading roomId
         * before roomName would take string bytes as a long.
         */
        protected FamilyDevice(Parcel in) {
            this.deviceId = in.readLong();
            this.deviceName = in.readString();
            this.deviceLogoURL = in.readString();
            this.deviceTypeLogoURL = in.readString();
            this.deviceType = in.readInt();
            this.deviceFlag = in.readInt();
            this.roomName = in.readString();
            this.roomId = in.readLong();
            this.deviceStatus = in.readString();
            this.checkState = in.readInt();
            this.hardwareId = in.readString();
            this.model = in.readString();
            this.triggerFlag = in.readInt();
            this.shareStatus = in.readInt();
            this.operationAuthority = in.readString();
        }

        /**
         * Android looks up this public static final field named CREATOR by reflection when
         * unparcelling, so its name and modifiers cannot change.
         */
        public static final Creator<FamilyDevice> CREATOR = new Creator<FamilyDevice>() {
            @Override
            public FamilyDevice createFromParcel(Parcel source) {
                return new FamilyDevice(source);
            }

            @Override
            public FamilyDevice[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the framework fills
                // the slots afterwards.
                return new FamilyDevice[size];
            }
        };
    }


}
