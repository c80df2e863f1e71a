/*
 * Video device that tracks video, audio, talk and record states separately for each channel
 * number. Each kind of state has its own map keyed by channel; getters return the map entry and
 * setters overwrite it. The Builder copies the shared device fields and seeds all four maps with
 * IDLE for channels 1 through the channel count. Those channels start idle, while any other number
 * reads null until it is set.
 */
package com.velravik.video.device.bean;

import androidx.collection.ArrayMap;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

public class MultiDevice extends VideoDevice {

    /**
     * Keys are channel numbers, and a channel without an entry reads as null.
     */
    private Map<Integer, MediaState> mVideoStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mAudioStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mTalkStateMap = new ArrayMap<>();
    private Map<Integer, MediaState> mRecordStateMap = new ArrayMap<>();

    /**
     * Package-private, so code outside the package creates instances through Builder.
     */
    MultiDevice() {
    }

    @Override
    public MediaState getAudioState(int channel) {
        // Returns null for a channel that was never seeded or set, such as 0, since seeding starts
        // at 1.
        return mAudioStateMap.get(channel);
    }

    @Override
    public MediaState getRecordState(int channel) {
        return mRecordStateMap.get(channel);
    }

    @Override
    public MediaState getTalkState(int channel) {
        return mTalkStateMap.get(channel);
    }

    @Override
    public MediaState getVideoState(int channel) {
        return mVideoStateMap.get(channel);
    }

    @Override
    public void setAudioState(int channel, MediaState audioState) {
        // put adds a channel that is not already present, so states can be kept beyond the seeded
        // range.
        mAudioStateMap.put(channel, audioState);
    }

    @Override
    public void setRecordState(int channel, MediaState recordState) {
        mRecordStateMap.put(channel, recordState);
    }

    @Override
    public void setTalkState(int channel, MediaState talkState) {
        mTalkStateMap.put(channel, talkState);
    }

    @Override
    public void setVideoState(int channel, MediaState videoState) {
        mVideoStateMap.put(channel, videoState);
    }

    public static class Builder {
        /**
         * build copies this into the device's avilable_chan.
         */
        int aviliable_chan;
        int chan_num;
        List<ProductType> deviceType;
        String device_id;
        OnlineType onlineType;
        int total_chan;

        public MultiDevice build() {
            // Each build makes a new device, so one Builder can produce several devices with the
            // same settings.
            MultiDevice multiDevice = new MultiDevice();
            multiDevice.deviceType = deviceType;
            multiDevice.device_id = device_id;
            multiDevice.avilable_chan = aviliable_chan;
            multiDevice.chan_num = chan_num;
            multiDevice.total_chan = total_chan;
            multiDevice.onlineType = onlineType;
            // Channels are numbered from 1. With chan_num 3 the maps get keys 1, 2 and 3; with
            // chan_num 0 or less they stay empty.
            for (Integer chan = 1; chan <= chan_num ; chan++) {
                multiDevice.mRecordStateMap.put(chan, MediaState.IDLE);
                multiDevice.mVideoStateMap.put(chan, MediaState.IDLE);
                multiDevice.mAudioStateMap.put(chan, MediaState.IDLE);
                multiDevice.mTalkStateMap.put(chan, MediaState.IDLE);
            }
            return multiDevice;
        }

        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setChanNum(int chan_num) {
            this.chan_num = chan_num;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }

    }
}
