/*
 * Keeps a device's night-mode setting under the nightMode key of the custom_config namespace in a
 * remote store, and mirrors it to the device over the channel. queryNightMode reads that key
 * through getRokiInfo and leaves parsing to NightModeQueryCallback. updateNightMode writes the
 * three fields through storeRokiInfos and hands the bean to NightModeUpdateCallback2, which
 * reports success and then publishes the same values on the custom_config topic. Argument errors
 * are reported on the callback at once, before any request is built.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 夜间模式管理类
 */
public final class NightModeManager {

    /**
     * Positional format for the channel message body: %1$s is startTime, %2$s is endTime and %3$s
     * is action, inserted without any escaping.
     */
    private final static String NIGHT_MODE_TEMPLATE = "{ \"nightMode\": { \"startTime\": \"%1$s\", \"endTime\": \"%2$s\", \"action\": \"%3$s\"} }";

    /**
     * 向 RC 发送夜间模式配置
     */
    private static void sendNightModeToRc(String deviceId, NightModeBean bean) {
        // A publish needs both a user id and a device id; if either is empty nothing is sent, and
        // with no callback the caller is not told.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) || TextUtils.isEmpty(deviceId)) {
            Logger.e("sendNightModeToRc userId is empty so do nothing.");
        } else {
            Logger.d("Start to send nightMode data to RC.");
            // Passing null as the publish callback means the result of the send is not reported
            // anywhere.
            ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                    .msgText(String.format(NIGHT_MODE_TEMPLATE, bean.getStartTime(), bean.getEndTime(), bean.getAction()))
                    .deviceId(deviceId)
                    .msgTopic("custom_config")
                    .build(), null);
        }
    }

    /**
     * 查询夜间模式
     *
     * @param deviceId 设备tid
     * @param callback 结果回调
     */
    private void queryNightMode(final String deviceId, final IGetDeviceNightMode callback) {
        // No request goes out without a device id; the failure uses code "miss_argument", and
        // "%1$1s" only sets a minimum width of 1, so the message reads "miss argument： rokiId".
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given rokiId is invalid");
            callback.onGetDeviceNightModeFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        // Reads one entry, key nightMode in namespace custom_config, for this rokiId; the string
        // result is what NightModeQueryCallback parses into a NightModeBean.
        RKRapiRequest location = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0").setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "custom_config")
                .addStringParams("key", "nightMode")
                .build();
        Logger.d("request = " + location.toString());
        // The device id goes into the callback only so that its failure log can name the device.
        RKRapiClient.getInstance().sendRequest(location, new NightModeQueryCallback(this, callback, deviceId));
    }

    /**
     * 更新夜间模式
     *
     * @param deviceId       设备tid
     * @param nightModeBean  夜间模式对象
     * @param updateCallback 结果回调
     */
    private void updateNightMode(final String deviceId, final NightModeBean nightModeBean, final IUpdateCustomInfoCallback updateCallback) {
        // Two guards run in order, device id first and then the bean, and each ends the call after
        // one onUpdateFailed; with both missing, only rokiId is reported.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("updateNightMode given rokiId is invalid");
            updateCallback.onUpdateFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        if (nightModeBean == null) {
            Logger.e("updateNightMode nightModeBean is null");
            updateCallback.onUpdateFailed("miss_argument",
                    String.format("miss argument： %1$1s", "nightMode"));
            return;
        }

        // The three fields are serialized with Gson into one JSON string, such as
        // {"action":"on","startTime":"22:00","endTime":"07:00"} in HashMap order, which becomes
        // the nightMode value inside kvMap.
        Map<String, String> map = new HashMap<>();
        map.put("action", nightModeBean.getAction());
        map.put("startTime", nightModeBean.getStartTime());
        map.put("endTime", nightModeBean.getEndTime());
        RapiParams.ParamsBuilder paramsBuilder = new RapiParams.ParamsBuilder().addString("nightMode", new Gson().toJson(map));

        // Writes into the same custom_config namespace and nightMode key that queryNightMode reads
        // back.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0").setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("kvMap", paramsBuilder.build())
                .addStringParams("namespace", "custom_config")
                .build();
        // The bean travels with the callback so that it is published to the device only after the
        // store call succeeds.
        RKRapiClient.getInstance().sendRequest(request, new NightModeUpdateCallback2(this, updateCallback, deviceId, nightModeBean));
    }

    /**
     * 通过渠道发送夜间模式
     *
     * @param deviceId      设备tid
     * @param nightModeBean 夜间模式对象
     */
    private static void sendNightModeToRcChannel(@NonNull String deviceId, @NonNull NightModeBean nightModeBean) {
        // @NonNull does not stop an empty string, so deviceId is still checked at runtime
        // alongside the user id before the template is filled.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) || TextUtils.isEmpty(deviceId)) {
            Logger.e("sendNightModeToRc userId is empty so do nothing.");
        } else {
            Logger.d("Start to send nightMode data to RC.");
            ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                    .msgText(String.format(NIGHT_MODE_TEMPLATE, nightModeBean.getStartTime(), nightModeBean.getEndTime(), nightModeBean.getAction()))
                    .deviceId(deviceId)
                    .msgTopic("custom_config")
                    .build(), null);
        }
    }

}
