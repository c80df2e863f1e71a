/*
 * Result bean for a countdown, adding remaining time and total time as ints to the shared result
 * fields; both read 0 until set.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class DeviceCountdownBean extends BaseResultBean {

    private int remainTime;
    private int totalTime;

    public int getRemainTime() {
        return remainTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
