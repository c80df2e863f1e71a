/*
 * Base class for devices. It holds the id, product types, online type and channel counts, and it
 * declares per-channel getters and setters for video, audio, talk and record states. SingleDevice
 * keeps one state of each kind for all channels, while MultiDevice keeps one for each channel.
 */
package com.velravik.video.device.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    /**
     * These fields are package-private so the builders in this package can set them directly; only
     * chan_num has a public setter.
     */
    String device_id;

    List<ProductType> deviceType;
    int avilable_chan;
    int chan_num;
    int total_chan;
    OnlineType onlineType;

    /**
     * MultiDevice returns null for a channel it has no entry for, so callers should expect null.
     */
    public abstract MediaState getRecordState(int channel);

    public abstract MediaState getVideoState(int channel);

    public abstract MediaState getAudioState(int channel);

    public abstract MediaState getTalkState(int channel);

    public abstract void setRecordState(int channel, MediaState recordState);

    public abstract void setVideoState(int channel, MediaState videoState);

    public abstract void setAudioState(int channel, MediaState audioState);

    public abstract void setTalkState(int channel, MediaState talkState);

    public int getAvilable_chan() {
        return avilable_chan;
    }

    public int getChan_num() {
        return chan_num;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public int getTotal_chan() {
        return total_chan;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }
}
