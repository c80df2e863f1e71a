/*
 * Result of adding a device through a gateway. It carries the device type code, the gateway MAC,
 * hardware and short ids, type display data, and a join status code. Serializable lets the whole
 * result be passed as a Java-serialized value, for example as an Intent extra.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * 添加网关结果
 */
public class GatewayJoinnetResultBean extends BaseResultBean implements Serializable{

    private int deviceType;
    private String gatewayMac;
    private String hardwareId;
    /**
     * Since this is an int, it reads 0 until set, and 0 is neither of the two codes in the field
     * comment.
     */
    private int joinNetStatus;//3:设备已经加网成功,4:设备已经加网失败
    private String shortId;
    private String typeLogoURL;
    private String typeName;

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * The MAC is kept as a string exactly as received; no formatting or validation happens here.
     */
    public String getGatewayMac() {
        return gatewayMac;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public int getJoinNetStatus() {
        return joinNetStatus;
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

    public void setJoinNetStatus(int joinNetStatus) {
        this.joinNetStatus = joinNetStatus;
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
}
