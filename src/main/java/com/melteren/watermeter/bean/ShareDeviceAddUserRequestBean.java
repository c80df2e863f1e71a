/*
 * Request bean naming a device by Long id, with a login name and an operationAuthority string,
 * added to the fields of BaseRequestBean. All three are stored as given and are null until set.
 */
package com.melteren.watermeter.bean;

public class ShareDeviceAddUserRequestBean extends BaseRequestBean {

    private Long deviceId;
    private String loginName;
    private String operationAuthority;

    public Long getDeviceId() {
        return deviceId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getOperationAuthority() {
        return operationAuthority;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setOperationAuthority(String operationAuthority) {
        this.operationAuthority = operationAuthority;
    }

}
