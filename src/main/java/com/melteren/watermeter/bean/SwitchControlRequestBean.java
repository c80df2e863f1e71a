/*
 * Holds a device id, a command string and ten numbered channel values in a mutable request object
 * that extends BaseRequestBean. Each field has its own unchecked getter and setter. The channels
 * are separate named slots rather than an array, so nothing indexes them and no loop ties them
 * together, and adding a channel means adding a field and both of its accessors.
 */
package com.melteren.watermeter.bean;

public class SwitchControlRequestBean extends BaseRequestBean {

    /**
     * Primitive long, so an instance whose deviceId was never set reads 0 rather than null, unlike
     * the boxed channel fields below.
     */
    private long deviceId;
    private String cmd;
    /**
     * Channels 0 to 9 are boxed Integer, so each stays null until it is set, and a caller can tell
     * an untouched channel from one set to 0.
     */
    private Integer channel0;
    private Integer channel1;
    private Integer channel2;
    private Integer channel3;
    private Integer channel4;
    private Integer channel5;
    private Integer channel6;
    private Integer channel7;
    private Integer channel8;
    private Integer channel9;


    public String getCmd() {
        return cmd;
    }

    public Integer getChannel0() {
        return channel0;
    }

    public Integer getChannel1() {
        return channel1;
    }

    public Integer getChannel2() {
        return channel2;
    }

    public Integer getChannel3() {
        return channel3;
    }

    public Integer getChannel4() {
        return channel4;
    }

    public Integer getChannel5() {
        return channel5;
    }

    public Integer getChannel6() {
        return channel6;
    }

    public Integer getChannel7() {
        return channel7;
    }

    public Integer getChannel8() {
        return channel8;
    }

    public Integer getChannel9() {
        return channel9;
    }

    public long getDeviceId() {
        return deviceId;
    }


    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setChannel0(Integer channel0) {
        this.channel0 = channel0;
    }

    public void setChannel1(Integer channel1) {
        this.channel1 = channel1;
    }

    public void setChannel2(Integer channel2) {
        this.channel2 = channel2;
    }

    public void setChannel3(Integer channel3) {
        this.channel3 = channel3;
    }

    public void setChannel4(Integer channel4) {
        this.channel4 = channel4;
    }

    public void setChannel5(Integer channel5) {
        this.channel5 = channel5;
    }

    public void setChannel6(Integer channel6) {
        this.channel6 = channel6;
    }

    public void setChannel7(Integer channel7) {
        this.channel7 = channel7;
    }

    public void setChannel8(Integer channel8) {
        this.channel8 = channel8;
    }

    public void setChannel9(Integer channel9) {
        this.channel9 = channel9;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
