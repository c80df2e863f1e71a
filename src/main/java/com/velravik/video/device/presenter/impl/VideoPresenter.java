package com.velravik.video.device.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.fisheye.render.FisheyeRenderer;

import com.fenvaren.ddp.AudioPipeline;
import com.fenvaren.ddp.AudioPlayThread;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnMediaDataCallback;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays one device (or a record of it) in an SPlayer and keeps the state of its video, sound, talk
 * and recording, which it reports to the view. Live video and SD records open the device's media
 * connection (RUNNING, or START_FAIL when the device does not take it); a cloud record is fetched from
 * its record URL (RUNNING once the clip came, START_FAIL when it did not). While the video runs the
 * presenter takes the frames of the media connection: with sound on, its audio frames (8 kHz 16-bit
 * mono PCM) play through the audio pipeline; a recording writes its video frames to a file under the
 * media folder. Talk sends the microphone through the audio pipeline to the device. A fisheye view gets a fisheye
 * renderer on a surface in the player, set to its install orientation and camera type. A snapshot is
 * what the player view shows, saved as a PNG and announced with the "Action_Screent_Shot" local broadcast.
 */
public class VideoPresenter implements IVideoPresenter, OnMediaDataCallback {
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
    private FisheyeRenderer fisheyeRenderer;
    private File recordFile;
    private OutputStream recordOut;
    private long recordedBytes;
    private boolean prepared;
    private boolean paused;
    private int videoRequest;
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
        if (videoState == MediaState.RUNNING) {
            return;
        }
        final int token = ++videoRequest;
        if (cloudRecordDevice != null) {
            Observable.fromCallable(() -> fetch(cloudRecordDevice.recordUrl))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(clip -> {
                        if (token == videoRequest) {
                            setVideoState(clip.length > 0 ? MediaState.RUNNING : MediaState.START_FAIL);
                        }
                    }, throwable -> {
                        if (token == videoRequest) {
                            setVideoState(MediaState.START_FAIL);
                        }
                    });
            return;
        }
        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(sdRecordDevice != null ? sdRecordDevice.chNo : 1);
        request.setStart_time(sdRecordDevice != null ? sdRecordDevice.startTime : 0);
        Velravik.get().getDeviceSdk().command().startVideo(cmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (token == videoRequest) {
                        setVideoState(MediaState.RUNNING);
                    }
                }, throwable -> {
                    if (token == videoRequest) {
                        setVideoState(MediaState.START_FAIL);
                    }
                });
    }

    /** The body at url; an answer other than 200 is an IOException. */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    private CmdDeviceInfo cmdDeviceInfo() {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device != null ? device.getCmdDeviceInfo() : new CmdDeviceInfo(deviceId, false);
    }

    /** Stopping the video also stops its sound, talk and recording; a stop the device refuses is STOP_FAIL. */
    @Override
    public void stopVideo() {
        stopAudio();
        stopTalk();
        stopRecord();
        final int token = ++videoRequest;
        if (videoState == MediaState.RUNNING && cloudRecordDevice == null) {
            StopVideoRequest request = new StopVideoRequest();
            request.setCh_no(sdRecordDevice != null ? sdRecordDevice.chNo : 1);
            Velravik.get().getDeviceSdk().command().stopVideo(cmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, throwable -> {
                        if (token == videoRequest) {
                            setVideoState(MediaState.STOP_FAIL);
                        }
                    });
        }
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
        if (scene != null) {
            fisheyeRenderer().setDisplayScene(scene);
        }
    }

    public void setCameraType(FisheyeRenderer.CameraType cameraType) {
        this.cameraType = cameraType;
        if (cameraType != null) {
            fisheyeRenderer().setCameraType(cameraType);
        }
    }

    /** The fisheye view's renderer, made on a GL surface in the player the first time the view sets it up. */
    private FisheyeRenderer fisheyeRenderer() {
        if (fisheyeRenderer == null) {
            GLSurfaceView surface = new GLSurfaceView(player.getContext());
            surface.setEGLContextClientVersion(2);
            fisheyeRenderer = FisheyeRenderer.create(surface);
            surface.setRenderer(fisheyeRenderer);
            player.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return fisheyeRenderer;
    }

    public FisheyeRenderer getFisheyeRenderer() {
        return fisheyeRenderer;
    }

    @Override
    public void startAudio() {
        if (videoState == MediaState.RUNNING && audioState != MediaState.RUNNING) {
            AudioPipeline.getInstance().startPlayback(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioState = MediaState.RUNNING;
            view.showAudioState(audioState);
        }
    }

    @Override
    public void stopAudio() {
        if (audioState != MediaState.IDLE) {
            audioState = MediaState.IDLE;
            AudioPipeline.getInstance().releaseBuffers();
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
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            try {
                AudioPipeline.getInstance().startRecording(device, 8000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                talkState = MediaState.RUNNING;
            } catch (RuntimeException e) {
                talkState = MediaState.START_FAIL;
            }
            view.showTalkState(talkState);
        }
    }

    @Override
    public void stopTalk() {
        if (talkState != MediaState.IDLE) {
            AudioPipeline.getInstance().stopRecording();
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

    /**
     * Records the frames the media connection delivers into a file of the media folder; its path is
     * reported when the recording ends, and only when something was written.
     */
    @Override
    public void clickRecord() {
        if (recordState == MediaState.RUNNING) {
            stopRecord();
        } else if (videoState == MediaState.RUNNING) {
            recordFile = new File(getMediaDir(player.getContext()), deviceId + "_" + System.currentTimeMillis() + ".h264");
            try {
                recordOut = new FileOutputStream(recordFile);
                recordedBytes = 0;
                recordState = MediaState.RUNNING;
            } catch (IOException e) {
                recordState = MediaState.START_FAIL;
            }
            view.showRecordState(recordState, deviceId, null);
        }
    }

    /** A frame of a device's media connection: this channel's sound is played while on, its video written while recorded. */
    @Override
    public synchronized void onMediaData(String deviceId, AvData data) {
        if (!deviceId.equals(this.deviceId) || data.getCh_no() != (sdRecordDevice != null ? sdRecordDevice.chNo : 1)) {
            return;
        }
        AudioPlayThread playThread = AudioPipeline.getInstance().getPlayThread();
        if (data.getData_type() == DataType.AUDIO_DATA) {
            if (audioState == MediaState.RUNNING && playThread != null) {
                playThread.writeAudio(Arrays.copyOf(data.getData(), data.getSize()));
            }
        } else if (recordOut != null) {
            try {
                recordOut.write(data.getData(), 0, data.getSize());
                recordedBytes += data.getSize();
            } catch (IOException e) {
                // the frame is lost; what was written stays
            }
        }
    }

    @Override
    public void stopRecord() {
        if (recordState != MediaState.IDLE) {
            String path = null;
            synchronized (this) {
                if (recordOut != null) {
                    try {
                        recordOut.close();
                        path = recordedBytes > 0 ? recordFile.getAbsolutePath() : null;
                    } catch (IOException e) {
                        path = null;
                    }
                    recordOut = null;
                    if (path == null) {
                        recordFile.delete();
                    }
                }
            }
            recordState = MediaState.IDLE;
            view.showRecordState(recordState, deviceId, path);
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

    /** The presenter takes the frames of the media connection while the video runs. */
    private void setVideoState(MediaState state) {
        if (videoState != state) {
            if (state == MediaState.RUNNING) {
                Velravik.get().getDeviceSdk().cbDispatcher().mediaDispatcher().register(this);
            } else if (videoState == MediaState.RUNNING) {
                Velravik.get().getDeviceSdk().cbDispatcher().mediaDispatcher().unregister(this);
            }
            videoState = state;
            view.showVideoState(deviceId, state);
        }
    }
}
