/*
 * Pairs a title, given at construction and replaceable later, with a selected flag that starts
 * false and changes only through setCurrentSelected. Serializable allows instances to go through
 * Java serialization.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class BeamActivitiesOptionsBean implements Serializable {

    private String title;
    private boolean isCurrentSelected=false;

    public BeamActivitiesOptionsBean(String title){
        this.title=title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrentSelected() {
        return isCurrentSelected;
    }

    public void setCurrentSelected(boolean currentSelected) {
        isCurrentSelected = currentSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
