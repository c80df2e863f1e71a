package com.velravik.video.device.view;

import com.velravik.player.listener.MediaState;
import com.velravik.video.base.mvp.IBaseView;

/** A video screen: the state of the video, sound, talk, recording and snapshot. */
public interface ILivePlayView extends IBaseView {
    void showVideoState(String deviceId, MediaState state);

    void showAudioState(MediaState state);

    void showTalkState(MediaState state);

    void showRecordState(MediaState state, String sessionName, String recordFilePath);

    void showCaptureState(MediaState state, String absolutePath);
}
