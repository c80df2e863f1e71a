/*
 * Keeps one socket connection to the push server open and turns the framed JSON it receives into
 * in-app message broadcasts. Each start takes the user and push ids from the intent, makes this
 * service the SocketClient listener, and starts a connect when none is open. A connectivity
 * receiver repeats that connect check when Wi-Fi or mobile data becomes active. A single-thread
 * scheduler sends a heartbeat every 180 seconds, and extra heartbeats go out at start and on each
 * reported connection. Incoming text passes through extractCommand, which keeps partial frames in
 * a static buffer between calls, and each complete frame becomes one broadcast.
 */
package com.seldato.znwlsocketsdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.netty.buffer.ByteBuf;

import org.json.JSONObject;

public class NettyService extends Service implements ConnectionListener {
    /**
     * Static, so the heartbeat thread and any later service instance share the id from the latest
     * start; while it is empty no heartbeat is sent.
     */
    private static String userId; // 用户ID
    public static final String USER_ID_EXTRA = "user_id";
    public static final String JPUSH_ID_EXTRA = "jpush_id";

    private ScheduledExecutorService heartbeatExecutor;
    private static final int HEARTBEAT_INTERVAL_SECONDS = 180; // 心跳间隔时间3分钟
    private NetworkReceiver networkReceiver;
    private static String jPushId = "";
    /**
     * Holds received text that does not yet form a complete #88#...#99# frame; static, so it
     * outlives a service instance in the same process.
     */
    private static String pendingData = ""; // 用来保存接收的数据
    private static final String START_MARKER = "#88#";
    private static final String END_MARKER = "#99#";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        // The first timer heartbeat fires 180 seconds after creation and then every 180 seconds,
        // all on one thread, so timer heartbeats never overlap.
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor();
        heartbeatExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendHeartbeat();
            }
        }, HEARTBEAT_INTERVAL_SECONDS, HEARTBEAT_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Zeroing the retry count first means a connect loop still running stops after its current
        // attempt instead of retrying.
        unregisterReceiver(networkReceiver);
        stopHeartbeat();
        SocketClient.getInstance().setRetryCount(0);
        SocketClient.getInstance().shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userId = intent.getStringExtra(USER_ID_EXTRA);
        jPushId = intent.getStringExtra(JPUSH_ID_EXTRA);
        // The listener must be set before any connect, because a failed attempt calls it without a
        // null check.
        SocketClient.getInstance().setListener(this);
        connectIfNeeded();
        sendHeartbeat(); // a connected socket tells the server at once whose pushes it takes now (another user may have signed in)
        return START_NOT_STICKY;
    }

    private void sendHeartbeat() {
        if (!TextUtils.isEmpty(userId)) {
            byte[] bytes;
            if (jPushId == null) {
                jPushId = "";
            }
            String cmd = START_MARKER + "{\"cmd\":\"heartbeat\",\"service\":\"push\",\"jPushId\":\"" + jPushId + "\",\"userId\":\"" + userId + "\"}" + END_MARKER;
            try {
                bytes = cmd.getBytes("UTF-8"); // 将字符串转换为 byte 数组
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                bytes = cmd.getBytes(); // 如果 UTF-8 不可用，则使用默认编码
            }
            // With no open channel this send does nothing, so a heartbeat made before connecting
            // is dropped and the one sent on STATE_CONNECTED takes its place.
            SocketClient.getInstance().send(bytes, new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if (future.isSuccess()) {
                        Logger.d("发送心跳消息成功");
                    } else {
                        Logger.e("发送心跳消息失败");
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionStateChanged(int state) {
        Logger.d("连接状态:%d", state);
        if (state == ConnectionListener.STATE_CONNECTED) {
            //连接成功以后立即发送心跳
            sendHeartbeat();
        } else {
            Logger.e("与服务器连接失败");
        }
    }


    @Override
    public void onMessageReceived(ByteBuf msg) {
        byte[] buff = new byte[msg.readableBytes()];
        msg.readBytes(buff);

        try {
            String msgStr = new String(buff, "UTF-8");
            Logger.d("NettyService 收到的数据=======" + msgStr);
            // The first call adds the new text to the buffered remainder; later calls pass null
            // only to drain further complete frames already buffered, until none is left.
            String finalMsgStr = extractCommand(msgStr);

            while (finalMsgStr != null) {
                JSONObject jsonObject = new JSONObject(finalMsgStr);
                // Both keys are required; a missing key or bad JSON jumps to the catch, leaving
                // any further buffered frames until the next message.
                String data = jsonObject.getString("data");
                String msgContent = jsonObject.getString("msgContent");

                Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
                intent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putString("cn.jpush.android.MESSAGE", msgContent);
                bundle.putString("cn.jpush.android.EXTRA", data);
                intent.putExtras(bundle);
                sendBroadcast(intent);
                finalMsgStr = extractCommand(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接服务器，如果已经连接则直接返回
     */
    private void connectIfNeeded() {

        // Connecting runs on a new thread because connect blocks on sync and sleeps between
        // retries; since connect is synchronized, a second call waits, then returns at once if
        // already connected.
        if (!SocketClient.getInstance().isConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SocketClient.getInstance().connect();
                }
            }).start();
        }
    }

    private void stopHeartbeat() {
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdown(); // 停止定时线程池
            heartbeatExecutor = null; // 清空引用
        }
    }

    // 网络状态监听BroadcastReceiver
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only an active Wi-Fi or mobile network starts a connect; losing the network does
            // nothing here.
            if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                connectIfNeeded();
            }
        }
    }

    /**
     * Joins pendingData with the new text, returns what lies between the first #88# and the next
     * #99#, and keeps what follows in pendingData; text before #88# is dropped, and 4 is each
     * marker's length. Example: "#88#{a}#99##88#{b" gives start 0 and end 7, returns "{a}" and
     * keeps "#88#{b"; a following null call finds no end marker, keeps it whole and returns null.
     */
    public String extractCommand(String msgStr) {
        String cmdString = null;
        String tempStr = "";
        if (!TextUtils.isEmpty(pendingData)) {
            tempStr += pendingData;
        }
        if (!TextUtils.isEmpty(msgStr)) {
            tempStr += msgStr;
        }
        if (!TextUtils.isEmpty(tempStr)) {
            Integer startIndex = tempStr.indexOf(START_MARKER);
            Integer endIndex = tempStr.indexOf(END_MARKER, startIndex + 4);

            if (startIndex >= 0 && endIndex > 0) {
                cmdString = tempStr.substring(startIndex + 4, endIndex); // 提取出完整的命令
                Logger.d("cmdString=======" + cmdString);
                pendingData = tempStr.substring(endIndex + 4, tempStr.length()); // 保留结束符之后的数据
            } else {
                pendingData = tempStr; // 如果没有找到完整的命令，继续保存数据
            }
        }
        return cmdString;
    }
}
