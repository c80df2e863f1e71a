/*
 * Result bean holding a list of SmartHome entries, where SmartHome is the nested class declared
 * here, not the top-level SmartHome bean in the same package. Each nested entry carries eleven
 * home fields, extends BaseRequestBean and is Parcelable. writeToParcel writes the fields one by
 * one, and CREATOR rebuilds an entry through the Parcel constructor, which must read them back in
 * the same order and with the same types.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmartHomeList extends BaseResultBean {

    /**
     * Inside this class the simple name SmartHome resolves to the member class below, which
     * shadows the package-level SmartHome. Moving the nested class out or renaming it changes
     * which type this list holds.
     */
    private List<SmartHome> smartHomeList;

    public List<SmartHome> getSmartHomeList() {
        return smartHomeList;
    }

    public void setSmartHomeList(List<SmartHome> smartHomeList) {
        this.smartHomeList = smartHomeList;
    }

    /**
     * Inherits from BaseRequestBean, yet only the eleven fields declared here go through
     * writeToParcel, so any state held in the superclass is not carried through parcelling.
     */
    public static class SmartHome extends BaseRequestBean implements Parcelable {

        private int homeId;
        private String homeName;
        private String homeLogoURL;
        private String homeProvince;
        private String homeCity;
        private int homeStyle;
        private int roomCount;
        private int deviceCount;
        private int creatorId;
        private String createTime;
        /**
         * status is the last value written and read. A new field must be added at the same
         * position in both writeToParcel and the Parcel constructor.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public String getHomeCity() {
            return homeCity;
        }

        public int getHomeId() {
            return homeId;
        }

        public String getHomeLogoURL() {
            return homeLogoURL;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getHomeProvince() {
            return homeProvince;
        }

        public int getHomeStyle() {
            return homeStyle;
        }

        public int getRoomCount() {
            return roomCount;
        }

        public int getStatus() {
            return status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public void setHomeCity(String homeCity) {
            this.homeCity = homeCity;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public void setHomeLogoURL(String homeLogoURL) {
            this.homeLogoURL = homeLogoURL;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public void setHomeProvince(String homeProvince) {
            this.homeProvince = homeProvince;
        }

        public void setHomeStyle(int homeStyle) {
            this.homeStyle = homeStyle;
        }

        public void setRoomCount(int roomCount) {
            this.roomCount = roomCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The no-arg constructor leaves every int at 0 and every string null. It must be declared
         * explicitly, because declaring the Parcel constructor removes the implicit default
         * constructor.
         */
        public SmartHome() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is homeId (int), four strings from homeName to homeCity, four ints from
            // homeStyle to creatorId, createTime (string), then status (int). Each writeInt must
            // meet a readInt and each writeString a readString at the same position, or later
            // values are read from the wrong place.
            dest.writeInt(this.homeId);
            dest.writeString(this.homeName);
            dest.writeString(this.homeLogoURL);
            dest.writeString(this.homeProvince);
            dest.writeString(this.homeCity);
            dest.writeInt(this.homeStyle);
            dest.writeInt(this.roomCount);
            dest.writeInt(this.deviceCount);
            dest.writeInt(this.creatorId);
            dest.writeString(this.createTime);
            dest.writeInt(this.status);
        }

        protected SmartHome(Parcel in) {
            this.homeId = in.readInt();
            this.homeName = in.readString();
            this.homeLogoURL = in.readString();
            this.homeProvince = in.readString();
            this.homeCity = in.readString();
            this.homeStyle = in.readInt();
            this.roomCount = in.readInt();
            this.deviceCount = in.readInt();
            this.creatorId = in.readInt();
            this.createTime = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<SmartHome> CREATOR = new Creator<SmartHome>() {
            @Override
            public SmartHome createFromParcel(Parcel source) {
                return new SmartHome(source);
            }

            @Override
            public SmartHome[] newArray(int size) {
                return new SmartHome[size];
            }
        };
    }
}
