/*
 * Video device with a single set of video, audio, talk and record states. Every getter and setter
 * ignores its channel argument, so all channels share the same four values. The Builder copies the
 * shared device fields, stores cur_chan as the device's channel count and hands over four states
 * that all begin as IDLE.
 */
package com.velravik.video.device.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class SingleDevice extends VideoDevice {

    @Override
    public MediaState getAudioState(int chanNo) {
        // Any channel number returns the same state.
        return mAudioState;
    }

    @Override
    public MediaState getRecordState(int chanNo) {
        return mRecordState;
    }

    @Override
    public MediaState getTalkState(int chanNo) {
        return mTalkState;
    }

    @Override
    public MediaState getVideoState(int chanNo) {
        return mVideoState;
    }

    @Override
    public void setAudioState(int channel, MediaState audioState) {
        // Overwrites the one shared state, whatever channel is passed.
        mAudioState = audioState;
    }

    @Override
    public void setRecordState(int channel, MediaState recordState) {
        mRecordState = recordState;
    }

    @Override
    public void setTalkState(int channel, MediaState talkState) {
        mTalkState = talkState;
    }

    @Override
    public void setVideoState(int channel, MediaState videoState) {
        mVideoState = videoState;
    }

    private MediaState mRecordState;
    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;

    /**
     * Private, so instances come only from Builder.build.
     */
    private SingleDevice() {

    }

    public static class Builder {
        int aviliable_chan;
        int cur_chan;
        List<ProductType> deviceType;
        String device_id;
        OnlineType onlineType;
        int total_chan;

        private MediaState mVideoState = MediaState.IDLE;
        /**
         * Each field is initialized from the one above it, so all four start as IDLE. The Builder
         * has no setters for them, so every built device starts idle.
         */
        private MediaState mAudioState = mVideoState;
        private MediaState mTalkState = mAudioState;
        private MediaState mRecordState = mTalkState;

        public SingleDevice build() {
            SingleDevice singleDevice = new SingleDevice();
            singleDevice.deviceType = deviceType;
            singleDevice.device_id = device_id;
            singleDevice.avilable_chan = aviliable_chan;
            // cur_chan goes into chan_num, so getChan_num returns the value passed to setCur_chan.
            singleDevice.chan_num = cur_chan;
            singleDevice.total_chan = total_chan;
            singleDevice.onlineType = onlineType;
            // Copies the builder's states, which are all IDLE at this point.
            singleDevice.mRecordState = mRecordState;
            singleDevice.mVideoState = mVideoState;
            singleDevice.mAudioState = mAudioState;
            singleDevice.mTalkState = mTalkState;
            return singleDevice;
        }
        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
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
