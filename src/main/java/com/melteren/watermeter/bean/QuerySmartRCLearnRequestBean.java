package com.melteren.watermeter.bean;

/**
 * Starts learning a key on the smart remote control deviceId: the button buttonId of the
 * category categoryId, or the key keyName of the library libraryId.
 */
public class QuerySmartRCLearnRequestBean extends BaseRequestBean {

    private long deviceId;
    private String categoryId;
    private String buttonId;
    private String libraryId;
    private String keyName;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
