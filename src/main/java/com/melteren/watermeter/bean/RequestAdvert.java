package com.melteren.watermeter.bean;

/**
 * Asks for the adverts shown at the place position.
 */
public class RequestAdvert extends BaseRequestBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
