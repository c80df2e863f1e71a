/*
 * Tears down the channel's MQTT client while holding ChannelManager.LOCK: it detaches the
 * callback, disconnects if connected, and clears the client even when the disconnect throws.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

final class ReleaseMqttTask implements Runnable {
    final ChannelManager mqttManager;

    ReleaseMqttTask(ChannelManager manager) {
        this.mqttManager = manager;
    }

    @Override
    public final void run() {
        ChannelManager.LOCK.lock();
        try {
            Logger.d("Start to release the MQTT.");
            if (this.mqttManager.client == null) {
                Logger.w("The mqtt client is empty.");
            } else {
                try {
                    // Detaching the callback first means no further callbacks, such as
                    // connectionLost with its reconnect, reach MqttCallbackHandler while the
                    // client is being torn down.
                    this.mqttManager.client.setCallback((org.eclipse.paho.client.mqttv3.MqttCallback) null);
                    if (this.mqttManager.client.isConnected()) {
                        Logger.d("The MQTT is connected. so to disconnect.");
                        this.mqttManager.client.disconnect();
                    }
                } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                    e.printStackTrace();
                } finally {
                    // 无论断开是否成功，都清除客户端
                    this.mqttManager.clearClient();
                }
            }
        } finally {
            // The outer finally releases the lock even if clearClient throws.
            ChannelManager.LOCK.unlock();
        }
    }
}
