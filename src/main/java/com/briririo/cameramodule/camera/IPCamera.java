/*
 * Manages one camera's IOTC session and AV client channel, and shares that channel and a
 * connection status with the Commands and VideoPlay helpers. connect queues a task on a
 * single-thread executor that initializes IotcManager, gets a session id, connects by UID and
 * starts the AV client, then records the channel, registers this object as the command listener
 * and starts the command task, reporting each stage to the IPCameraCallback. disconnect stops
 * video and commands, shuts the executor down and then calls releaseConnection, which stops
 * channels and closes the session. Two synchronized maps hold the state: channels maps a channel
 * type to an AV channel id, and channelConnectStatus maps that id to a status code. Listed error
 * codes arriving through onIOCtrlRecvCB trigger reconnect.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.VALIAPIsCommandCallback;
import com.briririo.cameramodule.manager.IotcManager;
import com.briririo.cameramodule.model.DeviceModel;
import com.briririo.cameramodule.video.VideoPlay;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements VALIAPIsCommandCallback so that Commands can deliver IOCtrl results here once connect
 * has registered this object as its listener.
 */
public class IPCamera implements VALIAPIsCommandCallback {
    /**
     * Connecting status
     */
    public static final int DEVICE_STATUS_USED = 0;
    public static final int DEVICE_STATUS_OK = 1;
    /**
     * connectStatus() returns DEF_CONNECTION_FAILED whenever no channel or status is recorded, and
     * connectStatus(int) returns DEF_CONNECTION_UNKNOWN_DEV for a channel id it has never seen.
     */
    public static final int DEF_CONNECTION_CONNECTED = 1;
    public static final int DEF_CONNECTION_UNKNOWN_DEV = 3;
    public static final int DEF_CONNECTION_FAILED = 4;//connect error
    public static final int DEF_CONNECTION_CONNECTING = 5;
    public static final int DEF_CONNECTION_WRONG_PWD = 2;
    public static final long serialVersionUID = 1L;

    /**
     * Passed to avClientStart2 as the AV channel to open on the session.
     */
    public static final int DEFAULT_AV_CHANNEL = 0;
    /**
     * These values are keys in channels; only TYPE_CHANNEL_CONNECT is ever stored by this code.
     */
    public static final int TYPE_CHANNEL_CONNECT = 1;
    public static final int TYPE_CHANNEL_COMMAND = 2;
    public static final int TYPE_CHANNEL_HEART = 3;
    public static final int TYPE_CHANNEL_AUDIO = 4;
    /**
     * Sent to avClientStart2 together with the device password from the model.
     */
    private final String username = "admin";
    /**
     * Emptied by releaseConnection, so channel() then returns -1.
     */
    protected Map<Integer, Integer> channels = Collections.synchronizedMap(new HashMap<>());
    /**
     * releaseConnection never removes entries from this map; it marks them DEF_CONNECTION_FAILED
     * instead.
     */
    protected Map<Integer, Integer> channelConnectStatus = Collections.synchronizedMap(new HashMap<>());
    private DeviceModel deviceModel;
    private Commands commands;                                //处理命令发送、接收
    private VideoPlay videoPlay;                            //处理视频
    private AudioPlay audioPlay;                            //处理音频
    private IPCameraCallback callback = null;
    private ExecutorService executor;                        //摄像机连接线程

    /**
     * -1 means no session is held; releaseConnection closes the session only when the value is 0
     * or more.
     */
    private int sessionId = -1;

    public IPCamera(DeviceModel deviceModel) {
        this(null, deviceModel);
    }

    public IPCamera(IPCameraCallback callback, DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        this.callback = callback;

        commands = new Commands(deviceModel.getDeviceId(), deviceModel.getDeviceName());
        videoPlay = new VideoPlay(deviceModel.getDeviceId());
        audioPlay = new AudioPlay(deviceModel.getDeviceId());
    }

    /**
     * Stops every recorded AV channel, marks it failed and pushes that status to the helpers, then
     * closes the session and detaches Commands. If channels is already empty, the helpers keep
     * whatever status they last had.
     */
    private void releaseConnection() {
        for (Map.Entry<Integer, Integer> entry : channels.entrySet()) {
            int channelId = entry.getValue();

            AVAPIs.avClientStop(channelId);

            channelConnectStatus.put(channelId, DEF_CONNECTION_FAILED);
            setConnectStatus(DEF_CONNECTION_FAILED);
            ViseLog.e("Device " + deviceModel.getDeviceName() + "[" + devUid() + "]Stop Channel[" + channelId + "]");
        }
        channels.clear();

        if (sessionId >= 0) {
            IOTCAPIs.IOTC_Connect_Stop_BySID(getmSessionId());
            IOTCAPIs.IOTC_Session_Close(getmSessionId());
            ViseLog.e("Device " + deviceModel.getDeviceName() + "[" + devUid() + "] Close Session [" + getmSessionId() + "]");
            sessionId = -1;
        }

        commands.unregisteVALIAPIsListener();
        commands.cancel();
    }

    /**
     * Keeps Commands and VideoPlay on the same AV channel; audioPlay is not updated here.
     */
    private void setChannel(int channel) {
        commands.setmChannel(channel);
        videoPlay.setmChannel(channel);
    }

    private void setConnectStatus(int status) {
        commands.setmConnectStatus(status);
        videoPlay.setmConnectStatus(status);
    }

    /**
     * For example, after a connect in which avClientStart2 returned 0, this returns 0; before any
     * connect it returns -1.
     */
    public int channel() {
        return (!channels.isEmpty() && channels.get(TYPE_CHANNEL_CONNECT) != null) ?
                channels.get(TYPE_CHANNEL_CONNECT) : -1;
    }

    public int channel(int type) {
        return (!channels.isEmpty() && channels.get(type) != null) ?
                channels.get(type) : -1;
    }

    /**
     * Does nothing unless a callback was passed to the constructor or to an earlier connect.
     */
    public synchronized void connect() {
        if (callback == null) {
            return;
        }
        connect(callback);
    }

    /**
     * Checks the recorded status while holding the lock, so a second call cannot queue another
     * attempt once this one has recorded the channel as connected.
     */
    public synchronized void connect(IPCameraCallback statusCallback) {
        if (connectStatus() == DEF_CONNECTION_CONNECTED) {
            ViseLog.w("Device is already connected.");//已经链接
            statusCallback.onConnectionStatusChanged(this, DEF_CONNECTION_CONNECTED);
            return;
        }
        if (connectStatus() == DEF_CONNECTION_CONNECTING) {
            ViseLog.w("Device is connecting.");//正在连接
            statusCallback.onConnectionStatusChanged(this, DEF_CONNECTION_CONNECTING);
            return;
        }

        // Later calls to connect() and heartbeat reports use this callback.
        callback = statusCallback;
        // A new executor is needed after disconnect, because a shut-down executor rejects new
        // tasks.
        if (executor == null || executor.isShutdown()) {//还没有创建的时候，或者被释放掉了
            executor = Executors.newSingleThreadExecutor();//新建一个“连接”线程
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Key 1 is TYPE_CHANNEL_CONNECT.
                Integer channelId = channels.get(1);
                ViseLog.e("=========Get ChannelId=======" + channelId);
                if (null != channelId && channelConnectStatus.get(channelId) == DEF_CONNECTION_CONNECTED) {
                    ViseLog.w("Device is already connected.");
                } else {

                    // Nothing has been opened yet, so a failure here needs no cleanup.
                    if (IotcManager.getInstance().initialize() < 0) {
                        statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                        return;
                    }
                    statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_CONNECTING);
                    //新建
                    int sid = IOTCAPIs.IOTC_Get_SessionID();
                    // On error no session exists, so sessionId is left unchanged.
                    if (sid < 0) {
                        statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                        ViseLog.e("Device " + getmDeviceModel().getDeviceName() + "(" + devUid() + "" +
                                ") IOTC_Get_SessionID error code: " + sid);
                        return;
                    }
                    ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + "" +
                            ") Start connect");
                    int connectStatus = IOTCAPIs.IOTC_Connect_ByUID_Parallel(devUid(), sid);
                    // Stored even when the connect fails, so a later releaseConnection still
                    // closes this session. A session left by an earlier failed attempt is closed first.
                    synchronized (IPCamera.this) {
                        // disconnect holds this same monitor, and its shutdownNow sets this
                        // thread's interrupt flag. A task that finishes connecting after a
                        // disconnect therefore closes its own session instead of storing a session
                        // that nobody would release.
                        if (Thread.currentThread().isInterrupted()) {
                            IOTCAPIs.IOTC_Session_Close(sid);
                            return;
                        }
                        if (sessionId >= 0) {
                            IOTCAPIs.IOTC_Session_Close(sessionId);
                        }
                        sessionId = sid;
                    }

                    // The session stays in sessionId, so the next releaseConnection closes it.
                    if (connectStatus < 0) {
                        statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                        ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + "" +
                                ") IOTC_Connect_ByUID_Parallel error code: " + connectStatus);
                        return;
                    }

                    // Single-element arrays that avClientStart2 fills as out-parameters; their
                    // values are not read afterwards.
                    int[] servType = new int[1];
                    int[] ioType = new int[1];
                    ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + "" +
                            ") Start connect");
                    int channel = AVAPIs.avClientStart2(getmSessionId(), username, devPasssword(), 30, servType, DEFAULT_AV_CHANNEL, ioType);

                    // A negative result is an error code; otherwise the result is the AV channel
                    // id used for every later call.
                    if (channel < 0) {
                        statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                        ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + "" +
                                ") avClientStart error code: " + channel + " [connect fail]");
                        return;
                    }
                    // Passes 4 × 512 = 2048 as the client's maximum buffer size.
                    AVAPIs.avClientSetMaxBufSize(512 * 4);
                    synchronized (IPCamera.this) {
                        // Same check as for the session: if disconnect ran meanwhile, the new
                        // channel is stopped instead of recorded.
                        if (Thread.currentThread().isInterrupted()) {
                            AVAPIs.avClientStop(channel);
                            return;
                        }
                        channelConnectStatus.put(channel, DEF_CONNECTION_CONNECTED);
                        setConnectStatus(DEF_CONNECTION_CONNECTED);
                        ViseLog.i("Device " + deviceModel.getDeviceName() + "" + "["
                                + deviceModel.getDeviceId() + "] AV Channel ID : " + channel + " [connect success]");
                        channels.put(TYPE_CHANNEL_CONNECT, channel);
                        setChannel(channel);
                        // The listener is registered before the command task starts, and the
                        // connected callback fires only after all state has been set.
                        commands.registerVALIAPIsListener(IPCamera.this);
                        commands.startCommandTask();
                        statusCallback.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_CONNECTED);
                    }
                }
            }
        });
    }

    /**
     * Example: with channels {1→0} and channelConnectStatus {0→1}, this returns 1 (connected);
     * after releaseConnection has emptied channels, it returns 4 (failed).
     */
    public int connectStatus() {
        if (channelConnectStatus.isEmpty() || channels.isEmpty()) {
            return DEF_CONNECTION_FAILED;
        }
        int channelId = channel();
        if (channelConnectStatus.get(channelId) == null) {
            return DEF_CONNECTION_FAILED;
        }
        return channelConnectStatus.get(channelId);
    }

    /**
     * The scan unboxes each key and compares it to channelId; for example, asking for 7 when only
     * channel 0 is recorded returns 3.
     */
    public int connectStatus(int channelId) {
        boolean containsKey = false;
        for (Integer key : channelConnectStatus.keySet()) {
            if (channelId == key) {
                containsKey = true;
                break;
            }
        }
        return containsKey ?
                channelConnectStatus.get(channelId) : DEF_CONNECTION_UNKNOWN_DEV;
    }

    public String devPasssword() {
        return deviceModel != null ?
                deviceModel.getDevicePassword() : "";
    }

    public String devUid() {
        return deviceModel != null ?
                deviceModel.getDeviceId() : "";
    }

    /**
     * Video and the command task are stopped before the executor, so neither keeps using the
     * channel while it is being torn down.
     */
    public synchronized void disconnect() {
        if (videoPlay != null) {
            videoPlay.destroy(this);
        }
        if (commands != null) {
            commands.stopCommandTask();
        }

        try {
            if (executor != null && !executor.isShutdown()) {//线程还存在
                // Interrupts a connect task that is still running; the task's checks under this
                // monitor then undo anything it opened.
                executor.shutdownNow();//立刻关闭
                //尝试立即停止正在处理的操作
                boolean flag = executor.awaitTermination(500, TimeUnit.MILLISECONDS);
                //返回,在超时或当前线程中断之前，所有任务完成执行。
                if (!flag) {
                    // When 500 ms pass without the task finishing, this sends another interrupt
                    // and moves on without waiting further.
                    executor.shutdownNow();
                }
            }
        } catch (Exception e) {
            // An exception from the wait, such as an interrupt of the calling thread, still shuts
            // the executor down and still reaches releaseConnection.
            executor.shutdownNow();
            ViseLog.e(e.toString());
        }
        // Runs after the executor has stopped, so it releases what the last completed task stored
        // in sessionId and channels.
        releaseConnection(); //应该最后调用
    }

    public AudioPlay getAudioPlay() {
        return audioPlay;
    }

    public Commands getCommands() {
        return commands;
    }

    public VideoPlay getVideoPlay() {
        return videoPlay;
    }

    public DeviceModel getmDeviceModel() {
        return deviceModel;
    }

    /**
     * Only Commands gets the new id; VideoPlay and AudioPlay keep the id given to the constructor.
     */
    public void setmDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        commands.setmUid(deviceModel.getDeviceId());
    }

    public int getmSessionId() {
        return sessionId;
    }

    /**
     * IOCtrl receive callback
     */
    @Override
    public void onIOCtrlRecvCB(int avIndex, String id, int ioType, int type, byte[] data, boolean status) {
        // A negative avIndex is an error code; only the codes listed below trigger a reconnect,
        // and other negative values are ignored.
        if (avIndex < 0) {
            if (avIndex == -20016 || avIndex == -20019 || avIndex == -20010
                    || avIndex == -20025 || avIndex == -20015) {//断线
                // Runs on the thread that delivered the callback and blocks it for the whole
                // disconnect and the one-second pause.
                reconnect();
                ViseLog.e("Device " + id + " Get Error Code [" + avIndex + "]");
            }
        } else {
            // Reports connected to the callback without changing channelConnectStatus.
            if (type == IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS) {
                //加入主动上报心跳包后,更新连接状态 =1
                if (callback != null)
                    callback.onConnectionStatusChanged(this, DEF_CONNECTION_CONNECTED);
            }
        }
    }

    /**
     * Waits 1000 ms between tearing down and reconnecting. If the sleep is interrupted, connect()
     * still runs, and it does nothing when no callback is set.
     */
    public synchronized void reconnect() {
        try {
            disconnect();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        connect();
    }

}
