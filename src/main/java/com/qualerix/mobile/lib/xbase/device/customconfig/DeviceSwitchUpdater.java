/*
 * Stores one switch-style setting for a device. The action is wrapped as {"action": value}, placed
 * under the switch key in a kvMap, and sent to the storeRokiInfos API in the custom_config
 * namespace. StoreCustomInfoCallback keeps the caller's callback, the device id and that same
 * kvMap string, so after a successful store the device can be sent the identical payload over the
 * channel.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;

public final class DeviceSwitchUpdater {

    final void updateDeviceSwitch(String deviceId, String key, String action, IUpdateCustomInfoCallback callback) {
        // All three inputs must be non-empty; any gap is reported synchronously with
        // miss_argument, and no request is made.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(key) || TextUtils.isEmpty(action)) {
            Logger.e("updateDeviceSwitch given deviceId is invalid");
            callback.onUpdateFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("action", action);
        String info1 = JsonUtils.toJson(infoMap);

        // For example key gsensor and action open give the inner JSON {"action":"open"}, which
        // ParamsBuilder adds under gsensor. The built string is both stored and later published.
        String info = new RapiParams.ParamsBuilder().addString(key, info1).build();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("kvMap", info)
                .addStringParams("namespace", "custom_config")
                .build();
        RKRapiClient.getInstance().sendRequest(request, new StoreCustomInfoCallback(this, callback, deviceId, info));
    }

    /**
     * Publishes info on the custom_config topic without a result callback.
     */
    private static void publishDeviceUpdate(String deviceId, String info) {
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + info);
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(info)
                .msgTopic("custom_config")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, null);
    }

    private static void notifyDeviceUpdate(@NonNull String deviceId, String info) {
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + info);
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(info)
                .msgTopic("custom_config")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, null);
    }
}
