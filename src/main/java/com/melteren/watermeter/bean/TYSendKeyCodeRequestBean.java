/*
 * Carries a boxed device id, library, key, category and brand id strings, and five further strings
 * named mode, temp, wind, swing and power, in a mutable request object that extends
 * BaseRequestBean. Apart from the device id, every value is a String held exactly as given, so any
 * of them may be null, and nothing here parses or validates them.
 */
package com.melteren.watermeter.bean;

public class TYSendKeyCodeRequestBean extends BaseRequestBean{

    private Long deviceId;
    private String libraryId;
    private String key;
    private String categoryId;
    private String mode;
    /**
     * temp is kept as text rather than a number, so no numeric range applies to it here and it is
     * passed on as whatever string was set.
     */
    private String temp;
    private String wind;
    private String swing;
    private String power;

    public String getBrandId() {
        return brandId;
    }

    /**
     * Declared below its getter. Field position has no effect in Java, so this behaves like the
     * fields above and starts null.
     */
    private String brandId;

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getKey() {
        return key;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getMode() {
        return mode;
    }

    public String getPower() {
        return power;
    }

    public String getSwing() {
        return swing;
    }

    public String getTemp() {
        return temp;
    }

    public String getWind() {
        return wind;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setSwing(String swing) {
        this.swing = swing;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
