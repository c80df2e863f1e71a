package com.melteren.watermeter.bean;

/**
 * Answer of the air conditioner state query of a smart remote control.
 */
public class QuerySmartRCACinfoResultBean extends BaseResultBean {

    private int power;
    private int mode;
    private int temp;
    private int wind;
    private int swing;
    private int speed;

    public int getPower() {
        return power;
    }

    public int getMode() {
        return mode;
    }

    public int getTemp() {
        return temp;
    }

    public int getWind() {
        return wind;
    }

    public int getSwing() {
        return swing;
    }

    public int getSpeed() {
        return speed;
    }
}
