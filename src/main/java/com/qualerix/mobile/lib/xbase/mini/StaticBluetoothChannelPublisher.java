/*
 * Sends the same Bluetooth intent requests as BluetoothChannelPublisher, but from static methods
 * that build each JSON body with inline literals instead of that class's constants. Each method
 * gets the BluetoothChannelPublisher singleton and wraps the formatted body in a
 * ChannelPublishBean for the given device id on the event topic. It queues that bean through
 * ChannelManager with a per-action callback holding the publisher and the caller's
 * IBluetoothDeviceCallback. Only the connect request adds name and address slots, and it fails the
 * callback with code -1 instead of queuing when either is empty.
 */
package com.qualerix.mobile.lib.xbase.mini;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IBluetoothDeviceCallback;

import org.json.JSONObject;

public class StaticBluetoothChannelPublisher {
    private static volatile StaticBluetoothChannelPublisher instance;

    private StaticBluetoothChannelPublisher() {
    }

    /**
     * Lazily creates this class's instance with the same double-checked locking as
     * BluetoothChannelPublisher; the static methods below do not go through it.
     */
    private static StaticBluetoothChannelPublisher getInstance() {
        if (null == instance) {
            synchronized (StaticBluetoothChannelPublisher.class) {
                if (null == instance) {
                    instance = new StaticBluetoothChannelPublisher();
                }
            }
        }
        return instance;
    }

    private static void publishBluetoothDisconnect(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        // The callbacks are bound to the BluetoothChannelPublisher singleton, created here on
        // first use, not to an instance of this class.
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "YOUR_APP_ID",
                        "bluetooth_disconnect"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new CloseBluetoothCallback(publisher, callback));
    }

    private static void publishDisconnectDevices(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "YOUR_APP_ID",
                        "disconnect_devices"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new DisconnectDevicesCallback(publisher, callback));
    }

    private static void publishBluetoothStatus(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "YOUR_APP_ID",
                        "bluetooth_status"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new BluetoothStatusCallback(publisher, callback));
    }

    private static void publishBluetoothDiscovery(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        Logger.d("Start to refresh bluetooth devices to MQTT.");
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "YOUR_APP_ID",
                        "bluetooth_discovery"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new RefreshDevicesCallback(publisher, callback));
    }

    private static void publishBluetoothOpen(@NonNull String deviceId, final IBluetoothDeviceCallback callback) {
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        Logger.d("Start to open bluetooth for MQTT.");
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\"}", "YOUR_APP_ID",
                        "bluetooth_broadcast"))
                .topic("event")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, new OpenBluetoothCallback(publisher, callback));
    }

    private static void publishConnectDevices(@NonNull String deviceId,
                                              @NonNull String deviceName,
                                              @NonNull String deviceAddress,
                                              final IBluetoothDeviceCallback callback) {
        BluetoothChannelPublisher publisher = BluetoothChannelPublisher.getInstance();
        if (!TextUtils.isEmpty(deviceName) && !TextUtils.isEmpty(deviceAddress)) {
            ChannelPublishBean bean = ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .content(String.format("{ \"appId\":\"%1$s\",\"intent\":\"%2$s\",\"slots\":" +
                                    "{ \"deviceName\":{\"type\":\"deviceName\",\"value\":%3$s}," +
                                    "\"deviceAddress\":{\"type\":\"deviceAddress\",\"value\":%4$s}}}",
                            "YOUR_APP_ID", "connect_devices", JSONObject.quote(deviceName),
                            JSONObject.quote(deviceAddress)))
                    .topic("event")
                    .build();
            ChannelManager.getInstance().enqueuePublish(bean, new ConnectDevicesCallback(publisher, callback));
        } else {
            Logger.e("parameter can't be Null.");
            // No request is queued, and the caller gets code -1 synchronously, before this method
            // returns.
            callback.onFailed("-1", "parameter info can't be Null");
        }
    }
}
