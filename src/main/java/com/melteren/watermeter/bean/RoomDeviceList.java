/*
 * Result bean that wraps a list of RoomDeviceListBean device entries alongside the fields it
 * inherits from BaseResultBean.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class RoomDeviceList extends BaseResultBean {

    /**
     * Stays null until setRoomDeviceList is called; the getter returns this same list object, not
     * a copy.
     */
    private List<RoomDeviceListBean> roomDeviceList;

    public List<RoomDeviceListBean> getRoomDeviceList() {
        return roomDeviceList;
    }

    public void setRoomDeviceList(List<RoomDeviceListBean> roomDeviceList) {
        this.roomDeviceList = roomDeviceList;
    }

    public static class RoomDeviceListBean {

        /**
         * deviceId is the only field of this entry with a getter and setter; the other fields
         * declared in this class have no accessors here.
         */
        private long deviceId;

        private int deviceFlag;

        private int subDeviceType;

        private int onlineStatus;

        private String meterNo;

        private String password;

        private String deviceLogoURL;

        private String roomName;

        private String deviceStatus;

        private String deviceName;

        private String description;

        private long roomId;

        private String brandId;

        private String hardwareId;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        private int deviceType;
        private int proType;
    }
}
