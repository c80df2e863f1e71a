/*
 * Builds media commands for an app on the current device and publishes them over the channel. The
 * command methods end in send, which reads the current device id and drops the command with a
 * warning when the app id or device id is empty. Otherwise it merges appId, intent and any extra
 * entries into one map and serialises it to JSON. playNative and playList also record the app id
 * in playingAppId, and release clears it. The class is one eager instance reached through
 * getInstance.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls the media apps that run on the current device itself: each command goes to the device
 * over the channel, topic "media_control", text {"appId", "intent", ...}.
 */
final class NativeMediaControl {

    private static final NativeMediaControl instance = new NativeMediaControl();

    /**
     * The native app last asked to play, cleared by release.
     */
    private volatile String playingAppId;

    private NativeMediaControl() {
    }

    static NativeMediaControl getInstance() {
        return instance;
    }

    void pause(String appId) {
        send(appId, "pause", null);
    }

    void resume(String appId) {
        send(appId, "resume", null);
    }

    /**
     * playingAppId is set before send, so it is recorded even when send drops the command for an
     * empty device id.
     */
    void playNative(String appId) {
        playingAppId = appId;
        send(appId, "play", null);
    }

    void playPrevious(String appId) {
        send(appId, "previous", null);
    }

    void playPreviousNative(String appId) {
        playPrevious(appId);
    }

    void like(String appId) {
        send(appId, "like", null);
    }

    void cancelLike(String appId) {
        send(appId, "cancel_like", null);
    }

    void dislike(String appId) {
        send(appId, "dislike", null);
    }

    void cancelLoop(String appId) {
        send(appId, "cancel_loop", null);
    }

    /**
     * Extra keys are merged at the top level, giving JSON such as {"appId":...,
     * "intent":"play_list", "index":2, "items":[...]}; index is passed as given.
     */
    void playList(String appId, int index, List<MediaItem> items) {
        playingAppId = appId;
        Map<String, Object> extra = new HashMap<>();
        extra.put("index", index);
        extra.put("items", items);
        send(appId, "play_list", extra);
    }

    /**
     * Plays the app's native side, when it has one.
     */
    void playByBean(InternalAppBean appBean) {
        // A null bean, or one with an empty native app id, stops here: nothing is sent and
        // playingAppId keeps its previous value.
        if (appBean == null || TextUtils.isEmpty(appBean.getNativeAppId())) {
            Logger.w("The app has no native side.");
            return;
        }
        playNative(appBean.getNativeAppId());
    }

    void release() {
        playingAppId = null;
    }

    private void send(String appId, String intent, Map<String, Object> extra) {
        String deviceId = DeviceManager2.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(deviceId)) {
            Logger.w("The native media command " + intent + " has no app or device.");
            return;
        }
        Map<String, Object> command = new HashMap<>();
        command.put("appId", appId);
        command.put("intent", intent);
        // extra is null for every single-intent command; because putAll runs after appId and
        // intent, an extra key with either name would replace them.
        if (extra != null) {
            command.putAll(extra);
        }
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                .deviceId(deviceId).msgTopic("media_control").msgText(JsonUtils.toJson(command)).build(), null);
    }
}
