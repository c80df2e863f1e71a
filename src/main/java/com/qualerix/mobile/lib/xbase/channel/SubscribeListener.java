/*
 * Action listener for the topic subscription, the final connection step. Failure requests a
 * reconnect; success marks the channel complete, shuts down the reconnect executor, flushes
 * messages pending in ChannelManager and posts EventChannelConnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;

import org.greenrobot.eventbus.EventBus;

final class SubscribeListener implements org.eclipse.paho.client.mqttv3.IMqttActionListener {
    final ChannelService service;

    SubscribeListener(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
        Logger.e("The MQTT subscribe is failure. exception: " + (exception != null ? exception.toString() : ""));
        this.service.reconnect();
    }

    @Override
    public final void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
        Logger.d("\uD83C\uDF89 Step Completed! --- The MQTT connection step is completed.");
        // complete is the status that ensureConnected in MqttCallbackHandler requires before it
        // stops requesting reconnects.
        this.service.updateStatus("complete");
        // 结束重连定时器
        ScheduleManager.getInstance().shutdownReconnectExecutor();
        ChannelManager.getInstance().flushPendingMessages();
        EventBus.getDefault().post(new EventChannelConnect());
    }
}
