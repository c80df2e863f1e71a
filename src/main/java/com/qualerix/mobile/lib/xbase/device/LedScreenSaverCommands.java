/*
 * Sends LED and screen-saver commands to one device, each by building a ChannelPublishBean
 * addressed to the device id with a topic that names the action and enqueuing it on
 * ChannelManager. Queries send only the topic, setters put the new value in the text, and
 * setScreenSaver sends a JSON NLP message carrying photo URLs. The channel methods check their
 * arguments first; those taking an IChannelPublishCallback report invalid input through onFailed,
 * the others only log. storeScreenSaverInfos uses a RAPI request instead of the channel to store a
 * flag for the device.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.device.ScreenSaverSlotsBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.ArrayList;
import java.util.List;

final class LedScreenSaverCommands {
    private static void getLedColor(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedColor deviceId is null ");
            return;
        }
        // Sets the text to an empty string, whereas the other queries here leave the text unset.
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("get_led_color").text("").build(), null);
    }

    private static void getLedBrightness(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedBrightness deviceId is null ");
            return;
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("get_led_brightness").build(), null);
    }

    private static void getScreenSaverType(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaver deviceId is null ");
            return;
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("get_screensaver_type").build(), null);
    }

    /**
     * Does no empty check on deviceId; it stores the key ssUpdated with the string "true" in the
     * album namespace for this device, and the outcome goes to ScreenSaverUpdateCallback.
     */
    private static void storeScreenSaverInfos(@NonNull String deviceId) {
        RKRapiRequest.Builder requestBuilder = new RKRapiRequest.Builder().addStringParams("kvMap", new RapiParams.ParamsBuilder().addString("ssUpdated", "true").build()).addStringParams("namespace", "application_com_qualerix_album").addStringParams("rokiId", deviceId);
        RKRapiClient.getInstance().sendRequest(requestBuilder.setAPIVersion("1.0").setPversion("1.0.0").setAPI("com.qualerix.service.phone.storeRokiInfos").build(), new ScreenSaverUpdateCallback());
    }

    private static void getScreenSaverTimer(String deviceId) {
        Logger.i("getScreenSaverTimer is called");
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaverTimer deviceId is null ");
            return;
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("get_screensaver_timer").build(), null);
    }

    /**
     * The brightness string goes to the device unchanged; no range or format check is made here.
     */
    private static void setLedBrightness(String deviceId, String brightness) {
        Logger.i("setLedBrightness is called");
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedBrightness deviceId is null ");
            return;
        } else if (TextUtils.isEmpty(brightness)) {
            Logger.e("setLedBrightness brightness is null ");
            return;
        } else {
            ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("set_led_brightness").text(brightness).build(), null);
        }
    }

    /**
     * The color is passed through as given; only null or empty values are rejected.
     */
    private static void setLedColor(String deviceId, String color) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedColor deviceId is null ");
            return;
        }
        if (TextUtils.isEmpty(color)) {
            Logger.e("setLedColor color is null ");
            return;
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("set_led_color").text(color).build(), null);
    }

    private static void setScreenSaverType(String deviceId, String screenSaverType, IChannelPublishCallback iChannelPublishCallback) {
        Logger.d("setSystemScreenSaver deviceId=" + deviceId + " screenSaverType=" + screenSaverType);
        // Either empty value fails the call, although the log message names only deviceId.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(screenSaverType)) {
            Logger.e("setSystemScreenSaver deviceId is null ");
            if (iChannelPublishCallback != null) {
                iChannelPublishCallback.onFailed();
                // Without a callback the caller gets no failure signal, only the log line.
                return;
            }
            return;
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("set_screensaver_type").text(screenSaverType).build(), iChannelPublishCallback);
    }

    private static void setScreenSaverTimer(String deviceId, String time, IChannelPublishCallback iChannelPublishCallback) {
        Logger.i("setScreenSaverTimer is called");
        // Both values must be non-empty; the time string is sent as the text unchanged, with the
        // callback passed on to enqueuePublish.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(time)) {
            ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("set_screensaver_timer").text(time).build(), iChannelPublishCallback);
            return;
        }
        Logger.e("deviceId or time is null ");
        if (iChannelPublishCallback != null) {
            iChannelPublishCallback.onFailed();
        }
    }

    private static void setScreenSaver(List<String> list, String deviceId, IChannelPublishCallback iChannelPublishCallback) {
        Logger.i("setScreenSaver is called");
        // Only a null list is rejected; an empty list passes and produces a message whose url list
        // is empty.
        if (list == null || TextUtils.isEmpty(deviceId)) {
            Logger.e("setScreenSaver photoUrlList or deviceId is null ");
            if (iChannelPublishCallback != null) {
                iChannelPublishCallback.onFailed();
                return;
            }
            return;
        }
        // Builds a one-entry NLP message: domain com.qualerix.system.settings, intent set_idle_type,
        // slot type 101 carrying the photo URLs. It is serialized to JSON as the
        // set_album_screensaver text.
        NlpMsgBean nlpMsgBean = new NlpMsgBean();
        nlpMsgBean.setType("nlp");
        NlpMsgBean.MessageBean messageBean = new NlpMsgBean.MessageBean();
        List<NlpMsgBean.MessageBean.NlpBean> arrayList = new ArrayList<>();
        NlpMsgBean.MessageBean.NlpBean nlpBean = new NlpMsgBean.MessageBean.NlpBean<>();
        ScreenSaverSlotsBean screenSaverSlotsBean = new ScreenSaverSlotsBean();
        ScreenSaverSlotsBean.ParamsBean paramsBean = new ScreenSaverSlotsBean.ParamsBean();
        paramsBean.setUrl(list);
        screenSaverSlotsBean.setParams(paramsBean);
        screenSaverSlotsBean.setType(101);
        nlpBean.setDomain("com.qualerix.system.settings");
        nlpBean.setIntent("set_idle_type");
        nlpBean.setSlots(screenSaverSlotsBean);
        arrayList.add(nlpBean);
        messageBean.setNlp(arrayList);
        nlpMsgBean.setMessage(messageBean);
        // The JSON string becomes the publish text, and the callback goes to enqueuePublish so the
        // caller learns whether the send succeeded.
        String message = JsonUtils.toJson(nlpMsgBean);
        Logger.d("The message: " + message);
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder().to(deviceId).topic("set_album_screensaver").text(message).build(), iChannelPublishCallback);
    }
}
