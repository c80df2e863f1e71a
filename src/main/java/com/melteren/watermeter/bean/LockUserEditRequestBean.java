/*
 * Carries the fields for a request that edits a lock user: key type, user id, user name, user type
 * and device id, on top of what BaseRequestBean supplies. The numeric fields are boxed, so any
 * field left unset stays null rather than 0, which lets a caller tell a missing value from a real
 * zero. The accessors neither check nor convert.
 */
package com.melteren.watermeter.bean;

public class LockUserEditRequestBean extends BaseRequestBean {

    private Integer keyType;

    private String lockUserId;

    private String lockUserName;

    private Integer lockUserType;

    private Long deviceId;

    public Long getDeviceId() {
        return deviceId;
    }

    public Integer getKeyType() {
        return keyType;
    }

    public String getLockUserId() {
        return lockUserId;
    }

    public String getLockUserName() {
        return lockUserName;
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

    public void setLockUserId(String lockUserId) {
        this.lockUserId = lockUserId;
    }

    public void setLockUserName(String lockUserName) {
        this.lockUserName = lockUserName;
    }

    public void setLockUserType(Integer lockUserType) {
        this.lockUserType = lockUserType;
    }
}
