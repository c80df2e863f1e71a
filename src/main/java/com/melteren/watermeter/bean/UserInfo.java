/*
 * Model of a user account together with the device context attached to it. It holds login and
 * profile fields, a token, home and room ids, the selected device's id, type, name, URL and
 * hardware id, and a manager flag. It extends BaseJsonModel, and every method here is a plain
 * accessor over one field. deviceId and deviceType start at -1 instead of 0, so an instance whose
 * device fields were never set can be told apart from one set to 0.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseJsonModel;

public class UserInfo extends BaseJsonModel {
    /**
     * Defaults to -1, so getDeviceId() returns -1 until setDeviceId is called.
     */
    private long deviceId=-1;
    private String deviceName;
    /**
     * Like deviceId, this defaults to -1 rather than 0.
     */
    private int deviceType=-1;
    private String deviceUrl;
    private String hardwareId;
    private String headImgURL;
    /**
     * homeId is an int while roomId is a long, so a room id may exceed the int range but a home id
     * may not.
     */
    private int homeId;
    private int homeStyle;
    /**
     * The field is named isManager, but the accessors follow the JavaBeans boolean pattern
     * isManager()/setManager(boolean). Bean introspection therefore sees a property called
     * manager, which defaults to false.
     */
    private boolean isManager;
    private String loginName;
    private String meterNum;
    private String nickname;
    private String phoneNumber;
    private long roomId;
    private String signature;
    private String token;
    private String tuyaUserId;
    private int userId;
    /**
     * This field starts with an uppercase letter, unlike the others. The setter assigns it without
     * this., which works because the parameter idCardName differs in case; renaming the parameter
     * to IdCardName would make the assignment a self-assignment.
     */
    private String IdCardName;//真实姓名

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceUrl() {
        return deviceUrl;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public int getHomeId() {
        return homeId;
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public String getIdCardName() {
        return IdCardName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMeterNum() {
        return meterNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getSignature() {
        return signature;
    }

    public String getToken() {
        return token;
    }

    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceUrl(String deviceUrl) {
        this.deviceUrl = deviceUrl;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }

    public void setIdCardName(String idCardName) {
        IdCardName = idCardName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setMeterNum(String meterNum) {
        this.meterNum = meterNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
