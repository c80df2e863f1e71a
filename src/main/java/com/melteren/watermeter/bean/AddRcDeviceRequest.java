/*
 * Request bean for adding a remote-control device. Every field is a String except deviceId, and
 * the token, userId and language fields come from BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class AddRcDeviceRequest extends BaseRequestBean {


    private String categoryId;
    private String brandId;
    private String remoteName;
    private String brandName;
    private String libraryId;
    private String operatorId;
    /**
     * The only numeric field; a new instance holds 0 until setDeviceId is called.
     */
    private long deviceId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
