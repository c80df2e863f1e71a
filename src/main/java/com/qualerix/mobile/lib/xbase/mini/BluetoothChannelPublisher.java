/*
 * Builds JSON intent messages for Bluetooth actions on one device and queues them on the event
 * topic through ChannelManager. Each publish method formats INTENT_TEMPLATE with the app id and
 * one fixed intent name, then wraps the text in a ChannelPublishBean addressed to the given device
 * id. It also passes a per-action callback object holding this publisher and the caller's
 * IBluetoothDeviceCallback. Only the connect request carries slots, and it checks its name and
 * address first, failing the callback with code -1 when either is empty.
 */
package com.qualerix.mobile.lib.xbase.mini;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

import org.json.JSONObject;

class BluetoothChannelPublisher {
    /**
     * Filled into %1$s of both templates, so every message from this class carries the same appId.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * The intent name goes in unquoted between literal quotes, so only plain fixed names are
     * passed; for example bluetooth_status yields {
     * "appId":"YOUR_APP_ID","intent":"bluetooth_status"}.
     */
    private static final String INTENT_TEMPLATE = "{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}";
    /**
     * Adds deviceName and deviceAddress slots from %3$s and %4$s. The values are given as quoted
     * JSON strings (JSONObject.quote).
     */
    private static final String SLOTS_TEMPLATE = "{ \"appId\":\"%1$s\",\"intent\":\"%2$s\",\"slots\":" +
            "{ \"deviceName\":{\"type\":\"deviceName\",\"value\":%3$s}," +
            "\"deviceAddress\":{\"type\":\"deviceAddress\",\"value\":%4$s}}}";

    private static volatile BluetoothChannelPublisher instance;

    private BluetoothChannelPublisher() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from creating
     * separate publishers.
     */
    public static BluetoothChannelPublisher getInstance() {
        if (null == instance) {
            synchronized (BluetoothChannelPublisher.class) {
                if (null == instance) {
                    instance = new BluetoothChannelPublisher();
                }
            }
        }
        return instance;
    }

    private void publishBluetoothDisconnect(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format(INTENT_TEMPLATE, APP_ID, "bluetooth_disconnect"))
                .topic("event")
                .build();
        // Each request gets its own wrapper holding this publisher and the caller's callback; the
        // wrapper's code decides how the publish result reaches the caller.
        ChannelManager.getInstance().enqueuePublish(bean, new CloseBluetoothCallback(this, callback));
    }

    private void publishDisconnectDevices(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format(INTENT_TEMPLATE, APP_ID, "disconnect_devices"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new DisconnectDevicesCallback(this, callback));
    }

    private void publishBluetoothStatus(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format(INTENT_TEMPLATE, APP_ID, "bluetooth_status"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new BluetoothStatusCallback(this, callback));
    }

    private void publishBluetoothDiscovery(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        Logger.d("Start to refresh bluetooth devices to MQTT.");
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format(INTENT_TEMPLATE, APP_ID, "bluetooth_discovery"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new RefreshDevicesCallback(this, callback));
    }

    private void publishBluetoothOpen(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        Logger.d("Start to open bluetooth for MQTT.");
        // The message sent is the bluetooth_broadcast intent, not one named for opening.
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format(INTENT_TEMPLATE, APP_ID, "bluetooth_broadcast"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new OpenBluetoothCallback(this, callback));
    }

    private void publishConnectDevices(@NonNull String deviceId,
                                       String deviceName,
                                       String deviceAddress,
                                       final IBluetoothDeviceCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so either missing value takes the
        // failure branch and nothing is queued.
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceAddress)) {
            ChannelPublishBean bean = ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .content(String.format(SLOTS_TEMPLATE, APP_ID, "connect_devices",
                            JSONObject.quote(deviceName), JSONObject.quote(deviceAddress)))
                    .topic("event")
                    .build();
            ChannelManager.getInstance().enqueuePublish(bean, new ConnectDevicesCallback(this, callback));
        } else {
            Logger.e("parameter can't be Null.");
            // The failure is reported synchronously on the calling thread with code -1.
            callback.onFailed("-1", "parameter info can't be Null");
        }
    }

}
