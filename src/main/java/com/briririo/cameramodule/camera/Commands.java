/*
 * Queues IOTC control commands for one device and runs two single-thread workers: one drains the
 * queue and sends each command with AVAPIs.avSendIOCtrl, the other loops on AVAPIs.avRecvIOCtrl
 * and routes each reply. A command given a callback is also kept in a map, and a reply finds it by
 * comparing the reply's IO type with the command's length field, taking the first match in the
 * order ControlCommand defines. Replies and failures reach that callback through
 * HandlerUtil.runOnUiThread and also reach the one registered listener. Both workers loop only
 * while startCommandTask has set mRunning and the connect status is 1, and stopCommandTask ends
 * them.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.VALIAPIsCommandCallback;
import com.briririo.cameramodule.util.HandlerUtil;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Callers of sendCommand and the two worker threads share this state, so the run flag, receive
 * thread and connect status are volatile.
 */
public class Commands {

    private VALIAPIsCommandCallback mClientIOTCListeners;   //命令接收结果的回调

    /**
     * Device uid written into each queued command and passed to callbacks and the listener.
     */
    private String mUid;
    /**
     * Channel used by the receive loop and the heartbeat; each sendCommand overwrites it with the
     * channel of that call.
     */
    private int mChannel;

    /**
     * avRecvIOCtrl 失败次数
     */
    private int mFailedCount;

    /**
     * Receive timeout handed to avRecvIOCtrl: 60 * 1000 = 60000, so one call may block that long
     * before the loop checks the run flag again.
     */
    private int timeout = 60*1000;

    private String deviceName;

    /**
     * Only 1 lets either worker talk to the device; 4 also ends the receive loop after its next
     * error.
     */
    private volatile int mConnectStatus;

    //合并普通命令Map，集中管理
    private BlockingQueue<ControlCommand> commandQueueExecutor=new LinkedBlockingQueue<>();
    /**
     * Pending callbacks keyed by their command; only commands sent with a non-null callback are
     * put here, and replies find them through remove or obtain.
     */
    private ConcurrentHashMap<ControlCommand, IOTControlCallback> arrayMaps = new ConcurrentHashMap<>();;

    private ExecutorService commandSendExecutor;        //命令发送执行线程池
    private ExecutorService iotResposeExecutor;         //命令接收执行线程池
    private volatile boolean mRunning = false;          //命令发送/接收线程池总开关

    /**
     * The loop exits once this no longer points at its own thread, as happens after
     * stopCommandTask sets it to null.
     */
    private volatile Thread mRecvThread;                //当前命令接收线程

    /**
     * Counts empty 100 ms polls; any dequeued or sent command resets it.
     */
    private long mTimeTick=0;       //超过12秒未检测状态，则发送心跳包，检测是否在线

    /**
     * Grows by one for each command registered with a callback and is stored as that command's
     * timestamp.
     */
    private int index;       //添加指令的序号，用于排序


    /**
     * Stores uid and display name only; no worker runs until startCommandTask.
     */
    public Commands(String uid, String name){
        this.mUid=uid;
        this.deviceName = name;
    }


    /**
     * 添加命令到发送队列
     */
    private void addSingle(ControlCommand commadnd) {
        // The queue was created without a capacity bound, so add does not block.
        commandQueueExecutor.add(commadnd);
    }


    /**
     * 启动命令发送线程
     */
    private void excuteCommandTask() {
        // Reuses the executor unless it is missing or stopCommandTask has shut it down.
        if (commandSendExecutor == null|| commandSendExecutor.isShutdown()) {
            commandSendExecutor = Executors.newSingleThreadExecutor();
            ViseLog.e(deviceName+" 创建一个iotc命令发送线程");
        }
        commandSendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ViseLog.e(deviceName+" 开启iotc命令发送Runnable");

                while (mRunning) {
                    // While the connect status is not 1, commands stay queued and the loop checks
                    // again.
                    if(mConnectStatus!=1)continue;
                    // poll does not wait, so an empty queue falls through to the sleep below.
                    ControlCommand mCommand = commandQueueExecutor.poll();
                    if (mCommand == null) {
                        try {
                            Thread.sleep(100);
                            mTimeTick+=1;
                        } catch (InterruptedException e) {
                            ViseLog.e(e.toString());
                        }
                        //超过12秒钟没有检测过状态，执行一次心跳检测
                        if (mTimeTick>120){
                            mTimeTick=0;
                            ViseLog.e("["+mUid+"]"+"Start request heartbeat command to check online.");
                            // This heartbeat has a null callback and no map entry, and its status
                            // and length are both BRIRIRIO_APP_HEARTBEAT_PACKETS, so it is matched by that code.
                            mCommand = new ControlCommand();
                            mCommand.setCommandId(mChannel);
                            mCommand.setCallback(null);
                            mCommand.setName(mUid);
                            mCommand.setData(new byte[12]);
                            mCommand.setStatus(IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS);
                            mCommand.setLength(IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS);
                        }else {
                            // Below the threshold nothing is sent and the loop goes back to poll.
                            continue;
                        }
                    }else {
                        mTimeTick=0;
                    }
                    // Runs on this single sender thread, so commands leave one at a time in queue
                    // order.
                    sendCommad(mCommand);
                }
                ViseLog.e(deviceName+" 退出iotc命令发送Runnable");
            }
        });
    }


    /**
     * 启动命令接收线程
     */
    private void excuteGetIOTCResp() {
        if (iotResposeExecutor == null|| iotResposeExecutor.isShutdown()) {
            iotResposeExecutor = Executors.newSingleThreadExecutor();
            ViseLog.e(deviceName+" 创建iotc命令接收线程");
        }
        iotResposeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ViseLog.e(deviceName+" 开启iotc命令接收Runnable");
                // Claims ownership; a later run of this method replaces it, which makes an earlier
                // receive loop stop at its next check.
                mRecvThread = Thread.currentThread();
                while (mRunning && mRecvThread == Thread.currentThread()) {
                    // getIOTCResponse returns after too many errors; this loop calls it again as
                    // long as the worker is still running and still the owner.
                    getIOTCResponse();
                }
                ViseLog.e(deviceName+" 关闭iotc命令接收Runnable");
            }
        });
    }

    /**
     * 获取请求Code
     */
    private String getCodeStr(int status) {
        // Example: 0x1FF becomes "1FF"; used only for log text.
        return Integer.toHexString(status).toUpperCase();
    }

    /**
     * 处理IOTC命令接收和回调
     */
    private void getIOTCResponse() {
         // Receives the IO type that avRecvIOCtrl reports and is reused across iterations.
         int[] pnIOType = new int[1];
        while (mRunning && mRecvThread == Thread.currentThread()) {
            //连接断开，则不需要向设备接收命令
            if(mConnectStatus != 1){
                try {
                    Thread.sleep(100);
                }catch (Exception e){
                }
                continue;
            }
            // A fresh 1024-byte buffer on each pass, because the same array is handed to callbacks
            // that run later through HandlerUtil.
            byte[] buf = new byte[1024];
            pnIOType[0] = 0;
            int ret = AVAPIs.avRecvIOCtrl(mChannel, pnIOType, buf, buf.length, timeout);
            // stopCommandTask or a newer receive worker may have taken over during the blocking
            // call; the result is then dropped.
            if (mRecvThread != Thread.currentThread()) {
                break;
            }
            //接收成功
            if (ret >= 0) {
                // 接收数据正确，重置错误计数器
                mFailedCount = 0;
                if (pnIOType[0] == IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ ||
                        pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_GET_WIFI_INFORMATION) {
                    // For these two types, byte 1 set to 1 marks the last reply and the callback
                    // is removed; any other value keeps it for further replies.
                    boolean removeCallback = (buf[1] == 1);
                    sendCallBack(ret, mChannel, pnIOType[0], mUid, buf, removeCallback);
                } else if (pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_IPC_DEVICE_STATUS ||
                        pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_GETACCESSORIESDEVICEINFO ||
                        pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL_STATUS ||
                        pnIOType[0] == 45133 ||
                        pnIOType[0] == IOTControlAPI.APP_TEMPERATURE_PUSH ||
                        pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH) {
                    // Status and push types never end a request, so the matching callback is kept
                    // and called again on each push.
                    sendCallBack(ret, mChannel, pnIOType[0], mUid, buf, false);
                } else if (pnIOType[0] == IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL) {
                    // A playback-control reply ends its request only when buf[4] is PLAY_END or
                    // PLAY_STOP; any other value keeps the callback for more replies.
                    if(buf[4]==IOTControlAPI.AVIOCTRL_BRIRIRIO_RECORD_PLAY_END||buf[4]==IOTControlAPI.AVIOCTRL_RECORD_PLAY_STOP){
                        sendCallBack(ret, mChannel, pnIOType[0], mUid, buf, true);
                    }else {
                        sendCallBack(ret, mChannel, pnIOType[0], mUid, buf, false);
                    }
                } else {
                    // Any other type is treated as a one-shot reply and frees its callback.
                    sendCallBack(ret, mChannel, pnIOType[0], mUid, buf, true);
                }
            }
            // 接收错误
            else {
                // 特定错误码时增加错误计数器
                if (ret == -20019) {
                    mFailedCount++;
                }
                ViseLog.e("RecvIOCtrl "+deviceName+" [" + mUid + " : " + mChannel + "] (" + getCodeStr(pnIOType[0]) + ") Error Code : " + ret);
                // The error goes to the callback waiting on the IO type the call reported, which
                // is cleared to 0 before each receive.
                sendCallBack(ret, mChannel, pnIOType[0], mUid, null, true);
                // 超过5次错误，或者连接状态为4时，认为设备连接已断开，停止本次接收循环
                if (mFailedCount > 5||mConnectStatus == 4) {
                    ViseLog.e(deviceName+"设备已断开，停止接收命令线程运行");
                    break;
                }
            }
        }
    }

    /**
     * 获取数据（不删除）
     */
    private IOTControlCallback obtain(int responseCode) {
        // Collects every pending command whose length equals the reply code.
        List<ControlCommand> mCommands = new ArrayList<>();
        for (ControlCommand mCommand : arrayMaps.keySet()) {
            if (mCommand.getLength() == responseCode) {
                mCommands.add(mCommand);
            }
        }
        if (mCommands.size() > 0) {
            if (mCommands.size() > 1) {
                // Sorting in the order ControlCommand defines puts the one to answer first at
                // index 0.
                Collections.sort(mCommands);
            }
            ViseLog.i("Obtain RequestCommand CallBack from [ reponseCode = " + getCodeStr(responseCode) + "]");
            ControlCommand compareCommand = mCommands.get(0);
            arrayMaps.get(compareCommand);
            // The entry stays in the map, so the next reply of this type finds the same callback.
            return compareCommand.getCallback();
        }
        return null;
    }

    /**
     * 移除普通任务在Map中特定对象
     */
    private IOTControlCallback remove(int responseCode) {
        // Same selection as obtain, but the chosen command leaves the map, so each reply uses up
        // one request.
        List<ControlCommand> mCommands = new ArrayList<>();
        for (ControlCommand mCommand : arrayMaps.keySet()) {
            if (mCommand.getLength() == responseCode) {
                mCommands.add(mCommand);
            }
        }
        if (mCommands.size() > 0) {
            if (mCommands.size() > 1) {
                Collections.sort(mCommands);
            }
            ViseLog.i("Remove RequestCommd CallBack from [ reponseCode = " + getCodeStr(responseCode) + "]");
            ControlCommand compareCommand = mCommands.get(0);
            arrayMaps.remove(compareCommand);
            return compareCommand.getCallback();
        }
        return null;
    }

    /**
     * 移除所有数据
     */
    private void removeAll() {
        // ConcurrentHashMap allows removal while iterating its key set, so this does not throw.
        for (ControlCommand mCommand : arrayMaps.keySet()) {
            arrayMaps.remove(mCommand);
        }
    }

    /**
     * 移除所有特定的请求
     */
    private void removeAll(int responseCode) {
        ViseLog.i("Remove All RequestCommd CallBack from [ reponseCode = " + getCodeStr(responseCode) + "]");
        // Unlike remove, this drops every matching entry, not just the first.
        for (ControlCommand mCommand : arrayMaps.keySet()) {
            if (mCommand.getLength() == responseCode) {
                ViseLog.i("Remove RequestCommd CallBack from [ reponseCode = " + getCodeStr(responseCode) + "]");
                arrayMaps.remove(mCommand);
            }
        }
    }


    /**
     * 回调相应结果
     */
    private void sendCallBack(final int errorCode, final int channel, final int ioType, final String uid, final byte[] data, final boolean removeCallback) {
        // removeCallback decides whether this reply ends the request or leaves the callback for
        // more replies.
        final IOTControlCallback callback = removeCallback ? remove(ioType) : obtain(ioType);
        if (callback != null) {
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A negative code calls iotError; otherwise iotResponse receives the reply
                    // data.
                    if (errorCode < 0) {
                        callback.iotError(uid);
                    } else {
                        callback.iotResponse(channel, uid, ioType, data);
                    }
                }
            });
        } else {
            ViseLog.i("Call back is null");
        }
        // Read once into a local so a concurrent unregister cannot null it between the check and
        // the call.
        VALIAPIsCommandCallback listeners = mClientIOTCListeners;
        if (listeners != null) {
            // The listener sees every reply and failure, whether or not a callback matched.
            listeners.onIOCtrlRecvCB(errorCode, uid, channel, ioType, data, removeCallback);
        } else {
            ViseLog.i("No IOTCListeners");
        }
    }

    /**
     * 发送命令
     */
    private void sendCommad(ControlCommand mCommand) {
        mTimeTick=0;
        int channel = mCommand.getCommandId();
        String uid = mCommand.getName();
        int length = mCommand.getLength();
        int status = mCommand.getStatus();
        byte[] data = mCommand.getData();
        // These status and push types are never sent: the method only logs and returns, and their
        // callback stays registered.
        if(mCommand.getStatus()==IOTControlAPI.BRIRIRIO_APP_IPC_DEVICE_STATUS ||
                mCommand.getStatus()==45133 ||
                mCommand.getStatus()==IOTControlAPI.APP_TEMPERATURE_PUSH ||
                mCommand.getStatus()==IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH){
            ViseLog.w(deviceName+"checking device status...");
            return;
        }

        ViseLog.w(deviceName+" Now Command[" +  getCodeStr(status) + "] is being to be send...");

        // Sends the whole data array; the length field is not a byte count but the reply code used
        // for matching.
        int ret = AVAPIs.avSendIOCtrl(channel, status, data, data.length);

        if (ret < 0) {
            ViseLog.e("SendIOCtrl [" + uid + " : " + channel + "] (" + getCodeStr(status) + ") Error Code : " + ret);
            // Reports the failure under length, the code its callback was registered under, and
            // removes that callback.
            sendCallBack(ret, channel, length, uid, null, true);
        } else {
            ViseLog.i("Now Command[" + getCodeStr(status) + "] Send Success.");
        }
    }

    /**
     * 清楚在队列的命令和回调
     */
    public void cancel() {
        try {
            ViseLog.e("Clear all request and callback.");
            commandQueueExecutor.clear();
        } catch (Exception e) {
            ViseLog.e(e.toString());
        }
        // Unlike clear, this empties the map in one call instead of removing key by key.
        arrayMaps.clear();
    }

    /**
     * 清楚所有请求 （指令和回调）
     */
    public void clear() {
        ViseLog.i("Clear all request");
        commandQueueExecutor.clear();
        removeAll();
    }

    /**
     * 清楚特定请求
     */
    public void clear(int responseCode) {
        ViseLog.i("Clear the specified request [" + getCodeStr(responseCode) + "]");
        // Only the first queued command with this code is dropped, and remove takes out one
        // callback picked by its sort rather than by queue position.
        for (ControlCommand command : commandQueueExecutor) {
            if (command.getLength() == responseCode) {
                commandQueueExecutor.remove(command);
                ViseLog.i("Remove CommandQueue Request from [ reponseCode = " + getCodeStr(responseCode) + "]");
                break;
            }
        }
        remove(responseCode);//移除回调
    }

    /**
     * 清楚所有特定请求
     */
    public void clearAll(int responseCode) {
        ViseLog.i("Clear All the specified request [" + getCodeStr(responseCode) + "]");
        // The queue's iterator is weakly consistent, so removing during iteration does not throw.
        for (ControlCommand command : commandQueueExecutor) {
            if (command.getLength() == responseCode) {
                commandQueueExecutor.remove(command);
            }
        }
        removeAll(responseCode);
    }

    //添加命令接收回调
    public void registerVALIAPIsListener(VALIAPIsCommandCallback listener) {
        // Only one listener is kept; a new one replaces the last.
        this.mClientIOTCListeners = listener;
    }

    //发送命令
    public synchronized void sendCommand(int channel, int status, int length, byte[] data, IOTControlCallback callback) {
        mChannel=channel;
        ControlCommand mCommnad = new ControlCommand();
        mCommnad.setCommandId(channel);
        mCommnad.setCallback(callback);
        mCommnad.setData(data);
        mCommnad.setStatus(status);
        mCommnad.setLength(length);//目前比较，用length做特征
        mCommnad.setName(mUid);

        ControlCommand _command = new WeakReference<>(mCommnad).get();
        // Commands without a callback are sent but not tracked, so replies to them reach only the
        // listener.
        if (callback != null) {
            arrayMaps.put(_command, callback);
            mCommnad.setTimestamp(index++);//按照索引做排序
        }

        // Queued even if the workers are not running; startCommandTask clears the queue before it
        // starts them.
        addSingle(_command);
        ViseLog.e("Command " +getCodeStr(status)+ " add in Queue Success");
    }

    public void setmChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    /**
     * Writes the volatile status that both workers check.
     */
    public void setmConnectStatus(int mConnectStatus) {
        this.mConnectStatus = mConnectStatus;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * 开启命令发送和接收任务
     */
    public void startCommandTask() {
        // Calling twice does not start a second pair of workers.
        if (mRunning) {
            ViseLog.i("Device command task is running.");
            return;
        }
        // Commands queued before the start are discarded.
        commandQueueExecutor.clear();
        // Must be set before the workers start, since both loops exit at once while it is false.
        mRunning = true;                //设置线程池开关
        excuteCommandTask();            //启动命令发送线程
        excuteGetIOTCResp();            //启动命令返回接收解析线程
    }

    /**
     * 关闭命令发送和接收任务
     */
    public void stopCommandTask() {
        // Clearing the flag and the owner first makes both loops stop at their next check.
        mRunning = false;
        mRecvThread = null;
        try {
            if (commandSendExecutor != null && !commandSendExecutor.isShutdown()) {
                // shutdownNow interrupts the sender's sleep, then the code waits up to 500 ms for
                // the task to end.
                commandSendExecutor.shutdownNow();
                if (!commandSendExecutor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    commandSendExecutor.shutdownNow();
                }
            }
        } catch (Exception e) {
            commandSendExecutor.shutdownNow();
            ViseLog.e(e.toString());
        }

        try {
            // Same shutdown as for the sender; the next startCommandTask creates a new executor
            // because this one is shut down.
            if (iotResposeExecutor != null && !iotResposeExecutor.isShutdown()) {
                iotResposeExecutor.shutdownNow();
                if (!iotResposeExecutor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    iotResposeExecutor.shutdownNow();
                }
            }
        } catch (Exception e) {
            iotResposeExecutor.shutdownNow();
            ViseLog.e(e.toString());
        }
    }

    /**
     * Drops the listener, so later replies reach only per-command callbacks.
     */
    public void unregisteVALIAPIsListener() {
        if (this.mClientIOTCListeners != null) {
            this.mClientIOTCListeners = null;
        }
    }
}
