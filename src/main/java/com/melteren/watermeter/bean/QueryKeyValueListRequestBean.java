/*
 * Request body combining category, brand, device, serial and library identifiers with three preset
 * defaults, on top of the BaseRequestBean fields; it only stores values.
 */
package com.melteren.watermeter.bean;

public class QueryKeyValueListRequestBean extends BaseRequestBean {

    /**
     * searchFlag : 1
     * remoteType : ANGUANG
     * categoryId : 002
     * brandId : 427
     * deviceId : 7959
     * serialNum : 7959
     */

    private int searchFlag = 0;
    /**
     * remoteType and libraryOwner start with preset strings and searchFlag starts at 0, so a
     * request built without those setters still carries these values; the sample above shows
     * searchFlag 1, which needs an explicit setSearchFlag call.
     */
    private String remoteType = "ANGUANG";
    private String categoryId;
    private String brandId;
    /**
     * Boxed Long, so it is null unless set, unlike the string defaults above.
     */
    private Long deviceId;
    private String serialNum;
    /**
     * libraryId has no sample value and no default, so it is null until setLibraryId is called.
     */
    private String libraryId;
    private String libraryOwner = "FACTORY";

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getLibraryOwner() {
        return libraryOwner;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public int getSearchFlag() {
        return searchFlag;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLibraryOwner(String libraryOwner) {
        this.libraryOwner = libraryOwner;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public void setSearchFlag(int searchFlag) {
        this.searchFlag = searchFlag;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
