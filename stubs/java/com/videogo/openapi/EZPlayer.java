/*
 * Stand-in for the EZVIZ (Ys7) Open SDK player com.videogo.openapi.EZPlayer. No video is streamed
 * or rendered. For a camera the SDK stand-in owns (it joined through the hotspot setup), live view
 * reports the player's steps to the handler the app set, one every STEP_MILLIS from a thread of its
 * own as a player does: 100 (started), 125, 126, 127 (connecting steps), then 102 (playing), and
 * prints that it plays; stopping ends it. For any other serial, live view and playback report
 * failure as the player does (message 103 for live view, 206 for playback, with an ErrorInfo
 * carrying 400901, "device does not exist", as Message.obj); an owned camera has no recordings,
 * so its playback reports 206 without error info. No frame is decoded, so captures give no
 * picture and local recording does not start. No network or device access.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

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

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean soundOpen;
    /** Counts live view starts and stops: a run's steps end once another start or a stop came. */
    private volatile int realPlayRun;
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
        Handler target = handler;
        Thread steps = new Thread(() -> {
            try {
                for (int what : MSG_REALPLAY_STEPS) {
                    Thread.sleep(STEP_MILLIS);
                    if (run != realPlayRun) return;
                    if (target != null) target.sendEmptyMessage(what);
                }
                System.out.println("[EZVIZ stand-in] live view of camera " + deviceSerial + ": playing");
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

    /** Nothing is playing, so there is no frame to capture. */
    public Bitmap capturePicture() {
        return null;
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        this.streamDownloadCallback = callback;
    }

    /** Nothing is playing, so no recording starts. */
    public boolean startLocalRecordWithFile(String filePath) {
        return false;
    }

    public boolean stopLocalRecord() {
        return true;
    }

    public void release() {
        realPlayRun++;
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
