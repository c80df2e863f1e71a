/*
 * Process-wide singleton that holds the MQTT channel state shared by ChannelService and
 * PublishTask. That state is a status string ("idle", "connecting", "wait" or "complete"), the
 * current MqttAndroidClient, and a cache of publishes made while the channel was not ready.
 * Callers publish through publishToDevice or enqueuePublish, which check the network and hand each
 * message to a PublishTask on TaskExecutor. That task either sends the message or caches it and
 * starts ChannelService, and flushPendingMessages later re-submits the cache.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.XBase;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.android.service.MqttAndroidClient;

/**
 * The type Channel manager.
 */
public class ChannelManager {

    private static final String DEVICE_RC_TOPIC_FORMAT = "u/%1$s/deviceType/%2$s/deviceId/%3$s/rc";

    private static volatile ChannelManager instance;

    private Intent serviceIntent;

    /**
     * Starts as "idle"; getStatus and setStatus recreate it as "idle" if the reference is ever
     * null.
     */
    private AtomicReference<String> status = new AtomicReference<>("idle");

    MqttAndroidClient client;

    /**
     * Copy-on-write, so PublishTask can append from executor threads while flushPendingMessages
     * iterates; PublishTask recreates it if null.
     */
    CopyOnWriteArrayList<ChannelPublishCacheBean> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * The loop walks a snapshot, so each entry is removed before being re-submitted, and entries
     * added meanwhile wait for the next flush. Example: with two cached messages, both are removed
     * and two new PublishTasks run. If the channel is still not complete, PublishTask caches them
     * again; if the network is down, enqueuePublish fails their callbacks instead.
     */
    final void flushPendingMessages() {
        if (null != pendingMessages && pendingMessages.size() > 0) {
            for (ChannelPublishCacheBean publishBean : pendingMessages) {
                pendingMessages.remove(publishBean);
                if (publishBean != null && publishBean.getPublishBean() != null) {
                    enqueuePublish(publishBean.getPublishBean(), publishBean.getCallback());
                }
            }
        }
    }

    /**
     * Guards stopService only; it is a separate lock from ChannelService.LOCK.
     */
    static final ReentrantLock LOCK = new ReentrantLock();

    final void setStatus(@Nullable String status) {
        if (null == this.status) {
            Logger.d("The mqtt status is null, so create it.");
            this.status = new AtomicReference<>("idle");
        }
        // getAndSet swaps atomically and returns the previous value, which is used only for the
        // log line.
        String oldStatus = this.status.getAndSet(status);
        Logger.d("Update the MQTT status: " + oldStatus + " to " + status);
    }

    /**
     * Returns null if setStatus was given null; callers compare with "complete".equals(...), so
     * null counts as not connected.
     */
    @Nullable
    final String getStatus() {
        if (null == this.status) {
            Logger.d("The mqtt status is null, so create it.");
            this.status = new AtomicReference<>("idle");
        }
        String channelStatus = this.status.get();
        Logger.d("Get the MQTT status: " + channelStatus);
        return channelStatus;
    }

    final void setClient(MqttAndroidClient client) {
        this.client = client;
    }

    final MqttAndroidClient getClient() {
        return client;
    }

    final void clearClient() {
        Logger.d("Start to clear the MQTT Client.");
        // The release runs on TaskExecutor, so it has not necessarily happened when this method
        // returns.
        TaskExecutor.getInstance().execute(new ReleaseMqttTask(ChannelManager.this));
    }

    /**
     * Start service.
     */
    public final void startService() {
        Logger.d("Start to the MQTT Service.");

        Context context = XBase.getInstance().getApplication();
        // The Intent is kept so stopService can stop the same service; each startService call
        // replaces it.
        serviceIntent = new Intent(context, ChannelService.class);
        context.startService(serviceIntent);
    }

    /**
     * Stop service.
     */
    public final void stopService() {
        // If startService was never called in this process, serviceIntent is null and nothing is
        // stopped.
        LOCK.lock();
        try {
            if (null == serviceIntent) {
                Logger.w("Release the MQTT but intent is null");
                return;
            }
            Logger.d("Release the MQTT");

            XBase.getInstance().getApplication().stopService(serviceIntent);
        } finally {
            LOCK.unlock();
        }
    }

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {

        // Double-checked locking; the volatile field lets other threads see a fully constructed
        // instance.
        if (null == instance) {
            synchronized (ChannelManager.class) {
                if (null == instance) {
                    instance = new ChannelManager();
                }
            }
        }

        return instance;
    }

    /**
     * Publish to device by id.
     *
     * @param deviceId the device id
     * @param msgText  the msg text
     */
    public final void publishToDevice(@NonNull String deviceId, @NonNull String deviceTypeId, @NonNull Object msgText, IChannelPublishCallback callback) {
        // Both rejection paths call onFailed synchronously on the caller's thread and send
        // nothing.
        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The deviceId is invalid.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        // msgText is serialized to JSON here, and the deviceTypeId argument is stored as the
        // bean's msgTopic; enqueuePublish checks the network again.
        enqueuePublish(ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(JsonUtils.toJson(msgText))
                .msgTopic(deviceTypeId)
                .build(), callback);
    }

    /**
     * Enqueue publish.
     *
     * @param publishBean the publish bean
     */
    public final void enqueuePublish(ChannelPublishBean publishBean, IChannelPublishCallback callback) {
        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }

        // Sending, or caching when the channel is not ready, happens later on the executor thread
        // inside PublishTask.run.
        TaskExecutor.getInstance().execute(new PublishTask(ChannelManager.this, publishBean, callback));
    }
}
