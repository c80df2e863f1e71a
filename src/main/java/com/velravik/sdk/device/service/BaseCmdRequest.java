package com.velravik.sdk.device.service;

/** Fields every device command request carries: the channel it is for. */
public class BaseCmdRequest {
    private int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /** True when the request lacks something it must have; a plain request lacks nothing. */
    public boolean checkNull() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{ch_no=" + ch_no + '}';
    }
}
