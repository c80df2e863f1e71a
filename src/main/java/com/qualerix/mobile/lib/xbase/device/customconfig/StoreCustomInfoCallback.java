/*
 * Handles the storeRokiInfos response for a switch update. A failure is logged and forwarded. On
 * success the caller is notified first, and then the same kvMap string that was stored is
 * published to the device on the custom_config topic without a callback, so the outcome of the
 * publish never reaches the caller.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

final class StoreCustomInfoCallback implements RKRapiResponseCallback {

    final DeviceSwitchUpdater owner;

    StoreCustomInfoCallback(DeviceSwitchUpdater host, IUpdateCustomInfoCallback callback, String deviceId, String info){
        this.owner = host;
        this.callback = callback;
        this.deviceId = deviceId;
        this.info = info;
    }
    final IUpdateCustomInfoCallback callback;
    final String deviceId;
    /**
     * The exact kvMap payload from the store request, reused as the channel message.
     */
    final String info;

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.i("updateDeviceSwitch failed errorMsg=" + errorMsg);
        callback.onUpdateFailed(errorCode, errorMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        Logger.i("updateDeviceSwitch successful ");
        // Success is reported before the publish is queued, so the caller does not wait on the
        // channel.
        callback.onUpdateSucceed();
        // notify the device that its custom config changed
        Logger.d("notifyDeviceUpdate deviceId=" + deviceId + " ; " + info);
        // msgText is the raw kvMap string, for example the gsensor entry built by
        // DeviceSwitchUpdater, so the device receives the same keys that were stored.
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(info)
                .msgTopic("custom_config")
                .build();
        ChannelManager.getInstance().enqueuePublish(bean, null);
    }
}
