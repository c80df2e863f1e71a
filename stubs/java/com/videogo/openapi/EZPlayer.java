/*
 * Stand-in for the EZVIZ (Ys7) Open SDK player com.videogo.openapi.EZPlayer. No video is streamed
 * or rendered. For a camera the SDK stand-in owns (it joined through the hotspot setup), live view
 * reports the player's steps to the handler the app set, one every STEP_MILLIS from a thread of its
 * own as a player does: 100 (started), 125, 126, 127 (connecting steps), then 102 (playing), and
 * prints that it plays; stopping ends it. For any other serial, live view and playback report
 * failure as the player does (message 103 for live view, 206 for playback, with an ErrorInfo
 * carrying 400901, "device does not exist", as Message.obj); an owned camera has no recordings,
 * so its playback reports 206 without error info. While live view plays the camera sends frames,
 * one every FRAME_MILLIS, each naming the camera and its time (no picture is encoded): a capture
 * gives the picture shown, a blank one at the stream's size, and a local recording writes the
 * frames played to its file until it stops, then reports the file to the download callback.
 * Nothing is captured or recorded while live view does not play. No network or device access.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class EZPlayer {

    /** Handler message: live view failed. */
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** Handler message: playback failed. */
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    /** Handler messages of live view starting: started, connecting steps, playing. */
    private static final int[] MSG_REALPLAY_STEPS = {100, 125, 126, 127, 102};
    /** How long each step of live view starting takes, milliseconds. */
    static final long STEP_MILLIS = 200;
    /** Time between two frames of live view, milliseconds. */
    static final long FRAME_MILLIS = 100;
    /** The size of the camera's stream, pixels. */
    private static final int STREAM_WIDTH = 1280, STREAM_HEIGHT = 720;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;
    /** Counts live view starts and stops: a run's steps end once another start or a stop came. */
    private volatile int realPlayRun;
    /** Whether live view plays (its last step came and no stop since). */
    private volatile boolean playing;
    /** The local recording's file while one runs, else null. */
    private volatile OutputStream recording;
    private String recordPath;
    private EZOpenSDKListener.EZStreamDownloadCallback streamDownloadCallback;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        if (!EZOpenSDK.owns(deviceSerial)) {
            reportFailure(MSG_REALPLAY_PLAY_FAIL);
            return true;
        }
        int run = ++realPlayRun;
        playing = false;
        Handler target = handler;
        Thread steps = new Thread(() -> {
            try {
                for (int what : MSG_REALPLAY_STEPS) {
                    Thread.sleep(STEP_MILLIS);
                    if (run != realPlayRun) return;
                    if (target != null) target.sendEmptyMessage(what);
                }
                playing = true;
                System.out.println("[EZVIZ stand-in] live view of camera " + deviceSerial + ": playing");
                while (run == realPlayRun) { // the camera's frames, recorded while a local recording runs
                    record(frame(System.currentTimeMillis()));
                    Thread.sleep(FRAME_MILLIS);
                }
            } catch (InterruptedException stopped) {
                // nothing more is reported
            }
        }, "ezviz-player");
        steps.setDaemon(true);
        steps.start();
        return true;
    }

    public boolean stopRealPlay() {
        realPlayRun++;
        playing = false;
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile recordFile) {
        reportFailure(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return true;
    }

    public boolean startPlayback(EZCloudRecordFile recordFile) {
        reportFailure(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return true;
    }

    public boolean seekPlayback(Calendar time) {
        return false;
    }

    public boolean stopPlayback() {
        return true;
    }

    public boolean openSound() {
        soundOpen = true;
        return true;
    }

    public boolean closeSound() {
        soundOpen = false;
        return true;
    }

    public boolean startVoiceTalk() {
        return false;
    }

    public boolean stopVoiceTalk() {
        return true;
    }

    /** The picture shown (blank: frames carry none), or null when live view does not play. */
    public Bitmap capturePicture() {
        if (!playing) return null;
        System.out.println("[EZVIZ stand-in] captured " + new String(frame(System.currentTimeMillis()), StandardCharsets.UTF_8).trim());
        return Bitmap.createBitmap(STREAM_WIDTH, STREAM_HEIGHT, Bitmap.Config.ARGB_8888);
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.streamDownloadCallback = callback;
    }

    /** Writes the frames played to filePath until stopLocalRecord(); false when live view does not play or the file can't be written. */
    public boolean startLocalRecordWithFile(String filePath) {
        if (!playing || recording != null) return false;
        try {
            recording = new FileOutputStream(filePath);
        } catch (IOException e) {
            return false;
        }
        recordPath = filePath;
        return true;
    }

    public boolean stopLocalRecord() {
        OutputStream file = recording;
        if (file == null) return true;
        recording = null;
        boolean written;
        synchronized (file) {
            try {
                file.close();
                written = true;
            } catch (IOException e) {
                written = false;
            }
        }
        System.out.println("[EZVIZ stand-in] recorded camera " + deviceSerial + " to " + recordPath);
        EZOpenSDKListener.EZStreamDownloadCallback callback = streamDownloadCallback;
        if (callback != null && written) callback.onSuccess(recordPath);
        return true;
    }

    /** One frame of the camera's live view at timeMillis. */
    private byte[] frame(long timeMillis) {
        return (deviceSerial + "/" + cameraNo + "@" + timeMillis + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private void record(byte[] frame) {
        OutputStream file = recording;
        if (file == null) return;
        synchronized (file) {
            try {
                file.write(frame);
            } catch (IOException closed) {
                // the recording stopped
            }
        }
    }

    public void release() {
        stopLocalRecord();
        realPlayRun++;
        playing = false;
        handler = null;
        surfaceHolder = null;
        streamDownloadCallback = null;
    }

    private void reportFailure(int what) {
        Handler target = handler;
        if (target != null && EZOpenSDK.owns(deviceSerial)) {
            target.sendEmptyMessage(what);
        } else if (target != null) {
            ErrorInfo info = new ErrorInfo(EZOpenSDK.ERROR_DEVICE_NOT_EXIST,
                    "device " + deviceSerial + " camera " + cameraNo + " does not exist");
            target.obtainMessage(what, info).sendToTarget();
        }
    }
}
