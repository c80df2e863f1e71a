/*
 * Carries a camera information result whose data sits in one nested CameraInfoBean, reached
 * through getCameraInfo once a setter or mapper has filled it. CameraInfoBean mixes primitive ints
 * and a long, nullable Integer fields and untyped Object fields, so a missing value reads as 0 for
 * primitives and null for the rest. All members are plain accessors with no validation, conversion
 * or state beyond each instance's own fields.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * Serializable is declared on CameraInfoBean but not here; whether this class is serializable
 * depends only on what BaseResultBean implements.
 */
public class GetCameraInfoResultBean extends BaseResultBean {

    /**
     * Null until setCameraInfo runs, so getCameraInfo().getId() throws NullPointerException on an
     * unfilled result.
     */
    private CameraInfoBean cameraInfo;

    public CameraInfoBean getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfoBean cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * Declares Serializable without a serialVersionUID, so the JVM derives one from the class
     * shape; adding, removing or retyping a field changes it, and data written before then fails
     * to read with InvalidClassException. Serializing also needs every non-null Object field to
     * hold a Serializable value, or writeObject throws NotSerializableException.
     */
    public static class CameraInfoBean implements Serializable {

        /**
         * The int fields start at 0 and never hold null, so an unset id, onlineStatus or battery
         * cannot be told apart from a real 0.
         */
        private int id;
        private String devSn;
        private String shortId;
        private String model;
        private int deviceType;
        private String deviceName;
        private String createTime;
        private int onlineStatus;
        private int battery;
        private int voltage;
        private int motionValue;
        /**
         * alarmSoundMode and defence are Integer, so they can be null; assigning
         * getAlarmSoundMode() to an int variable auto-unboxes and throws NullPointerException when
         * the value is null.
         */
        private Integer alarmSoundMode;
        private String hwVer;
        private String fwVer;
        private String devSignal;
        private int fullDayVideo;
        private int lowPower;
        private Integer defence;
        private int pushLog;
        private String hardwareId;
        /**
         * Object fields accept any value, so their runtime type depends entirely on what was
         * passed to the setter; check with instanceof before casting, since a wrong cast throws
         * ClassCastException.
         */
        private Object privacyStatus;
        private int encryptStatus;
        private int smartCheck;
        private Object userId;
        private Object cloudStatus;
        private String loginTime;
        /**
         * Held as a long while createTime and loginTime are Strings, so the three times cannot be
         * compared without converting at least one first.
         */
        private long updateTime;
        private Object lockSignal;
        private Object battryStatus;
        private Object diskNum;
        private Object diskState;
        private Object nvrDiskNum;
        private Object nvrDiskState;
        private Object ip;
        private Object heartbeatTime;
        private String validateCode;
        private Object offlineNotify;
        private String gwProType;
        private Object pirStatus;
        private Object gatewayMac;
        private Object category;

        /**
         * Each getter and setter pair maps to the field of the same name, e.g. getHwVer and
         * setHwVer form the JavaBeans property hwVer, so a property-based mapper binds to the
         * field names as written.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDevSn() {
            return devSn;
        }

        public void setDevSn(String devSn) {
            this.devSn = devSn;
        }

        public String getShortId() {
            return shortId;
        }

        public void setShortId(String shortId) {
            this.shortId = shortId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public int getVoltage() {
            return voltage;
        }

        public void setVoltage(int voltage) {
            this.voltage = voltage;
        }

        public int getMotionValue() {
            return motionValue;
        }

        public void setMotionValue(int motionValue) {
            this.motionValue = motionValue;
        }

        /**
         * May return null; comparing with equals, as in
         * Integer.valueOf(x).equals(getAlarmSoundMode()), yields false instead of throwing when
         * the field is null.
         */
        public Integer getAlarmSoundMode() {
            return alarmSoundMode;
        }

        public void setAlarmSoundMode(Integer alarmSoundMode) {
            this.alarmSoundMode = alarmSoundMode;
        }

        public String getHwVer() {
            return hwVer;
        }

        public void setHwVer(String hwVer) {
            this.hwVer = hwVer;
        }

        public String getFwVer() {
            return fwVer;
        }

        public void setFwVer(String fwVer) {
            this.fwVer = fwVer;
        }

        public String getDevSignal() {
            return devSignal;
        }

        public void setDevSignal(String devSignal) {
            this.devSignal = devSignal;
        }

        public int getFullDayVideo() {
            return fullDayVideo;
        }

        public void setFullDayVideo(int fullDayVideo) {
            this.fullDayVideo = fullDayVideo;
        }

        public int getLowPower() {
            return lowPower;
        }

        public void setLowPower(int lowPower) {
            this.lowPower = lowPower;
        }

        /**
         * Same null behaviour as getAlarmSoundMode: unboxing a null defence throws
         * NullPointerException.
         */
        public Integer getDefence() {
            return defence;
        }

        public void setDefence(Integer defence) {
            this.defence = defence;
        }

        public int getPushLog() {
            return pushLog;
        }

        public void setPushLog(int pushLog) {
            this.pushLog = pushLog;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        /**
         * Returns the stored reference as an Object with no conversion, null when unset.
         */
        public Object getPrivacyStatus() {
            return privacyStatus;
        }

        public void setPrivacyStatus(Object privacyStatus) {
            this.privacyStatus = privacyStatus;
        }

        public int getEncryptStatus() {
            return encryptStatus;
        }

        public void setEncryptStatus(int encryptStatus) {
            this.encryptStatus = encryptStatus;
        }

        public int getSmartCheck() {
            return smartCheck;
        }

        public void setSmartCheck(int smartCheck) {
            this.smartCheck = smartCheck;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getCloudStatus() {
            return cloudStatus;
        }

        public void setCloudStatus(Object cloudStatus) {
            this.cloudStatus = cloudStatus;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public Object getLockSignal() {
            return lockSignal;
        }

        public void setLockSignal(Object lockSignal) {
            this.lockSignal = lockSignal;
        }

        /**
         * The property is named battryStatus exactly as the field is spelled, so a mapper binds to
         * that spelling.
         */
        public Object getBattryStatus() {
            return battryStatus;
        }

        public void setBattryStatus(Object battryStatus) {
            this.battryStatus = battryStatus;
        }

        public Object getDiskNum() {
            return diskNum;
        }

        public void setDiskNum(Object diskNum) {
            this.diskNum = diskNum;
        }

        public Object getDiskState() {
            return diskState;
        }

        public void setDiskState(Object diskState) {
            this.diskState = diskState;
        }

        public Object getNvrDiskNum() {
            return nvrDiskNum;
        }

        public void setNvrDiskNum(Object nvrDiskNum) {
            this.nvrDiskNum = nvrDiskNum;
        }

        public Object getNvrDiskState() {
            return nvrDiskState;
        }

        public void setNvrDiskState(Object nvrDiskState) {
            this.nvrDiskState = nvrDiskState;
        }

        public Object getIp() {
            return ip;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public Object getHeartbeatTime() {
            return heartbeatTime;
        }

        public void setHeartbeatTime(Object heartbeatTime) {
            this.heartbeatTime = heartbeatTime;
        }

        public String getValidateCode() {
            return validateCode;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }

        /**
         * These accessors sit out of field order, which has no effect; they behave like the other
         * Object accessors.
         */
        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public Object getOfflineNotify() {
            return offlineNotify;
        }

        public void setOfflineNotify(Object offlineNotify) {
            this.offlineNotify = offlineNotify;
        }

        public String getGwProType() {
            return gwProType;
        }

        public void setGwProType(String gwProType) {
            this.gwProType = gwProType;
        }

        public Object getPirStatus() {
            return pirStatus;
        }

        public void setPirStatus(Object pirStatus) {
            this.pirStatus = pirStatus;
        }

        /**
         * Storing a non-Serializable value here blocks Java serialization of the whole
         * CameraInfoBean.
         */
        public Object getGatewayMac() {
            return gatewayMac;
        }

        public void setGatewayMac(Object gatewayMac) {
            this.gatewayMac = gatewayMac;
        }
    }
}
