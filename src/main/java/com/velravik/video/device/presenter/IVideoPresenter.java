package com.velravik.video.device.presenter;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.window.ScreenType;

/** Plays a device's live video or a record in a player and drives its sound, talk and recording. */
public interface IVideoPresenter {
    void initPlay(int width, float ratio, ScreenType screenType);

    void setData(String deviceId);

    void setCloudPlayData(CloudRecordDevice cloudRecordDevice);

    void setSDRecordData(SdRecordDevice sdRecordDevice);

    void prepare();

    void startVideo();

    /** resume true continues where a pause stopped. */
    void startVideo(boolean resume);

    void stopVideo();

    void pause();

    void resume();

    void release();

    void multiply();

    void startAudio();

    void stopAudio();

    void clickAudio();

    void startTalk();

    void stopTalk();

    void clickTalk();

    void clickRecord();

    void stopRecord();

    void capture();
}
