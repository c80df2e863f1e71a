/*
 * Carries the filters of a lock-user list request: a device id, a key type and a lock user type.
 */
package com.melteren.watermeter.bean;

/**
 * All three fields are boxed, so any field left unset stays null rather than 0.
 */
public class GetLockUserListRequestBean extends BaseRequestBean {
    //设备id
    private Long deviceId;

    //键值类型
    private Integer keyType;

    //用户类别
    private Integer lockUserType;

    public Long getDeviceId() {
        return deviceId;
    }

    public Integer getKeyType() {
        return keyType;
    }

    public Integer getLockUserType() {
        return lockUserType;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setKeyType(Integer keyType) {
        this.keyType = keyType;
    }

    public void setLockUserType(Integer lockUserType) {
        this.lockUserType = lockUserType;
    }
}
