package com.melteren.watermeter.bean;

/**
 * One model row of the remote control model list.
 */
public class RCWModelBean {

    private String type;
    private String model;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
