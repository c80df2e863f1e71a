/*
 * Drives one camera's live view for an activity through the shared GDCameraManager singleton, and
 * relays progress to a CameraEventListener on the UI thread. The chain starts with initCamera2. A
 * successful initialize binds video play to the given FrameLayout, marks the controller
 * initialized and connects, and the first CONNECTED status then starts the live stream. Frame
 * callbacks report that video is flowing and report any change in resolution. pauseLiveView and
 * resumeLiveView stop and restart the stream around activity pauses, and destroy tears down the
 * connection, video play and initialization in that order.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.briririo.util.log.ViseLog;
import com.melteren.watermeter.R;

/**
 * Serves as both the connection callback passed to connect and the frame callback passed to
 * initVideoPlay, so the manager reports back into this one object.
 */
public class BoguanCameraController implements IPCameraCallback, TimeLineCallBack {
    private Activity activity;
    private Context context;
    private String deviceId;
    /**
     * Set only by a successful initialize; connectDevice and onOrientationChanged do nothing while
     * it is false.
     */
    private boolean initialized = false;
    /**
     * Saved by startVideoPlay so that resumeLiveView can rebind video play to the same view; null
     * until initialization succeeds.
     */
    private FrameLayout playView;
    private CameraEventListener listener;

    /**
     * Starts at -1, so the first resolution other than -1 is always reported.
     */
    private int lastResolution = -1;
    private int viewWidth;
    private int viewHeight;
    private boolean paused;
    /**
     * Keeps the live view from being started more than once per connection. initCamera2, destroy
     * and each failure status clear it, so the next CONNECTED starts the stream again.
     */
    private boolean connected;

    public BoguanCameraController(Activity activity, String deviceId, CameraEventListener listener) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.deviceId = deviceId;
        this.listener = listener;
    }

    private void notifyConnected() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    public void pauseLiveView() {
        ViseLog.i("onPause() Call");
        // Set before stopping so that resumeLiveView knows a restart is needed; the stop result is
        // only logged.
        paused = true;
        GDCameraManager.getInstance().onVideoPause(deviceId);
        GDCameraManager.getInstance().stopLiveViewShow(deviceId, new IPlayStatusCallBack() {
            @Override
            public void playResponse(boolean b) {
                ViseLog.i("视频流停止");
            }
        });
    }

    public void resumeLiveView() {
        ViseLog.i("onResume() Call");
        // Does nothing unless pauseLiveView ran first, so a resume right after the first start
        // does not request a second stream.
        if (paused) {
            paused = false;
            GDCameraManager.getInstance().onVideoResumse(deviceId);
            // Rebinds video play to the saved view before requesting the stream; if no view was
            // saved, startVideoPlay returns and only the stream request is sent.
            startVideoPlay(playView);
            GDCameraManager.getInstance().startLiveViewShow(deviceId, new IPlayStatusCallBack() {
                @Override
                public void playResponse(boolean b) {
                    ViseLog.i("视频流获取");
                }
            });
        }
    }

    @Override
    public void getFrameTimeInmillis(int corruptFlag, float timeInSeconds, byte frameType, byte resolution, int frameNumber) {
        // Runs for every decoded frame, so onConnected is posted to the UI thread once per frame,
        // not once per connection.
        notifyConnected();
        // Avoids posting a UI task on each frame when the resolution has not changed.
        if (lastResolution != resolution) {
            notifyResolution(resolution);
        }
    }

    @Override
    public void onConnectionStatusChanged(IPCamera ipCamera, int status) {
        // Connecting leaves the connected flag as it is; other codes not listed are ignored.
        switch (status) {
            case IPCamera.DEF_CONNECTION_CONNECTED: {
                if (!connected) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startLiveView(deviceId);
                        }
                    });
                    // Set right after posting and before the posted startLiveView runs, so a
                    // second CONNECTED that arrives in the meantime is already ignored.
                    connected = true;
                }
                ViseLog.e("Device Connected");

                break;
            }
            case IPCamera.DEF_CONNECTION_WRONG_PWD: {
                connected = false;
                ViseLog.e("Device  Wrong Password");
                showError(context.getString(R.string.liveViewPwdFailedshTips));
                break;
            }
            case IPCamera.DEF_CONNECTION_UNKNOWN_DEV: {
                connected = false;
                ViseLog.e("Device  Unknown Device");
                showError(context.getString(R.string.liveViewOfflineRefreshTips));
                break;
            }
            case IPCamera.DEF_CONNECTION_FAILED: {
                connected = false;
                ViseLog.e("Device Connect Failed");
                showError(context.getString(R.string.liveViewOfflineRefreshTips));
                break;
            }
            case IPCamera.DEF_CONNECTION_CONNECTING: {
                ViseLog.i("Device  Connecting");
                showStatus(context.getString(R.string.liveViewVideoConnectingTips));
                break;
            }
        }
    }

    public void destroy() {
        connected = false;
        ViseLog.i("onDestroy() Call");
        // Disconnects first, then frees video play, then releases the device's initialization.
        GDCameraManager.getInstance().disconnect(deviceId);
        GDCameraManager.getInstance().deInitVideoPlay(deviceId);
        GDCameraManager.getInstance().deInitalize(deviceId);
        paused = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void startVideoPlay(FrameLayout view) {
        if (view == null) {
            return;
        }
        playView = view;
        Point p = new Point();
        // Uses the full physical display size, system bars included, as the render dimensions
        // rather than the FrameLayout's measured size.
        activity.getWindowManager().getDefaultDisplay().getRealSize(p);
        viewWidth = p.x;
        viewHeight = p.y;
        GDCameraManager.getInstance().initVideoPlay(context, deviceId, view, this, viewWidth, viewHeight);
    }

    private void showStatus(final String status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStatus(status);
                }
            }
        });
    }

    public boolean isPaused() {
        return paused;
    }

    public void initCamera2(final FrameLayout view) {
        ViseLog.i("initCamera() Call");
        connected = false;
        showStatus(context.getString(R.string.liveViewVideoInitTips));

        GDCameraManager.getInstance().initialize(context, deviceId, new CommonCallback() {
            @Override
            public void onFailed(int i) {
                initialized = false;
                Toast.makeText(context, R.string.init_failed, Toast.LENGTH_LONG).show();
                // The numeric failure code is appended straight after the tip text, for example
                // code 5 gives the tip followed by 5.
                showError(context.getString(R.string.liveViewVideoInitFailedTips) + i);
            }

            @Override
            public void onSuccess(int i) {
                // Video play is bound first, and initialized must be true before connectDevice
                // runs, because its guard would otherwise return without connecting.
                startVideoPlay(view);
                initialized = true;
                Toast.makeText(context, R.string.init_successfully, Toast.LENGTH_LONG).show();
                connectDevice(deviceId);
            }
        });
    }

    private void startLiveView(String deviceId) {
        showStatus(context.getString(R.string.liveViewVideoStreamLoadingTips));
        GDCameraManager.getInstance().startLiveViewShow(deviceId, new IPlayStatusCallBack() {
            @Override
            public void playResponse(boolean success) {
                ViseLog.e("获取视频流成功");
            }
        });
    }


    /**
     * 连接设备
     *
     * @param deviceId 设备id
     */
    private void connectDevice(String deviceId) {
        if (!initialized) {
            ViseLog.i("Device not initialize");
            return;
        }
        showStatus(context.getString(R.string.liveViewVideoConnectingTips));
        GDCameraManager.getInstance().connect(deviceId, this);
    }

    /**
     * Calls made before initialization has succeeded are dropped.
     */
    public void onOrientationChanged(int orientation) {
        if (!initialized) {
            return;
        }
        //操作摄像头旋转
        GDCameraManager.getInstance().onConfigurationChanged(deviceId, orientation);
    }

    public void showError(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * Remembers the resolution so the listener is told only about changes.
     */
    public void notifyResolution(final byte resolution) {
        // Runs on the caller's thread, so lastResolution is updated before the UI task is posted
        // and later frames with the same value stop here.
        if (lastResolution == resolution) {
            return;
        }
        lastResolution = resolution;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResolutionChanged(resolution);
                }
            }
        });
    }

    /**
     * Every method is called on the UI thread through runOnUiThread and is skipped while the
     * listener is null.
     */
    public interface CameraEventListener {
        public void onConnected();

        public void onStatus(String status);

        public void onError(String error);

        public void onResolutionChanged(byte resolution);
    }
}
