/*
 * Keeps one process-wide handle on the IOTC and AV native libraries. Loading the class loads the
 * native libraries. initialize sets up both layers at most once each, and releaseCamera shuts down
 * one camera's channels and session. Both methods are synchronized on the single instance, so
 * calls to them never overlap.
 */
package com.briririo.cameramodule.manager;

import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 管理IOTC平台的会话
 */
public class IotcManager implements Serializable {

    /**
     * A shared cached thread pool that callers elsewhere can reach directly.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    static {
        // Runs once when the class is first used, loading the decoder and platform libraries
        // before any AVAPIs or IOTCAPIs call.
        System.loadLibrary("avutil");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("swscale");
        System.loadLibrary("swresample");
        System.loadLibrary("avfilter");
        System.loadLibrary("ffmpegdecoder");
        System.loadLibrary("AVAPIs");
        System.loadLibrary("IOTCAPIs");
    }

    private final int maxSessions = 100;
    /**
     * Below zero means the layer is not yet initialized or that the last attempt failed, so
     * initialize will try it again.
     */
    private int iotcResult = -1;
    private int avResult = -1;

    private IotcManager() {}

    public static IotcManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final IotcManager INSTANCE = new IotcManager();
    }

    /**
     * 摄像头释放会话
     */
    public synchronized void releaseCamera(IPCamera camera) {
        // Channels are stopped before the session that carries them is closed. The audio server
        // channel is stopped only when the device model has one.
        AVAPIs.avClientStop(camera.channel());
        ViseLog.w("[IPCamera AVClient Channel] ：(" + camera.channel() + ")realse");
        Integer audioChannel = camera.getmDeviceModel().getAudioChannel();
        if (audioChannel != null) {
            AVAPIs.avServStop(audioChannel);
            ViseLog.w("[IPCamera AVServer Channel] ：(" + audioChannel + ")realse");
        }
        IOTCAPIs.IOTC_Session_Close(camera.getmSessionId());
        ViseLog.w("[IPCamera AVClient Session] ：(" + camera.getmSessionId() + ")realse");
    }

    /**
     * 初始化平台的会话管理
     */
    public synchronized int initialize() {
        // Gives a port from 10000 to 19999. A clock ending in 23456 ms gives 3456 + 10000 = 13456.
        int randomPort = (int) (System.currentTimeMillis() % 10000 + 10000);
        String status;
        if (iotcResult < 0) {
            iotcResult = IOTCAPIs.IOTC_Initialize2(randomPort);
            status = "IOTCAPIs initialize, ret: " + iotcResult + " init on port : " + randomPort;
        } else {
            status = "IOTCAPIs has been initial, do not init again.";
        }
        ViseLog.w(status);
        // If the IOTC layer failed, its error code is returned and AV setup is skipped, so the AV
        // layer is never set up without it.
        if (iotcResult < 0) {
            return iotcResult;
        }
        String avStatus;
        if (avResult < 0) {
            avResult = AVAPIs.avInitialize(maxSessions);
            avStatus = "AVAPIs initialize, ret: " + avResult;
        } else {
            avStatus = "AVAPIs has been initial, do not init again.";
        }
        ViseLog.w(avStatus);
        return avResult;
    }
}
