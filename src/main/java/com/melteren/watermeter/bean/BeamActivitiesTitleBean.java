package com.melteren.watermeter.bean;

/**
 * One tab of the Beam activities screen: its id (passed on to the activity screen), icon and
 * title.
 */
public class BeamActivitiesTitleBean {

    private int id;
    private int iconRes;
    private String title;

    public BeamActivitiesTitleBean(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
