/*
 * Holds one key entry as a mutable, Serializable set of fields: name, code, current value, a list
 * of values, icon data, position, prompt and flags, plus an attached TYAirCondRuleModel. Every
 * member is a plain getter or setter over its own field, so no call order is required and nothing
 * is validated. Unset object fields read as null, while keyIconRes and keyValueId read as 0 until
 * set.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyValueListBean implements Serializable {
    private String keyName;
    private String keyCode;
    private String keyValue;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until setKeyValueList
     * passes null. The getter hands out this same list, so a caller that adds to it changes the
     * bean.
     */
    private List<String> keyValueList = new ArrayList<>();
    /**
     * buttonId and id are typed Object, so whatever value is stored comes back as is, and callers
     * must check its type before use.
     */
    private Object buttonId;
    private Object id;
    private String keyIcon;
    private String keyPos;
    private String matchPrompt;
    private String power;
    private int keyIconRes;
    /**
     * Boxed Integer, so an unset tryType is null rather than 0.
     */
    private Integer tryType;
    private int keyValueId;
    /**
     * Defaults to false, so an entry counts as unusable until setCanUsed(true) is called.
     */
    private boolean canUsed =false;

    public Object getButtonId() {
        return buttonId;
    }

    public Object getId() {
        return id;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public String getKeyIcon() {
        return keyIcon;
    }

    public int getKeyIconRes() {
        return keyIconRes;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyPos() {
        return keyPos;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public int getKeyValueId() {
        return keyValueId;
    }

    public List<String> getKeyValueList() {
        return keyValueList;
    }

    public String getMatchPrompt() {
        return matchPrompt;
    }

    public String getPower() {
        return power;
    }

    public Integer getTryType() {
        return tryType;
    }

    public void setButtonId(Object buttonId) {
        this.buttonId = buttonId;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyIcon(String keyIcon) {
        this.keyIcon = keyIcon;
    }

    public void setKeyIconRes(int keyIconRes) {
        this.keyIconRes = keyIconRes;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyPos(String keyPos) {
        this.keyPos = keyPos;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setKeyValueId(int keyValueId) {
        this.keyValueId = keyValueId;
    }

    public void setKeyValueList(List<String> keyValueList) {
        this.keyValueList = keyValueList;
    }

    public void setMatchPrompt(String matchPrompt) {
        this.matchPrompt = matchPrompt;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setTryType(Integer tryType) {
        this.tryType = tryType;
    }


    /**
     * Serialization follows this reference too, so when it is non-null the object must itself be
     * Serializable or writing the bean fails with NotSerializableException.
     */
    private TYAirCondRuleModel tyAirCondRuleModel;

    public TYAirCondRuleModel getTyAirCondRuleModel() {
        return tyAirCondRuleModel;
    }

    public void setTyAirCondRuleModel(TYAirCondRuleModel tyAirCondRuleModel) {
        this.tyAirCondRuleModel = tyAirCondRuleModel;
    }

    public boolean isCanUsed() {
        return canUsed;
    }

    public void setCanUsed(boolean canUsed) {
        this.canUsed = canUsed;
    }
}
