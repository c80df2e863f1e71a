/*
 * Shows one camera's video inside a given FrameLayout. It builds a ZoomTextureView backed by a
 * software or hardware decoder, sends IOTC control commands to start or stop a live or playback
 * stream, and, once the device acknowledges a start, pulls frames on a single worker thread. init
 * must run before any start or stop call, since those paths use the decoder and container it
 * creates. The volatile running flag gates the receive loop: every start and stop entry point
 * clears it, and startReceiving sets it again after an acknowledgement. Frames whose data-type
 * byte matches videoType go to the decoder (as frameCallback) and the timeline callback, and
 * destroy stops whichever stream type is active and tears the worker down.
 */
package com.briririo.cameramodule.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.SurfaceStatusCallBack;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.ByteUtils;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.camera.IOTControlAPI;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.manager.IotcManager;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.RandomString;
import com.briririo.encodec.BaseDecode;
import com.briririo.encodec.HardWareDecode;
import com.briririo.encodec.SoftWaredecode;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VideoPlay implements SurfaceStatusCallBack {
    //For Video Play
    public static final int TYPE_STREAM_REAL = 0;
    public static final int TYPE_STREAM_PLAY_BACK = 1;
    /**
     * Static, so it is shared by every VideoPlay in the process; it is generated once as a
     * 16-character random string and then resent unchanged on each later live request.
     */
    private static String sessionKey;
    private SurfaceView surfaceView;
    //准备播放的设备的channel
    private int channel;
    /**
     * Volatile because it is written from command callbacks and the UI thread, while the receive
     * loop reads it on the executor thread.
     */
    private volatile boolean running = true;
    private final int noChannel = -1;
    //服务器连接状态
    private int connectStatus;
    private BaseDecode decoder;
    private boolean useHardwareDecode;
    /**
     * Passed as the second argument to APP_PLAYBACK_CONTROL.parseConent when a playback stream is
     * stopped; starting playback passes iFrameType instead.
     */
    private byte playbackType = 1;
    private long playbackTime;
    private byte iFrameType = 2;
    private byte pFrameType = 3;
    /**
     * -1 means no stream. The receive loop also compares it with the data-type byte of each frame
     * header, so while it is -1 no frame reaches the decoder or the timeline.
     */
    private int videoType = -1;
    //记录当前视频流分辨率
    private int resolution = -1;

    /**
     * Set to the decoder in setupView; the receive loop pushes each accepted frame through it.
     */
    private AudioEncoderCallBack.FrameInfoCallBack frameCallback;
    private Context context;
    private TimeLineCallBack timeLineCallback;
    private String deviceUid;
    private FrameLayout container;
    private ZoomTextureView textureView;
    private ExecutorService executor;
    /**
     * Layout size given to init; in portrait the video height is height * 14 / 48, and landscape
     * swaps the two values.
     */
    private int width,height;

    public VideoPlay(String deviceUid) {
        this.deviceUid = deviceUid;
    }


    // 在单线程池中开始接收视频数据
    private void startReceiving(int channelNo) {
        running = true;
        if (this.executor == null || this.executor.isShutdown()) {
            this.executor = Executors.newSingleThreadExecutor();
            ViseLog.e("====Start new Thread to Receive Data=====");
        }
        this.executor.execute(new VideoReceiveRunnable(channelNo));
    }

    /**
     * Pulls frames for one session with avRecvFrameData2 into buffers that are reused on every
     * call; frames larger than bufferSize cannot be received in full. Its own iFrameType (1)
     * shadows VideoPlay.iFrameType (2) inside this class, and header byte 2 is compared against 1.
     */
    class VideoReceiveRunnable implements Runnable {
        private int bufferSize = 356000;
        private int headerSize = 16;
        private int iFrameType = 1;
        /**
         * Single-element arrays serve as out-parameters that avRecvFrameData2 fills: the frame
         * number, timestamp, frame length and frame index.
         */
        private int[] frameNumberOut = new int[1];
        private byte[] header = new byte[headerSize];
        private byte[] frameBuffer = new byte[bufferSize];
        private int[] timestamp = new int[1];
        private int[] frameLength = new int[1];
        private int[] frameIndex = new int[1];
        private byte[] tempBytes = new byte[4];
        private int sessionId;

        public VideoReceiveRunnable(int sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public void run() {
            ViseLog.e("开启视频接收VideoReceiveRunnable");
            // lastRet holds the frame number of the last non-negative result and starts at -1.
            int lastRet = -1, FrameInfo = 0;
            // The loop ends when running is cleared, when the thread is interrupted during the
            // no-data sleep, or on any of the three session-ending codes below.
            while (running) {
                FrameInfo = AVAPIs.avRecvFrameData2(sessionId, frameBuffer, bufferSize, timestamp, frameLength, header, headerSize, frameIndex, frameNumberOut);
                // The frame-type byte is read before the result code is checked; the lost and
                // incomplete branches use it only for logging.
                byte frameType = header[2];
                //AV_ER_DATA_NOREADY
                if (FrameInfo == -20012) {
                    try {
                        // Waits 10 ms when no data is ready so the loop does not spin. The
                        // interrupt that shutdownNow in destroy delivers lands here and ends the
                        // loop.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        ViseLog.e(e.getMessage());
                        break;
                    }
                    continue;
                } else if (FrameInfo == -20014) {
                    if (frameType == iFrameType) {
                        //失去了I帧,直接跳过P帧开始找下一个I帧
                        ViseLog.e("Lost video is I Frame");
                    }
                    resolution = -1;
                    ViseLog.e("Lost video frame number :" + frameNumberOut[0]);
                    continue;
                } else if (FrameInfo == -20013) {
                    //数据不完整
                    ViseLog.e("Incomplete video frame number :" + frameNumberOut[0]);
                    if (frameType == iFrameType) {
                        //失去了I帧,直接跳过P帧开始找下一个I帧
                        ViseLog.i("Lost video is I Frame");
                    }
                    resolution = -1;
                    continue;
                } else if (FrameInfo == -20015) {
                    // These exits leave running unchanged; video resumes only when a later start
                    // request acknowledges and calls startReceiving again.
                    ViseLog.e("AV_ER_SESSION_CLOSE_BY_REMOTE");
                    break;
                } else if (FrameInfo == -20016) {
                    ViseLog.e("AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                    break;
                } else if (FrameInfo == -20010) {
                    ViseLog.e("Session cant be used anymore");
                    break;
                } else {
                    // A frame number equal to the previous one is skipped. Only non-negative results
                    // update lastRet, so unlisted error codes are never skipped here.
                    if (FrameInfo >= 0 && lastRet == frameNumberOut[0])
                        continue;
                    else if (FrameInfo >= 0)
                        lastRet = frameNumberOut[0];
                    byte curResolution = header[13];
                    if (resolution != curResolution) {
                        //resolution 与上一帧不一致要认清是i帧
                        if (frameType == iFrameType) {
                            resolution = curResolution;
                            ViseLog.e("当前视频分辨率:" + resolution);
                        } else {
                            //继续找到I帧,再进行解码操作
                            continue;
                        }
                    }
                    // Header bytes 4–7 give the corrupt flag and bytes 8–11 a timestamp; both go
                    // through ByteUtils into the reused 4-byte tempBytes, and the timestamp is
                    // widened to float.
                    System.arraycopy(header, 4, tempBytes, 0, 4);
                    int corruptFlag = ByteUtils.bytesToInt(tempBytes);
                    System.arraycopy(header, 8, tempBytes, 0, 4);
                    float solidTs = ByteUtils.bytesToInt(tempBytes, 0);
                    byte dataType = header[14];

                    // A result of 0 delivers nothing. running is checked again because a stop may
                    // have arrived while avRecvFrameData2 was blocked.
                    if (FrameInfo > 0 && running) {
                        //传输数据给解码器解码
                        if (frameCallback != null&&dataType==videoType) {
                            // The callback receives the shared frameBuffer itself, which the next
                            // loop iteration overwrites; the frame length is not passed.
                            frameCallback.onVideoFrameCallBack(frameBuffer, timestamp[0], dataType, corruptFlag, curResolution);
                        }
                        if (timeLineCallback != null&&dataType==videoType) {
                            timeLineCallback.getFrameTimeInmillis(corruptFlag, solidTs, dataType, curResolution, frameNumberOut[0]);
                        }
                    }

                }

            }
            ViseLog.e("退出视频接收VideoReceiveRunnable");
        }
    }

    /**
     * Both branches build a ZoomTextureView of width by height*14/48 and give the decoder the same
     * settings with this class as its surface callback. Only the software decoder also gets a
     * snapshot path. For example, a height of 1920 gives 1920*14/48 = 560 px. The view is then
     * added to the container, and the decoder becomes the frame sink.
     */
    private void setupView(Context context) {

        if (!useHardwareDecode) {
            textureView = new ZoomTextureView(context);
            textureView.setLayoutParams(new FrameLayout.LayoutParams(width, height * 14 / 48));
            decoder = new SoftWaredecode(context);
            decoder
                    .setAvCodecId(0)
                    .setBitRate(12582912)
                    .setFrameRate(15).setIFrameInterVal(3).setYUVFmt(2)
                    .setSurfaceStatusCallBack(this);
            //截图文件保存路径
            String picName = FileUtil.getInstallFolder(context,deviceUid,"captrue.jpg");
            ((SoftWaredecode) decoder).setSnapShotPath(picName);
            ((SoftWaredecode) decoder).setTextureView(textureView);
        } else {
            textureView = new ZoomTextureView(context);
            textureView.setLayoutParams(new FrameLayout.LayoutParams(width, height * 14 / 48));
            decoder = new HardWareDecode();
            decoder
                    .setAvCodecId(0)
                    .setBitRate(12582912)
                    .setFrameRate(15).setIFrameInterVal(3).setYUVFmt(2)
                    .setSurfaceStatusCallBack(this);
            ((HardWareDecode) decoder).setTextureView(textureView);
        }
        container.addView(textureView);
        frameCallback = decoder;
    }


    /**
     * Records the requested time and sends a playback-control command built from it; only after
     * the device acknowledges does the receive loop start.
     */
    private void startPlaybackRequest(IPCamera camera, long playbackTime, IValueCallback valueCallback) {
        videoType = TYPE_STREAM_PLAY_BACK;
        camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);
        this.playbackTime = playbackTime;
        byte data[] = IOContolRef.APP_PLAYBACK_CONTROL.parseConent(playbackTime, iFrameType);
        // Sends on the channel field, which the public start methods set from camera.channel()
        // just before.
        camera.getCommands().sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                ViseLog.i("开启回放视频流失败");
                if (valueCallback != null) {
                    valueCallback.response(false, -1);
                }
            }

            @Override
            public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                ViseLog.i("开启回放视频流成功");
                videoType = TYPE_STREAM_PLAY_BACK;
                clearSoftwareVideoEnque();
                startReceiving(channel);
                if (valueCallback != null) {
                    // Byte 5 of the reply is the status (0 means success) and byte 4 the speed, so
                    // the reply must be at least 6 bytes long. The callback gets both values.
                    byte status = contentResponse[5];//0-Success
                    final byte speed = contentResponse[4];
                    ViseLog.i("视频流回放状态码 ： " + status);
                    valueCallback.response(status == 0, speed);
                }
                return -1;
            }
        });
    }

    /**
     * Two steps: the session key is sent first under command 45115, and the live start command
     * with 12 zero bytes follows whether that reply is a success or an error.
     */
    private void startRealRequest(IPCamera camera, IPlayStatusCallBack valueCallback) {
        // TextUtils.isEmpty also covers null, so the key is created on first use and kept
        // afterwards.
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = RandomString.generateString(16);
        }
        byte data[] = sessionKey.getBytes();
        camera.getCommands().sendCommand(camera.channel(), 45115, 45115, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                byte[] data = new byte[12];
                videoType = TYPE_STREAM_REAL;
                sendRealStreamCommand(camera, valueCallback, data);
            }

            @Override
            public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                byte data[] = new byte[12];
                videoType = TYPE_STREAM_REAL;
                sendRealStreamCommand(camera, valueCallback, data);
                return -1;
            }
        });
    }

    /**
     * On acknowledgement it resets the resolution (software decoding only), pauses the decoder and
     * then starts the receive loop on the channel given in the reply. decoder must already exist,
     * so init has to have run.
     */
    private void sendRealStreamCommand(IPCamera camera, IPlayStatusCallBack valueCallback, byte[] data) {
        ViseLog.i("发送开启实时视频流命令");
        camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.IOTYPE_USER_IPCAM_START, IOTControlAPI.IOTYPE_USER_IPCAM_START, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                ViseLog.i("开启实时视频流失败");
                if (valueCallback != null) {
                    valueCallback.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                ViseLog.i("开启实时视频流成功");
                videoType = TYPE_STREAM_REAL;
                clearSoftwareVideoEnque();
                decoder.pauseEncodec();
                startReceiving(channel);
                if (valueCallback != null) {
                    valueCallback.playResponse(true);
                }
                return -1;
            }
        });
    }

    // 软解时重置记录的分辨率
    public void clearSoftwareVideoEnque() {
        if (!useHardwareDecode) {
            resolution = -1;
        }
    }

    /**
     * Stops the loop, sends the stop command for the active stream type, interrupts the worker and
     * cleans the IOTC buffer. The stop reply only resets videoType and resolution; it does not
     * wait for the worker.
     */
    public void destroy(IPCamera camera) {
        this.running = false;
        // When the camera is not connected, no stop command is sent and only the local thread and
        // buffer teardown runs.
        if (camera.connectStatus() == IPCamera.DEF_CONNECTION_CONNECTED) {
            if (videoType == TYPE_STREAM_REAL) {
                final byte[] data = new byte[12];
                camera.getCommands().sendCommand(channel, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, data, new IOTControlCallback() {
                    @Override
                    public void iotError(String error) {
                        clearSoftwareVideoEnque();
                        ViseLog.i("停止实时视频流失败");
                    }

                    @Override
                    public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                        ViseLog.i("停止实时视频流成功");
                        videoType = -1;
                        clearSoftwareVideoEnque();
                        return -1;
                    }
                });
            } else if (videoType == TYPE_STREAM_PLAY_BACK) {
                // The stop payload uses the current epoch time in whole seconds; for example, 5250
                // ms becomes 5 s through integer division.
                byte[] data = IOContolRef.APP_PLAYBACK_CONTROL.parseConent((Calendar.getInstance().getTimeInMillis() / 1000), playbackType);
                camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, data, new IOTControlCallback() {
                    @Override
                    public void iotError(String error) {
                        clearSoftwareVideoEnque();
                        ViseLog.i("停止回放视频流失败");
                    }

                    @Override
                    public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                        ViseLog.i("停止回放视频流成功");
                        videoType = -1;
                        clearSoftwareVideoEnque();
                        return -1;
                    }
                });
            }
        }
        try {
            if (executor != null && !executor.isShutdown()) {
                // shutdownNow interrupts the worker, which breaks out of the sleep branch. The
                // method then waits up to 500 ms and calls shutdownNow again if the worker is
                // still running.
                executor.shutdownNow();
                if (!executor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            }
        } catch (Exception e) {
            executor.shutdownNow();
            ViseLog.e(e.toString());
        }
        // Buffer cleanup runs on the shared IotcManager executor, so destroy returns without
        // waiting for it.
        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanBuf(camera.channel());
                ViseLog.i("Stop video Stream clean buffer");
            }
        });

    }

    /**
     * Get value from VideoPlay.TYPE_STREAM_REAL or VideoPlay.TYPE_STREAM_PLAY_BACK
     */
    public int getCurrentVideoType() {
        return videoType;
    }


    /**
     * Null after surfaceDestroy.
     */
    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * 此方法会添加一个TextureView到传入的container中
     */
    public void init(Context context, boolean isUseHardWareDecode, FrameLayout container, TimeLineCallBack timeLineCallBack, int width, int height) {
        // Can be called again. A previous view is removed from the previous container and its
        // decoder stopped before setupView builds new ones, and clearing running lets an active
        // receive loop end.
        this.context = context;
        this.useHardwareDecode = isUseHardWareDecode;
        this.timeLineCallback = timeLineCallBack;
        this.videoType = -1;
        running = false;
        this.width = width;
        this.height = height;
        if (textureView != null) {
            if (this.container != null) {
                this.container.removeView(textureView);
            }
            // decoder is non-null here because setupView always assigns it together with
            // textureView.
            decoder.stopEncodec();
        }
        this.container = container;
        setupView(context);
    }

    /**
     * surfaceView is used when set; otherwise the texture view is resized.
     */
    public void onConfigurationChanged(int orientation) {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (null != surfaceView) {
                // Landscape swaps the stored size: an init with 1080×1920 gives a view 1920 wide
                // and 1080 tall.
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(this.height, this.width));
            } else if (null != textureView) {
                textureView.setLayoutParams(new FrameLayout.LayoutParams(this.height, this.width));
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (null != surfaceView) {
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.height * 14 / 48));
            } else if (null != textureView) {
                textureView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.height * 14 / 48));
            }
        }
    }


    /**
     * Sets the decoder's activity status first, then grabs the view's bitmap and writes it to the
     * same per-device path the software decoder uses. The file is written only if at least one
     * pixel differs from opaque Color.BLACK, so a frame that is all black is not saved.
     */
    public void screenShot(Context context) {
        if (this.textureView != null) {
            setActivityStatus();
            String picName = FileUtil.getInstallFolder(context,deviceUid,"captrue.jpg");
            Bitmap b = textureView.getBitmap();
            if (b == null) {
                return;
            }
            int w = b.getWidth();
            int h = b.getHeight();
            // Allocates one int per pixel, for example about 2 million ints for a 1920×1080
            // bitmap.
            int pix[] = new int[w * h];
            b.getPixels(pix, 0, w, 0, 0, w, h);

            boolean allBlack = true;
            int blackPx = Color.BLACK;
            for (int aPix : pix) {
                if (aPix != blackPx) {
                    allBlack = false;
                    break;
                }
            }
            if (!allBlack) {
                FileUtil.saveBitMap(picName, b);
            }
        }
    }

    /**
     * 截图前执行
     */
    public void setActivityStatus() {
        decoder.setActivityStatus(true);
    }

    public void setCurrentResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setmChannel(int channel) {
        this.channel = channel;
    }

    public void setmConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Returns null before init and after surfaceDestroy.
     */
    public Bitmap snapShotBitmap() {
        if (textureView == null) {
            return null;
        }
        return textureView.getBitmap();
    }

    /**
     * 返回实时视频流
     */
    public void startLiveViewShow(final IPCamera camera, final IPlayStatusCallBack callBack) {
        // Clearing running ends the current receive loop. The video buffer is cleaned
        // asynchronously on the IotcManager executor, with no ordering against the commands below.
        this.running = false;
        channel = camera.channel();
        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());

            }
        });
        // When playback is active, videoType is switched to live at once and the playback stream
        // is stopped; the live request is sent only after that stop is acknowledged. An error
        // reply reports failure and skips the live request.
        if (videoType == TYPE_STREAM_PLAY_BACK) {
            videoType = TYPE_STREAM_REAL;
            camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);
            byte[] data = IOContolRef.APP_PLAYBACK_CONTROL.parseConent((Calendar.getInstance().getTimeInMillis() / 1000), playbackType);
            camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, data, new IOTControlCallback() {
                @Override
                public void iotError(String error) {
                    ViseLog.i("停止回放视频流失败");
                    if (callBack != null) {
                        callBack.playResponse(false);
                    }
                }

                @Override
                public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                    ViseLog.i("停止回放视频流成功");
                    startRealRequest(camera, callBack);
                    return -1;
                }
            });
        } else {
            startRealRequest(camera, callBack);
        }
    }

    /**
     * 开启回放
     */
    public void startPlayBackShow(final IPCamera camera, final long time, final IValueCallback valueCallback) {
        // Mirrors startLiveViewShow: the loop is stopped, the video buffer is cleaned
        // asynchronously, and the playback request is sent directly, or only after a live stream
        // has been stopped.
        this.running = false;
        channel = camera.channel();
        ViseLog.i("StartPlayBackShow Clear Commands");
        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
                ViseLog.i("StartPlayBackShow Clean VideoBuffer");
            }
        });
        if (videoType == TYPE_STREAM_REAL) {
            videoType = TYPE_STREAM_PLAY_BACK;
            byte[] data = new byte[12];
            camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, data, new IOTControlCallback() {
                @Override
                public void iotError(String error) {
                    ViseLog.i("停止实时视频流失败");
                    if (valueCallback != null) {
                        valueCallback.response(false, -1);
                    }
                }

                @Override
                public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                    ViseLog.i("停止实时视频流成功");
                    startPlaybackRequest(camera, time, valueCallback);
                    return -1;
                }
            });
        } else {
            startPlaybackRequest(camera, time, valueCallback);
        }
    }

    /**
     * 停止回放
     */
    public void stopPlayBackShow(final IPCamera camera, final IPlayStatusCallBack callBack) {
        // Drops queued commands through clear() and sets videoType to -1 before the device
        // replies, so the receive loop stops delivering frames whatever the reply.
        this.running = false;
        camera.getCommands().clear();
        channel = camera.channel();
        ViseLog.i("StartPlayBackShow Clear Commands");
        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
                ViseLog.i("StartPlayBackShow Clean VideoBuffer");
            }
        });
        videoType = -1;
        camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);
        byte[] data = IOContolRef.APP_PLAYBACK_CONTROL.parseConent((Calendar.getInstance().getTimeInMillis() / 1000), playbackType);
        camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                ViseLog.i("停止回放视频流失败");
                if (callBack != null) {
                    callBack.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                ViseLog.i("停止回放视频流成功");
                if (callBack != null) {
                    callBack.playResponse(true);
                }
                return -1;
            }
        });
    }

    /**
     * 直播界面停止视频流
     */
    public void stoptLiveViewShow(final IPCamera camera, final IPlayStatusCallBack callBack) {
        // Stops the loop, cleans the video buffer asynchronously and marks no stream before
        // sending the live-stop command; the callback reports only the command reply.
        this.running = false;
        channel = camera.channel();
        IotcManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
            }
        });
        videoType = -1;
        final byte[] data = new byte[12];
        camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, data, new IOTControlCallback() {
            @Override
            public void iotError(String error) {
                ViseLog.i("停止实时视频流失败");
                if (callBack != null) {
                    callBack.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String contentType, int state, byte[] contentResponse) {
                ViseLog.i("停止实时视频流成功");
                if (callBack != null) {
                    callBack.playResponse(true);
                }
                return -1;
            }
        });
    }

    @Override
    public void surfaceAvailable() {

    }

    @Override
    public void surfaceUpdate() {

    }


    @Override
    public void surfaceChange() {

    }


    @Override
    public void surfaceDestroy() {
        // Stops the loop and drops the view reference without touching the decoder. init removes
        // the old view and stops the decoder only when textureView is non-null, so after this call
        // a later init skips both.
        running = false;
        if (textureView != null) {
            textureView = null;
        }
        ViseLog.i("Surface destroy Clean Video Buffer");
    }


}
