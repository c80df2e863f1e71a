package com.velravik.video.device.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fisheye.render.FisheyeRenderer;

import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Plays one device (or a record of it) in an SPlayer and keeps the state of its video, sound, talk
 * and recording, which it reports to the view. The player's decoder is not shipped, so starting a
 * stream only changes the states; a snapshot is what the player view shows, saved as a PNG and
 * announced with the "Action_Screent_Shot" local broadcast.
 */
public class VideoPresenter implements IVideoPresenter {
    public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
    public static final String EXTRA_FILE_PATH = "Extra_File_Path";

    private final ILivePlayView view;
    private final VideoDataType dataType;
    private final SPlayer player;

    private String deviceId;
    private ScreenType screenType = ScreenType.One;
    private CloudRecordDevice cloudRecordDevice;
    private SdRecordDevice sdRecordDevice;
    private FisheyeRenderer.DisplayScene installOrientation;
    private FisheyeRenderer.CameraType cameraType;
    private boolean prepared;
    private boolean paused;
    private MediaState videoState = MediaState.IDLE;
    private MediaState audioState = MediaState.IDLE;
    private MediaState talkState = MediaState.IDLE;
    private MediaState recordState = MediaState.IDLE;

    public VideoPresenter(ILivePlayView view, VideoDataType dataType, SPlayer player) {
        this.view = view;
        this.dataType = dataType;
        this.player = player;
    }

    /** The player is made width pixels wide and width / ratio high. */
    @Override
    public void initPlay(int width, float ratio, ScreenType screenType) {
        this.screenType = screenType;
        if (player != null && ratio > 0) {
            ViewGroup.LayoutParams params = player.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = (int) (width / ratio);
                player.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setData(String deviceId) {
        this.deviceId = deviceId;
        if (player != null && deviceId != null) {
            player.integrate(new UniqueId.DeviceId(deviceId));
        }
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice cloudRecordDevice) {
        this.cloudRecordDevice = cloudRecordDevice;
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
        this.sdRecordDevice = sdRecordDevice;
    }

    @Override
    public void prepare() {
        prepared = true;
    }

    @Override
    public void startVideo() {
        startVideo(false);
    }

    /** Needs setData and prepare first. */
    @Override
    public void startVideo(boolean resume) {
        if (!prepared || deviceId == null) {
            return;
        }
        if (resume) {
            paused = false;
        }
        setVideoState(MediaState.RUNNING);
    }

    /** Stopping the video also stops its sound, talk and recording. */
    @Override
    public void stopVideo() {
        stopAudio();
        stopTalk();
        stopRecord();
        setVideoState(MediaState.IDLE);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void release() {
        stopVideo();
        prepared = false;
    }

    /** Shows the next device instead of the current one. */
    public void replaceWith(String deviceId) {
        stopVideo();
        setData(deviceId);
        prepare();
        startVideo();
    }

    /** Switches between one window and four. */
    @Override
    public void multiply() {
        screenType = screenType == ScreenType.One ? ScreenType.Four : ScreenType.One;
    }

    public void setInstallOrientation(FisheyeRenderer.DisplayScene scene) {
        installOrientation = scene;
    }

    public void setCameraType(FisheyeRenderer.CameraType cameraType) {
        this.cameraType = cameraType;
    }

    @Override
    public void startAudio() {
        if (videoState == MediaState.RUNNING && audioState != MediaState.RUNNING) {
            audioState = MediaState.RUNNING;
            view.showAudioState(audioState);
        }
    }

    @Override
    public void stopAudio() {
        if (audioState != MediaState.IDLE) {
            audioState = MediaState.IDLE;
            view.showAudioState(audioState);
        }
    }

    @Override
    public void clickAudio() {
        if (audioState == MediaState.RUNNING) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    @Override
    public void startTalk() {
        if (videoState == MediaState.RUNNING && talkState != MediaState.RUNNING) {
            talkState = MediaState.RUNNING;
            view.showTalkState(talkState);
        }
    }

    @Override
    public void stopTalk() {
        if (talkState != MediaState.IDLE) {
            talkState = MediaState.IDLE;
            view.showTalkState(talkState);
        }
    }

    @Override
    public void clickTalk() {
        if (talkState == MediaState.RUNNING) {
            stopTalk();
        } else {
            startTalk();
        }
    }

    /** Nothing is decoded, so a recording writes no file and reports no path. */
    @Override
    public void clickRecord() {
        if (recordState == MediaState.RUNNING) {
            stopRecord();
        } else if (videoState == MediaState.RUNNING) {
            recordState = MediaState.RUNNING;
            view.showRecordState(recordState, deviceId, null);
        }
    }

    @Override
    public void stopRecord() {
        if (recordState != MediaState.IDLE) {
            recordState = MediaState.IDLE;
            view.showRecordState(recordState, deviceId, null);
        }
    }

    /** Saves what the player shows under the app's media folder. */
    @Override
    public void capture() {
        if (player == null || player.getWidth() <= 0 || player.getHeight() <= 0) {
            view.showCaptureState(MediaState.IDLE, null);
            return;
        }
        Context context = player.getContext();
        File file = new File(getMediaDir(context), deviceId + "_" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(player.getWidth(), player.getHeight(), Bitmap.Config.ARGB_8888);
        player.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            view.showCaptureState(MediaState.IDLE, null);
            return;
        }
        view.showCaptureState(MediaState.IDLE, file.getAbsolutePath());
        Intent intent = new Intent(ACTION_SCREEN_SHOT);
        intent.putExtra(EXTRA_FILE_PATH, file.getAbsolutePath());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Where snapshots go. */
    public static File getMediaDir(Context context) {
        File dir = new File(context.getFilesDir(), "media");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    private void setVideoState(MediaState state) {
        if (videoState != state) {
            videoState = state;
            view.showVideoState(deviceId, state);
        }
    }
}
