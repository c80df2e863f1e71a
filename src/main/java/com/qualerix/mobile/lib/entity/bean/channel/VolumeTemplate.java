/*
 * Holds alarm and media volume readings as text, each a current value paired with its range, with
 * plain getters and setters and no logic of its own.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import com.qualerix.mobile.lib.entity.BaseBean;

public class VolumeTemplate extends BaseBean {

    /**
     * 闹钟音量设置项的当前值
     */
    private String alarmCurrent;
    /**
     * 闹钟音量设置项的值的范围
     */
    private String alarmTotal;
    /**
     * 媒体音量设置项的当前值
     */
    private String mediaCurrent;
    /**
     * 媒体音量设置项的值的范围
     */
    private String mediaTotal;

    /**
     * Values come back exactly as stored and may be null. Nothing here parses them or checks a
     * current value against its total, so any numeric conversion is left to the caller.
     */
    public String getAlarmCurrent() {
        return alarmCurrent;
    }

    public String getAlarmTotal() {
        return alarmTotal;
    }

    public String getMediaCurrent() {
        return mediaCurrent;
    }

    public String getMediaTotal() {
        return mediaTotal;
    }

    public void setAlarmCurrent(String alarmCurrent) {
        this.alarmCurrent = alarmCurrent;
    }

    public void setAlarmTotal(String alarmTotal) {
        this.alarmTotal = alarmTotal;
    }

    public void setMediaCurrent(String mediaCurrent) {
        this.mediaCurrent = mediaCurrent;
    }

    public void setMediaTotal(String mediaTotal) {
        this.mediaTotal = mediaTotal;
    }
}
