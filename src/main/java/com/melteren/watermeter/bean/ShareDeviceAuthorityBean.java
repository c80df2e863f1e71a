/*
 * Serializable holder of five ShareDeviceAuthorityItemBean fields (alarm_push, ptz_control,
 * video_playback, video_preview and video_speak), each with its own getter and setter and no
 * logic.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class ShareDeviceAuthorityBean implements Serializable {

    /**
     * Each field is null until its setter runs. Serializing the bean also serializes every
     * non-null item, so ShareDeviceAuthorityItemBean must be serializable for that to succeed.
     */
    private ShareDeviceAuthorityItemBean alarm_push;
    private ShareDeviceAuthorityItemBean ptz_control;
    private ShareDeviceAuthorityItemBean video_playback;
    private ShareDeviceAuthorityItemBean video_preview;
    private ShareDeviceAuthorityItemBean video_speak;

    /**
     * Getters return the stored item object itself, so changes made through it show up in this
     * bean.
     */
    public ShareDeviceAuthorityItemBean getAlarm_push() {
        return alarm_push;
    }

    public ShareDeviceAuthorityItemBean getPtz_control() {
        return ptz_control;
    }

    public ShareDeviceAuthorityItemBean getVideo_playback() {
        return video_playback;
    }

    public ShareDeviceAuthorityItemBean getVideo_preview() {
        return video_preview;
    }

    public ShareDeviceAuthorityItemBean getVideo_speak() {
        return video_speak;
    }

    public void setAlarm_push(ShareDeviceAuthorityItemBean alarm_push) {
        this.alarm_push = alarm_push;
    }

    public void setPtz_control(ShareDeviceAuthorityItemBean ptz_control) {
        this.ptz_control = ptz_control;
    }

    public void setVideo_playback(ShareDeviceAuthorityItemBean video_playback) {
        this.video_playback = video_playback;
    }

    public void setVideo_preview(ShareDeviceAuthorityItemBean video_preview) {
        this.video_preview = video_preview;
    }

    public void setVideo_speak(ShareDeviceAuthorityItemBean video_speak) {
        this.video_speak = video_speak;
    }
}
