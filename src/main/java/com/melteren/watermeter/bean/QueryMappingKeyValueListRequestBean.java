/*
 * Request body turned into JSON by toJsonString with Gson; it carries its own token, userId and
 * version fields instead of extending BaseRequestBean, plus a device description and a button
 * list.
 */
package com.melteren.watermeter.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description : 查询红外库Key和Value的关系
 */
public class QueryMappingKeyValueListRequestBean implements Serializable {


    /**
     * remoteType : ANGUANG
     * categoryId : 003
     * deviceId : 8032
     * serialNum : 8032
     */
    public String token;
    /**
     * token and userId are public and also have accessors; version is public with no accessor and
     * starts at 1.0.0.
     */
    public int userId;
    public String version = "1.0.0";

    private String remoteType = "ANGUANG";
    private String categoryId;
    private Long deviceId;
    private String serialNum;

    public ArrayList<ButtonList> getButtonList() {
        return buttonList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public void setButtonList(ArrayList<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Starts as an empty list, so the JSON holds an empty array for it unless setButtonList is
     * given null.
     */
    private ArrayList<ButtonList> buttonList = new ArrayList<>();

    public String toJsonString(){

        // Gson builds the JSON from the instance fields, using field names as keys and by default
        // leaving out null ones such as an unset categoryId or deviceId.
        return new Gson().toJson(this);
    }

}
