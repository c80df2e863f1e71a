/*
 * Provisions a hotspot-based gateway and sends data to it over a TCP socket. It checks that the
 * phone is on a Wi-Fi network whose SSID contains the chosen prefix, then broadcasts the home
 * network's SSID, password and user id over UDP every few seconds. On a UDP reply with retCode
 * "200" it reports the result and reconnects the phone to the home Wi-Fi. A separate path opens a
 * TCP socket to a given host and port, sends a payload once connected, and releases the socket
 * after the first reply. All of this state lives in one shared instance, so connectToSsid must run
 * before startGatewaySearch to set the credentials, and forceSendByWifi supplies the Network that
 * UDP sends go out on.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.GatwaySocketDataModel;
import com.melteren.watermeter.http.UdpSender;
import com.xuhao.android.libsocket.sdk.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.OkSocket;
import com.xuhao.android.libsocket.sdk.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.IPulseSendable;
import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;
import com.xuhao.android.libsocket.sdk.connection.NoneReconnect;

import java.nio.charset.Charset;

public class GatewayWifiManager {
    /**
     * SSID prefixes for gateway hotspots; ssidPrefix selects one, connectToSsid matches it as a
     * substring of the current SSID, and it is also handed to UdpSender with every config
     * broadcast.
     */
    public static final String MIAP_PREFIX = "_miap";
    public static final String NEWLAND_PREFIX = "newland";
    public static final String YBELL_PREFIX = "YBELL";
    public static final String MEERUN_PREFIX = "meeerun";
    public static final String ERAZHILIAN_PREFIX = "erazhilian_";
    public static final String CMCC_AM_PREFIX = "CMCC_AM";
    public static final String EZVIZ_PREFIX = "EZVIZ_";
    public static final String CMQLINK_PREFIX = "CMQLINK";

    private static GatewayWifiManager instance;
    /**
     * Overwritten by every getInstance call, so toasts and lazily rebuilt WifiHelpers use
     * whichever Context was passed last.
     */
    private static Context context;
    private WifiHelper wifiHelper = null;
    /**
     * Set by the forceSendByWifi callback and cleared by releaseWifiRequest; null until then, and
     * passed as-is to sendToGateway.
     */
    private Network network;
    private ConnectionInfo connectionInfo;
    private OkSocketOptions socketOptions;
    private IConnectionManager connectionManager;
    private String host;
    private int port;
    /**
     * Sent once the socket is connected; an empty or null payload is silently skipped.
     */
    private String payload;

    private String ssidPrefix = MIAP_PREFIX;
    private String ssid;
    private String password;
    private int retryCount = 0;
    private GatewayResultListener resultListener;

    /**
     * Reads the static context, so getInstance stores it before constructing.
     */
    private GatewayWifiManager() {
        wifiHelper = new WifiHelper(context);
    }

    public static GatewayWifiManager getInstance(Context context) {
        GatewayWifiManager.context = context;
        if (instance == null) {
            synchronized (GatewayWifiManager.class) {
                if (instance == null) {
                    instance = new GatewayWifiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Snapshots the current host and port; NoneReconnect means a failed or dropped connection
     * stays down until startSocket runs again after releaseSocket.
     */
    private void initSocket() {
        connectionInfo = new ConnectionInfo(host, port);
        socketOptions = new OkSocketOptions.Builder()
                //重连管理器
                .setReconnectionManager(new NoneReconnect())
                .setWritePackageBytes(1024)
                .build();

        connectionManager = OkSocket.open(connectionInfo).option(socketOptions);
        //注册Socket行为监听器,SocketActionAdapter是回调的简单封装
        connectionManager.registerReceiver(socketAdapter);
    }

    /**
     * Routes socket events: a successful connect sends the payload, and the first response read
     * tears the socket down, giving one request/response per connection.
     */
    private SocketActionAdapter socketAdapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
            ToastUtils.show(context.getString(R.string.socket_connect_successfully));
            sendPayloadIfConnected();
        }

        @Override
        public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
            LogUtils.logDebug("socket 连接失败======");
            ToastUtils.show(context.getString(R.string.socket_connect_failed));
        }

        @Override
        public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
            super.onSocketReadResponse(context, info, action, data);
            LogUtils.logDebug("收到socket服务器数据:" + new String (data.getBodyBytes(), Charset.forName("utf-8")));
            // Nulls connectionManager so the next startSocket builds a new connection, picking up
            // any new host and port.
            releaseSocket();
        }

        @Override
        public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(context, info, action, data);
            LogUtils.logDebug("发送给socket服务器的数据:" + new String (data.parse(), Charset.forName("utf-8")));
        }

        @Override
        public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
            super.onPulseSend(context, info, data);
            LogUtils.logDebug("onPulseSend=====:" + new String (data.parse(), Charset.forName("utf-8")));
        }

        @Override
        public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
            if (e != null) {
                LogUtils.logDebug("socket异常断开:" + e.getMessage());
            }else {
                LogUtils.logDebug("socket正常断开");
            }
        }
    };

    /**
     * Also cancels message 1, which stops the UDP rebroadcast loop driven by timeoutHandler.
     */
    public void releaseSocket() {
        if (connectionManager != null) {
            disconnectSocket();
            connectionManager.unRegisterReceiver(socketAdapter);
            connectionManager = null;
        }
        timeoutHandler.removeMessages(1);
    }

    private void disconnectSocket() {
        if (connectionManager == null)
            return;
        connectionManager.disconnect();
    }

    public String getSsidPrefix() {
        return this.ssidPrefix;
    }

    public void setSsidPrefix(String prefix) {
        this.ssidPrefix = prefix;
    }

    public enum ConnectResult {
        /**成功*/
        success,
        /**查询网关失败*/
        search_failed,
        /**wifi连接失败*/
        connect_failed,
        /**wifi打开失败*/
        open_failed,
        /**获取SSID失败*/
        getSSIDFailed,
        wifiConnectError
    }

    /*** 通过wifi连接网关 */
    private ConnectResult connectGatewayWifi(String ssid) {
        if (ensureWifiEnabled()) {
            boolean callback;
            if (MEERUN_PREFIX.equals(getSsidPrefix())) {
                callback = wifiHelper.connectWifi(ssid, "mypassword", WifiHelper.SecurityType.TYPE_PASSWORD_WPA);
            }else {
                callback = wifiHelper.connectWifi(ssid, "", WifiHelper.SecurityType.TYPE_PASSWORD_NONE);
            }
            if (callback) {
                return ConnectResult.success;
            }else {
                return ConnectResult.connect_failed;
            }
        }else {
            return ConnectResult.open_failed;
        }
    }

    /**
     * Rebuilds the helper if needed; when Wi-Fi is off it shows a toast and returns false instead
     * of turning Wi-Fi on.
     */
    private boolean ensureWifiEnabled() {
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(context);
        }
        if (!wifiHelper.isWifiEnabled()) {
            ToastUtils.show(context.getString(R.string.pls_open_wifi));
            return false;
        }
        return true;
    }

    /**
     * Always joins as WPA; any exception from the helper is reported as false.
     */
    public boolean connectWifi(String ssid, String password) {
        try {
            boolean connectResult = wifiHelper.connectWifi(ssid, password, WifiHelper.SecurityType.TYPE_PASSWORD_WPA);
            LogUtils.logDebug("connectWifi result=====" + connectResult);
            return connectResult;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An existing connectionManager is reused even when host or port differ from the ones it was
     * built with.
     */
    public void startSocket(String host, int port, String data) {
        this.host = host;
        this.port = port;
        this.payload = data;
        if (connectionManager == null) {
            initSocket();
        }

        connectOrSend();
    }

    /**
     * When not yet connected, the payload goes out later from onSocketConnectionSuccess; when
     * already connected, it is sent immediately.
     */
    private void connectOrSend() {
        if (connectionManager == null) {
            return;
        }

        if (!connectionManager.isConnect()) {
            connectionManager.connect();
        }else {
            sendPayloadIfConnected();
        }
    }

    private void sendPayloadIfConnected() {
        if (connectionManager == null) {
            return;
        }

        if (!connectionManager.isConnect()) {
            LogUtils.logDebug("socket未连接=====");
        }else {
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            // Wraps the payload string as an ISendable for OkSocket.
            GatwaySocketDataModel model = new GatwaySocketDataModel(payload);
            connectionManager.send(model);
        }
    }

    /** 等待UDP 返回超时Handler */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            sendWifiConfig();
            timeoutHandler.sendEmptyMessageDelayed(1, 5000);
        }
    };

    /*** 启动搜索网关 */
    public void startGatewaySearch(GatewayResultListener listener) {
        this.retryCount = 0;
        this.resultListener = listener;

        timeoutHandler.sendEmptyMessageDelayed(1, 1000);
        listenUdpResponses();
    }

    /**
     * uid is empty when no user is logged in and is not escaped. A null ssid or password comes
     * back null from escapeJson and is concatenated as the text null inside the quotes.
     */
    private void sendWifiConfig() {
        String userId = "";
        if (MyApp.getInstance().getUserInfo() != null) {
            userId += MyApp.getInstance().getUserInfo().getUserId();
        }
        String info = "{\"ssid\":\"" + escapeJson(ssid) + "\",\"password\":\"" + escapeJson(password) + "\",\"uid\":\"" + userId + "\"}";
        UdpSender.getInstance().sendToGateway(info, network, getSsidPrefix());
    }

    /** 转义 JSON 字符串值中的反斜杠与引号 */
    public static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /*** 监听UDP返回的socket结果 */
    private void listenUdpResponses() {
        UdpSender.getInstance().startListening(new UdpSender.OnReceiveListener() {
            @Override
            public void onReceive(String info) {
                if (!TextUtils.isEmpty(info)) {
                    LogUtils.logDebug("收到了硬件udp发来的数据：" + info);

                    try {
                        MultifuncationGatwayResultBean bean = new Gson().fromJson(info, MultifuncationGatwayResultBean.class);
                        if ("200".equals(bean.getRetCode())) {
                            if (resultListener != null) {
                                resultListener.onGatewayResult(bean);
                            }
                            // Uses the credentials stored by connectToSsid to move the phone from
                            // the gateway hotspot back to the home network.
                            wifiHelper.connectWifi(GatewayWifiManager.this.ssid, GatewayWifiManager.this.password, WifiHelper.SecurityType.TYPE_PASSWORD_WPA);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logError("receiveDatasFromUdpSocket 22 出异常了：" + e.getMessage());
                    }

                    timeoutHandler.removeMessages(1);
                }
            }
        });
    }

    public String getCurrentSsid() {
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(context);
        }
        return wifiHelper.getCurrentSsid();
    }

    /**
     * On API 21+ it asks for a Wi-Fi network and hands the granted Network to UdpSender; below
     * that nothing happens and network stays null.
     */
    public void forceSendByWifi() {
        LogUtils.logDebug("forceSendRequestByWifi======");
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiHelper.requestWifiNetwork(context, new WifiHelper.NetworkBindCallback() {
                @Override
                public void onNetworkAvailable(Network n) {
                    network = n;
                    UdpSender.getInstance().bindNetwork(network);
                }
            });
        }
    }

    /**
     * Clears network on every API level, so later config broadcasts pass null to UdpSender.
     */
    public void releaseWifiRequest() {
        LogUtils.logDebug("unForceSendRequestByWifi======");
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiHelper.unbindProcessNetwork(context);
        }
        network = null;
    }

    /**
     * On API 26+ without write-settings permission, opens the system screen for this package and
     * returns false, so the caller must check again after the user returns. NEW_TASK is needed
     * when the Context is not an Activity.
     */
    public boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !Settings.System.canWrite(context)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * The helper is built from the stored Context, while the argument is only passed to
     * getGatewayIp.
     */
    public String getWifiBssid(Context context) {
        if (wifiHelper == null) {
            wifiHelper = new WifiHelper(GatewayWifiManager.context);
        }
        return wifiHelper.getGatewayIp(context);
    }

    /**
     * 检查当前连接的wifi是否为网关热点
     */
    public ConnectResult connectToSsid(String wifiSsid, String wifiPassword) {
        this.ssid = wifiSsid;
        this.password = wifiPassword;

        if (ensureWifiEnabled()) {
            String ssid = wifiHelper.getConnectedSsid();
            if (!TextUtils.isEmpty(ssid) && ssid.contains(getSsidPrefix())) {
                return ConnectResult.success;
            }else if (TextUtils.isEmpty(ssid)) {
                return ConnectResult.getSSIDFailed;
            }else {
                return ConnectResult.wifiConnectError;
            }
        }

        return ConnectResult.wifiConnectError;
    }

    /**
     * Called only for UDP replies whose retCode is "200".
     */
    public interface GatewayResultListener {
        void onGatewayResult(MultifuncationGatwayResultBean resultBean);
    }
}
