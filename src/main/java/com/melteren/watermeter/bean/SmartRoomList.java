/*
 * Result bean holding a list of SmartRoom entries on top of BaseResultBean; each room is
 * Parcelable with a long id, name, logo and picture URL strings, and a device count. writeToParcel
 * and the Parcel constructor are a matched pair used through CREATOR, so fields must be read back
 * in the order and width they were written.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmartRoomList extends BaseResultBean {

    private List<SmartRoom> smartRoomList;

    public List<SmartRoom> getSmartRoomList() {
        return smartRoomList;
    }

    public void setSmartRoomList(List<SmartRoom> smartRoomList) {
        this.smartRoomList = smartRoomList;
    }

    public static class SmartRoom implements Parcelable {
        /**
         * roomId is a long, so it is written with writeLong and must be read with readLong;
         * pairing it with an int call would shift every later field.
         */
        private long roomId;

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomLogoURL() {
            return roomLogoURL;
        }

        public void setRoomLogoURL(String roomLogoURL) {
            this.roomLogoURL = roomLogoURL;
        }

        public String getRoomPictureURL() {
            return roomPictureURL;
        }

        public void setRoomPictureURL(String roomPictureURL) {
            this.roomPictureURL = roomPictureURL;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        /**
         * These fields are declared after their accessors; Java does not depend on declaration
         * order, so this layout has no effect on behavior.
         */
        private String roomName;
        private String roomLogoURL;
        private String roomPictureURL;
        private int deviceCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.roomId);
            dest.writeString(this.roomName);
            dest.writeString(this.roomLogoURL);
            dest.writeString(this.roomPictureURL);
            dest.writeInt(this.deviceCount);
        }

        /**
         * Sets all five fields directly with no checks, whereas the no-arg constructor below
         * leaves roomId and deviceCount at 0 and the strings null.
         */
        public SmartRoom(long roomId, String roomName, String roomLogoURL, String roomPictureURL, int deviceCount) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.roomLogoURL = roomLogoURL;
            this.roomPictureURL = roomPictureURL;
            this.deviceCount = deviceCount;
        }

        public SmartRoom() {
        }

        protected SmartRoom(Parcel in) {
            this.roomId = in.readLong();
            this.roomName = in.readString();
            this.roomLogoURL = in.readString();
            this.roomPictureURL = in.readString();
            this.deviceCount = in.readInt();
        }

        public static final Creator<SmartRoom> CREATOR = new Creator<SmartRoom>() {
            @Override
            public SmartRoom createFromParcel(Parcel source) {
                return new SmartRoom(source);
            }

            @Override
            public SmartRoom[] newArray(int size) {
                return new SmartRoom[size];
            }
        };
    }
}
