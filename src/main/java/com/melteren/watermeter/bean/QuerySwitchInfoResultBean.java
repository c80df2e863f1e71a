/*
 * Response bean for a two-channel wall switch: two int channel states plus power figures kept as
 * text, on top of retCode and retMsg.
 */
package com.melteren.watermeter.bean;

/**
 * State of a wall switch: channel0Status and channel1Status 1 on, 0 off; power and
 * consumption as the server sends them (text).
 */
public class QuerySwitchInfoResultBean extends BaseResultBean {

    /**
     * An int, so a missing channel state reads as 0, the same value as off.
     */
    private int channel0Status;
    /**
     * Same rule for the second channel: a missing value is 0, so a one-channel switch shows this
     * channel as off.
     */
    private int channel1Status;
    /**
     * Power and the two consumption totals are kept as strings with no parsing or units, and each
     * is null if the answer omits it.
     */
    private String power;
    private String dayPowerConsumed;
    private String monthPowerConsumed;

    public int getChannel0Status() {
        return channel0Status;
    }

    public void setChannel0Status(int channel0Status) {
        this.channel0Status = channel0Status;
    }

    public int getChannel1Status() {
        return channel1Status;
    }

    public void setChannel1Status(int channel1Status) {
        this.channel1Status = channel1Status;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getDayPowerConsumed() {
        return dayPowerConsumed;
    }

    public void setDayPowerConsumed(String dayPowerConsumed) {
        this.dayPowerConsumed = dayPowerConsumed;
    }

    public String getMonthPowerConsumed() {
        return monthPowerConsumed;
    }

    public void setMonthPowerConsumed(String monthPowerConsumed) {
        this.monthPowerConsumed = monthPowerConsumed;
    }
}
