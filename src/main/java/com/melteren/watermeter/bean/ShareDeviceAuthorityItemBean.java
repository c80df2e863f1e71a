package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * One authority of a shared device (id and name from AppConstants.ShareAuthority); selected
 * tells whether it is granted. Serializable because maps of it travel in Intents.
 */
public class ShareDeviceAuthorityItemBean implements Serializable {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
