/*
 * Receives Paho client callbacks for the channel connection and turns them into subscriptions,
 * message dispatch and reconnect requests on ChannelService. After a connect completes it
 * subscribes to the service's rc and error topics at QoS 1 through the service's actionCallback; a
 * lost connection requests a reconnect and posts a disconnect event. Error-topic payloads are
 * checked inline for an account-replaced code, while other payloads go to TaskExecutor. There they
 * are parsed, filtered against the message-id history kept in the service's pendingTopics list,
 * and dispatched. Each parsed message ends with a status check that reconnects unless the manager
 * reports complete and connected.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.xbase.XBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * MQTT的状态事件回调,处理MQTT传递的消息在此回调中
 */

final class MqttCallbackHandler implements org.eclipse.paho.client.mqttv3.MqttCallbackExtended {
    final ChannelService service;

    MqttCallbackHandler(ChannelService service) {
        this.service = service;
    }

    /**
     * Only code 10002 counts as the account being replaced, which posts EventUserLoginInvalid and
     * then releases XBase; any other code or a null parse result is ignored.
     */
    private static void handleAccountError(String json) {
        ChannelAccountError error = JsonUtils.fromJson(json, ChannelAccountError.class);
        if (error != null && error.getCode() == 10002) {
            Logger.d("The account is replace");
            EventBus.getDefault().post(new EventUserLoginInvalid());
            XBase.release();
        }
    }

    /**
     * A null parse result is only logged and skips the connection check; otherwise the message is
     * dispatched unless its id was seen before, and the connection check runs even for duplicates.
     */
    void handleMessage(String json) {
        ChannelMessageBean bean = JsonUtils.fromJson(json, ChannelMessageBean.class);
        if (bean == null) {
            Logger.w("The MQTT message is empty.");
        } else {
            if (!this.checkDuplicateMessage(bean.getMessageId())) {
                ChannelMessageDispatcher.dispatchMessage(bean);
            }

            this.ensureConnected();
        }
    }

    /**
     * Synchronized so concurrent calls cannot interleave their check-and-add on the shared list.
     * Empty or null ids are never recorded and never reported as duplicates, so such messages are
     * always dispatched.
     */
    final synchronized boolean checkDuplicateMessage(String messageId) {
        // The history list is created lazily on the first check.
        if (this.service.pendingTopics == null) {
            Logger.d("The message id list is null, so create it.");
            this.service.pendingTopics = new ArrayList<>();
        }

        if (TextUtils.isEmpty(messageId)) {
            Logger.d("The message is empty.");
            return false;
        } else if (this.service.pendingTopics.contains(messageId)) {
            Logger.d("The message is repeat!");
            return true;
        } else {
            // Trimming starts only when the list holds more than 400 ids; the loop removes from
            // the front, where the oldest ids sit, for count 0 through 200, so 201 are dropped.
            // Example: at 401 entries, 201 go and adding the new id leaves 201.
            if (this.service.pendingTopics.size() > 400) {
                Iterator<String> iterator = this.service.pendingTopics.iterator();

                for (int count = 0; iterator.hasNext() && count <= 200; ++count) {
                    iterator.next();
                    iterator.remove();
                }
            }

            this.service.pendingTopics.add(messageId);
            return false;
        }
    }

    @Override
    public final void connectComplete(boolean reconnect, String serverUri) {
        Logger.d("The MQTT connection completed.");
        // The client is queried again here; if it reports not connected despite this callback, a
        // reconnect is requested instead of subscribing.
        if (!ChannelManager.getInstance().getClient().isConnected()) {
            this.service.reconnect();
        } else {
            Logger.d("\uD83C\uDF62 Step 3/3 --- Start to subscribe the MQTT channel.");

            try {
                // Topic order must match the QoS array below: the rc topic and the error topic are
                // both subscribed at QoS 1.
                String[] topics = new String[]{this.service.rcTopic, this.service.errorTopic};
                Logger.d("Start to subscribe the mqtt channel, topics: " + Arrays.toString(topics));
                if (ChannelManager.getInstance().getClient() == null || !ChannelManager.getInstance().getClient().isConnected()) {
                    Logger.e("The mqttClient is null or mqtt is not connected.");
                    this.service.reconnect();
                } else {
                    // Subscription success or failure is reported asynchronously to the service's
                    // actionCallback rather than returned here.
                    ChannelManager.getInstance().getClient().subscribe(topics, new int[]{1, 1}, (Object) null, this.service.actionCallback);
                }
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                // A synchronous MqttException from subscribe is treated like any other connect
                // failure and triggers a reconnect.
                e.printStackTrace();
                this.service.reconnect();
            }
        }

    }

    @Override
    public final void connectionLost(Throwable cause) {
        Logger.e("The MQTT connection is lost, cause: " + (cause != null ? cause.toString() : ""));
        // The reconnect request is made before the disconnect event is posted.
        this.service.reconnect();
        EventBus.getDefault().post(new EventChannelDisconnect());
    }

    @Override
    public final void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
        Logger.d("The MQTT is delivery completed");
    }

    @Override
    public final void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
        Logger.d("The MQTT message topic: " + topic);
        // MqttMessage.toString returns the payload as a string, so an empty payload is dropped
        // before any topic routing.
        if (message != null && !TextUtils.isEmpty(message.toString())) {
            String content = message.toString();
            Logger.d("Message: " + content);
            // Error-topic messages are handled on the callback thread itself; all others are
            // handed to TaskExecutor.
            if (topic.equals(this.service.errorTopic)) {
                handleAccountError(content);
            } else {
                TaskExecutor.getInstance().execute(new MessageRunnable(this, content));
            }
        } else {
            Logger.w("The MQTT message is empty.");
        }
    }

    // 确保连接
    private void ensureConnected() {
        // Healthy only when the status is complete, the same string SubscribeListener passes to
        // updateStatus, and the client exists and is connected; any other combination, such as
        // status idle, requests a reconnect.
        if ("complete".equals(ChannelManager.getInstance().getStatus())
                && ChannelManager.getInstance().getClient() != null
                && ChannelManager.getInstance().getClient().isConnected()) {
            Logger.d("The mqttStatus is correct, so do nothing.");
        } else {
            this.service.reconnect();
        }
    }
}
