/*
 * Request body naming a home, a room and a device flag, with named integer values declared beside
 * them; the class itself never reads the constants.
 */
package com.melteren.watermeter.bean;

/**
 * Function: 获取设备清单请求参数实体类
 */
public class QueryRoomDeviceList extends BaseRequestBean{

    public static final int DEFAULT_ROOM = 0;
    public static final int ALL_ROOM = -1;
    public static final int DEVICE_MANAGER = -99;

    public static final int ALL_DEVICE_FLAG = 0;
    public static final int CURRENT_DEVICE_FLAG = 1;
    public static final int COMMON_DEVICE_FLAG = 2;


    /**
     * roomId starts at 0, equal to DEFAULT_ROOM, and deviceFlag at 0, equal to ALL_DEVICE_FLAG;
     * roomId is long while the constants are int.
     */
    private int homeId;
    private long roomId;
    private int deviceFlag;

    public int getDeviceFlag() {
        return deviceFlag;
    }

    public int getHomeId() {
        return homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setDeviceFlag(int deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
