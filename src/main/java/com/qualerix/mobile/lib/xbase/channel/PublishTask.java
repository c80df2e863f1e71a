/*
 * Runnable that performs one publish for ChannelManager on an executor thread. It rejects a
 * missing or invalid bean and an empty account id. Otherwise it either sends over the connected
 * client or caches the message in manager.pendingMessages and asks ChannelManager to start the
 * service. Validation failures and an immediate MqttException fail the callback here. After a
 * successful hand-off to Paho, the outcome goes to a PublishListener built from this task.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

import java.util.concurrent.CopyOnWriteArrayList;

final class PublishTask implements Runnable {

    /**
     * May be null; every failure path in run checks it before calling onFailed.
     */
    final IChannelPublishCallback callback;
    final ChannelPublishBean bean;
    final ChannelManager manager;

    PublishTask(ChannelManager manager, ChannelPublishBean bean, IChannelPublishCallback callback) {
        this.manager = manager;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (null == bean || bean.isInvalid()) {
            Logger.e("The MQTT publish data is invalid.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        String accountId = RKAccountManager.getInstance().getUserId();

        if (TextUtils.isEmpty(accountId)) {
            Logger.w("The accountId is invalid.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        // 如果通道状态为可用，且客户端不为空，且客户端的连接可用。
        if ("complete".equals(manager.getStatus()) && null != manager.client && manager.client.isConnected()) {
            Logger.d("Start to publish MQTT message.");

            String deviceId = bean.getDeviceId();

            String deviceTypeId = bean.getDeviceTypeId();
            // When the bean has no device type, it is looked up through DeviceManager2 by device
            // id. If the device is unknown, the value stays as the bean had it.
            if (TextUtils.isEmpty(deviceTypeId)) {
                RKDevice rkDevice = DeviceManager2.getInstance().getDeviceById(deviceId);
                if (null != rkDevice) {
                    deviceTypeId = rkDevice.getTypeId();
                }
            }
            // 构建mqtt topic
            String topic = String.format("u/%1$s/deviceType/%2$s/deviceId/%3$s/rc", accountId, deviceTypeId, deviceId);
            // Example: accountId "42", type "T1" and device "D9" give
            // "u/42/deviceType/T1/deviceId/D9/rc".
            Logger.d("The publish topic: " + topic);
            // 需要发送数据对象。
            ChannelMessageBean msgBean = ChannelMessageBean.builder()
                    .messageId(UUIDUtils.generateUUID())
                    .reqId(UUIDUtils.generateUUID())
                    .messageType("300")
                    .text(bean.getMsgText())
                    .topic(bean.getMsgTopic())
                    .sourceDevice(ChannelDeviceBean.builder()
                            .accountId(accountId)
                            .build())
                    .reviceDevice(ChannelDeviceBean.builder()
                            .accountId(accountId)
                            .deviceId(bean.getDeviceId())
                            .deviceTypeId(bean.getDeviceTypeId())
                            .build())
                    .build();
            // 将对象转换成Json字符串。
            String mqttStr = JsonUtils.toJson(msgBean);
            Logger.d("The data is ready to publish. mqttStr: " + mqttStr);
            // 构建mqtt message对象。
            org.eclipse.paho.client.mqttv3.MqttMessage message = new org.eclipse.paho.client.mqttv3.MqttMessage();
            // QoS 1 asks for at-least-once delivery; getBytes uses the platform default charset,
            // which is UTF-8 on Android.
            message.setId(SystemUtils.randomInt());
            message.setQos(1);
            message.setPayload(mqttStr.getBytes());

            try {
                // publish only queues the send; delivery results arrive later at PublishListener,
                // while the catch covers errors Paho raises at once.
                manager.client.publish(topic, message, null, new PublishListener(this));
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                e.printStackTrace();
                if (null != callback) {
                    callback.onFailed();
                }
            }
        } else {
            // The callback is stored with the bean, so the publish re-submitted by
            // ChannelManager.flushPendingMessages still reports to it.
            Logger.w("The MQTT is not connected. so add message to the message queue.");
            if (null == manager.pendingMessages) {
                manager.pendingMessages = new CopyOnWriteArrayList<>();
            }
            manager.pendingMessages.add(ChannelPublishCacheBean.builder()
                    .publishBean(bean)
                    .callback(callback)
                    .build());

            // When the user is signed out or the device is offline, the service is not started and
            // the message just stays cached.
            if (RKAccountManager.getInstance().isUserValid() && NetworkUtils.isConnect()) {
                manager.startService();
            }
        }
    }
}
