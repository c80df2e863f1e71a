/*
 * Request bean with thirteen optional fields set through plain setters, added to the fields of
 * BaseRequestBean. They include key value and position, mode, wind, temp, swing, power, speed and
 * device ids.
 */
package com.melteren.watermeter.bean;

public class SendKeyValueRequestBean extends BaseRequestBean {

    /**
     * All numeric fields are boxed Integer or Long, so a field left unset stays null rather than
     * 0, and an unset value can be told apart from a real zero.
     */
    private Integer currentKey;
    private Integer mode;
    private String keyValue;
    private String categoryId;
    private Integer wind;
    private String remoteDeviceId;
    private Integer temp;
    private Integer swing;
    private String keyPos;
    private Integer power;
    private String libraryId;
    /**
     * deviceId is a Long, while remoteDeviceId and libraryId are Strings. The setters take exactly
     * these types, so a numeric id meant for one of the string fields must be converted by the
     * caller.
     */
    private Long deviceId;
    private Integer speed;

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }


    public Integer getCurrentKey() {
        return currentKey;
    }

    public void setCurrentKey(Integer currentKey) {
        this.currentKey = currentKey;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getWind() {
        return wind;
    }

    public void setWind(Integer wind) {
        this.wind = wind;
    }

    public String getRemoteDeviceId() {
        return remoteDeviceId;
    }

    public void setRemoteDeviceId(String remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }

    public Integer getTemp() {
        return temp;
    }

    public void setTemp(Integer temp) {
        this.temp = temp;
    }

    public Integer getSwing() {
        return swing;
    }

    public void setSwing(Integer swing) {
        this.swing = swing;
    }

    public String getKeyPos() {
        return keyPos;
    }

    public void setKeyPos(String keyPos) {
        this.keyPos = keyPos;
    }

    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }
}
