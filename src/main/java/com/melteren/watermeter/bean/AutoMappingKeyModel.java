/*
 * Mutable holder pairing a key name with a key code and a learned value, plus a flag for whether
 * mapping succeeded.
 */
package com.melteren.watermeter.bean;


public class AutoMappingKeyModel {
    private String keyName;
    private String keyCode;
    private String keyValue;
    /**
     * Starts false and changes only through setMappingSuccess.
     */
    private boolean isMappingSuccess = false;

    public AutoMappingKeyModel() {
    }

    /**
     * Leaves keyValue null and the success flag false until they are set.
     */
    public AutoMappingKeyModel(String keyName, String keyCode) {
        this.keyName = keyName;
        this.keyCode = keyCode;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public boolean isMappingSuccess() {
        return isMappingSuccess;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setMappingSuccess(boolean mappingSuccess) {
        isMappingSuccess = mappingSuccess;
    }
}
