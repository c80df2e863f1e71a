/*
 * Describes a controller push message: a device id, an int type and status, display text tied to
 * the status, an online status and a junction-box wiring status. It extends BaseJsonModel and is
 * Serializable, so instances can be passed as serialized objects. All accessors are plain.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseJsonModel;

import java.io.Serializable;

/**
 * 控制器推送消息实体类
 *
 */

public class ControllerPushMessage extends BaseJsonModel implements Serializable {

    /**
     * deviceId is a long, wider than the int ids used by some other beans here.
     */
    private long deviceId;

    /**
     * type and status are raw ints, and this class defines no meaning for any value.
     */
    private int type;

    private int status;

    /**
     * 状态 对应显示信息
     */
    private String displayContent;

    /**
     * 在线状态
     */
    private int onlineStatus;

    /**
     * 接线盒接线状态
     */
    private int portLine;

    public long getDeviceId() {
        return deviceId;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getPortLine() {
        return portLine;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPortLine(int portLine) {
        this.portLine = portLine;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
