/*
 * Android started Service that drives the MQTT connection. It fetches a broker token from an HTTP
 * registry, builds a Paho client with that token, connects, and falls back to a scheduled
 * reconnect on failure. Connection state lives in ChannelManager's status, and updateStatus starts
 * or stops a timeout watchdog through ScheduleManager as that status changes. connectIfNeeded,
 * reconnect and onDestroy each release the shared client before going on. RegisterCallback,
 * ConnectListener and MqttCallbackHandler are built with this service so they can reach its fields
 * and methods.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.greenrobot.eventbus.EventBus;

public class ChannelService extends Service {

    private static final String RC_TOPIC_FORMAT = "u/%s/rc";
    private static final String ERROR_TOPIC_FORMAT = "u/%1$s/%2$s/error";
    private static final String FORBIDDEN_CODE  = "403";

    /**
     * Static, so it is shared by every instance of the service; connectIfNeeded holds it across
     * its whole check-and-set sequence.
     */
    static final ReentrantLock LOCK = new ReentrantLock();

    ArrayList<String> pendingTopics = new ArrayList<>();
    /**
     * rcTopic and errorTopic are set by createClientAndConnect just before connect is issued, and
     * stay empty until the first client is created.
     */
    String rcTopic = "";
    String errorTopic = "";

    org.eclipse.paho.client.mqttv3.MqttCallback mqttCallback = new MqttCallbackHandler(ChannelService.this);

    /**
     * Passed to connect() in createClientAndConnect, so it receives the outcome of each connection
     * attempt.
     */
    org.eclipse.paho.client.mqttv3.IMqttActionListener sendCallback = new ConnectListener(ChannelService.this);

    org.eclipse.paho.client.mqttv3.IMqttActionListener actionCallback = new SubscribeListener(ChannelService.this);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Status goes to idle first, which also shuts down the schedule executor. Then the client
        // is released, the reconnect executor is shut down, and EventBus subscribers are told the
        // channel is disconnected.
        Logger.d("The MQTTService is destroy.");
        // set service status to idle.
        updateStatus("idle");
        ChannelManager.getInstance().clearClient();
        // 停止重连
        ScheduleManager.getInstance().shutdownReconnectExecutor();
        // notify mqtt connection state change to channel
        EventBus.getDefault().post(new EventChannelDisconnect());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("The MQTTService is start.");
        // The connect work runs on TaskExecutor instead of the main thread; the return value is
        // Service's default restart mode.
        TaskExecutor.getInstance().execute(new ChannelConnectTask(ChannelService.this));
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The status is handled as follows. An invalid user sets idle and stops. "complete" with no
     * client is reset to idle so a new connection is made. "complete" or "connecting" does
     * nothing. "idle", "wait", null or any other value releases the client, sets "connecting"
     * (starting the watchdog) and fetches a token. Example: after reconnect sets "wait", a call
     * here proceeds to a fresh fetch. A second caller blocked on LOCK then sees "connecting" and
     * returns.
     */
    void connectIfNeeded() {
        LOCK.lock();
        try {
            Logger.d("Start to Connect the MQTT.");
            // 如果用户的登录状态无效，通道置为空闲状态。
            if (!RKAccountManager.getInstance().isUserValid()) {
                Logger.w("The account is invalid.");
                ChannelManager.getInstance().setStatus("idle");
                return;
            }
            // 如果当前的channel状态为可用，且客户端为空。
            if ("complete".equals(ChannelManager.getInstance().getStatus()) && null == ChannelManager.getInstance().getClient()) {
                Logger.d("The MQTT status to complete but the client is null.");
                // 更新通道管理器中的状态。
                ChannelManager.getInstance().setStatus("idle");
            }
            // 如果通道状态不是可用状态，且也不是正在连接中。
            if ("complete".equals(ChannelManager.getInstance().getStatus()) || "connecting".equals(ChannelManager.getInstance().getStatus())) {
                Logger.w("The MQTT is complete or connecting. so don't have to connect again.");
                return;
            }
            // 清空客户端
            ChannelManager.getInstance().clearClient();
            // 更新服务为连接状态。
            updateStatus("connecting");
            // Only the request is issued under the lock; its result goes to RegisterCallback while
            // the status stays "connecting".
            fetchChannelToken();
        } finally {
            LOCK.unlock();
        }
    }

    /**************************************************** start =--- Fetch MQTT Token Flow ---= start ***************************************/

    void fetchChannelToken() {
        Logger.d("🍢 Step 1/3 --- Start to get the MQTT token.");
        // The device IMEI travels inside this JSON extra, while the top-level mobileId and
        // mobileTypeId body fields are sent empty.
        String extra = JsonUtils.builder()
                .put("mobileId", SystemUtils.getIMEI())
                .put("mobileType", "Android")
                .put("appVersion", XBase.getInstance().getVersion())
                .build();
        Logger.d("The mqtt extra: " + extra);
        ConfigLocator.getInstance();
        String registerUrl;
        // Only "sandBox" and "daily" use the development registry; "release" and any other value
        // fall through to the production URL.
        switch (EnvConfig.getAppEnv()) {
            case "sandBox":
            case "daily":
                registerUrl = "https://mqtt-dev-registry.example/api/registryByToken";
                break;
            case "release":
            default:
                registerUrl = "https://channel-registry.example/api/registryByToken";
        }

        // The POST sends the account id, the access token and the extra JSON as a JSON body. The
        // response is parsed as ChannelRegisterResult and given to RegisterCallback.
        Logger.d("get current channel register url: " + registerUrl);

        // 获取channel token。

        ((BodyRequest) HttpRequest.post().url(registerUrl))
                .addBody("mobileId", (Object) "")
                .addBody("mobileTypeId", (Object) "")
                .addBody("accountId", (Object) RKAccountManager.getInstance().getUserId())
                .addBody("token", (Object) RKAccountManager.getInstance().getAccessToken())
                .addBody("extra", (Object) extra)
                .setBodyType("json")
                .build()
                .enqueue(ChannelRegisterResult.class, new RegisterCallback(ChannelService.this));
    }

    /**************************************************** end =--- Fetch MQTT Token Flow ---= end ***************************************/

    /**************************************************** start =--- Connect MQTT Flow ---= start ***************************************/

    final void reconnect() {
        // The "wait" status acts as a guard, so repeated calls while a reconnect is pending do
        // nothing. Setting "wait" also shuts down the schedule executor, cancelling the connect
        // watchdog. When offline, the status drops to idle and nothing is scheduled, so a later
        // connectIfNeeded must start over. Otherwise ResetChannelTask is scheduled through
        // ScheduleManager.
        Logger.d("Call the reconnect MQTT.");
        // 如果当前通道为等待状态。
        if ("wait".equals(ChannelManager.getInstance().getStatus())) {
            Logger.d("Currently in a wait state. so do nothing.");
            return;
        }

        Logger.d("Start to reconnect MQTT");
        // 更新Channel 状态为等待。
        updateStatus("wait");
        // 清空客户端。
        ChannelManager.getInstance().clearClient();
        // 如果当前的网络不可用。
        if (!NetworkUtils.isConnect()) {
            Logger.w("The network is not connect. so do noting.");
            updateStatus("idle");
            return;
        }
        // 开始计划任务。
        ScheduleManager.getInstance().scheduleReconnect(new ResetChannelTask(ChannelService.this), TimeUnit.SECONDS);
    }

    /**
     * registerResult supplies the broker username, which is also used as the MQTT client id, and
     * the token that serves as the password.
     */
    void createClientAndConnect(ChannelRegisterResult registerResult) {
        Logger.d("🍢 Step 2/3 --- Create the MQTTClient and connect the MQTT service.");
        try {
            org.eclipse.paho.client.mqttv3.MqttConnectOptions options = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
            options.setCleanSession(true);
            // Version constant 4 selects MQTT 3.1.1. The timeout and keep-alive are in seconds,
            // and a clean session keeps no subscriptions between connections.
            options.setMqttVersion(4);
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);
            // set username to mqtt
            options.setUserName(registerResult.getUsername());
            // set password to mqtt
            options.setPassword(registerResult.getToken().toCharArray());

            ConfigLocator.getInstance();
            String mqttUrl;
            switch (EnvConfig.getAppEnv()) {
                case "sandBox":
                case "daily":
                    mqttUrl = "tcp://mqtt-dev.example:1883";
                    break;
                case "release":
                default:
                    mqttUrl = "ssl://channel-broker.example:8885";
            }
            // A JVM system property named qualerix.mqtt, when set, replaces the
            // environment-selected broker URL.
            mqttUrl = System.getProperty("qualerix.mqtt", mqttUrl);
            Logger.d("get current channel register url: " + mqttUrl);
            // create client.
            ChannelManager.getInstance().setClient(new MqttAndroidClient(XBase.getInstance().getApplication(), mqttUrl, registerResult.getUsername()));
            // 设置Callback
            ChannelManager.getInstance().getClient().setCallback(mqttCallback);

            // Example: accountId "42" and username "abc" give rcTopic "u/42/rc" and errorTopic
            // "u/42/abc/error".
            String accountId = RKAccountManager.getInstance().getUserId();
            String username = registerResult.getUsername();
            // topic of message callback
            rcTopic = String.format(RC_TOPIC_FORMAT, accountId);
            // topic of problem feedback
            errorTopic = String.format(ERROR_TOPIC_FORMAT, accountId, username);

            // 开始连接
            ChannelManager.getInstance().getClient().connect(options, null, sendCallback);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // reconnect() releases the client just stored and, when online, schedules another
            // attempt.
            e.printStackTrace();
            reconnect();
        }
    }

    /**
     * 更新服务的状态
     */
    final void updateStatus(@Nullable String status) {
        // The schedule executor is shut down on every call. Entering "connecting" then schedules a
        // new ReconnectTimeoutTask; any other status, including null, leaves none scheduled here.
        ChannelManager.getInstance().setStatus(status);
        if ("connecting".equals(status)) {
            Logger.d("👼 Start the channel connect guardian angel.");
            ScheduleManager.getInstance().shutdownScheduleExecutor();
            ScheduleManager.getInstance().scheduleTask(new ReconnectTimeoutTask(ChannelService.this), TimeUnit.SECONDS);
        } else {
            Logger.d("👼 Stop the channel connect guardian angel.");
            ScheduleManager.getInstance().shutdownScheduleExecutor();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }
}
