/*
 * Builds the requests that read and write a device's custom_config namespace and routes each
 * result to a dedicated callback class. Reads go through getCustomConfig and getNightMode. Switch
 * writes (standby light, gsensor, wake-up sound effects, continuous dialog) go to the shared
 * DeviceSwitchUpdater, each with a per-switch callback that patches the cached RKDevice on
 * success. Night mode is stored with its own request. Vt words are sent as channel publishes, not
 * API calls. The static helpers updateDeviceCustomConfig and buildCustomInfo are called by
 * GetCustomConfigResponseCallback to parse fields and refresh the cache.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomConfigBean;
import com.qualerix.mobile.lib.entity.bean.device.CustomInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.device.callback.IGetCustomConfigCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.util.HashMap;

public final class CustomConfigManager {

    /**
     * Helpers handed to the night-mode and vt-word response callbacks; this class only passes them
     * along.
     */
    private NightModeManager nightModeHelper = new NightModeManager();
    private VtWordManager vtWordHelper = new VtWordManager();
    /**
     * Shared by all switch updates; each call supplies its own kvMap key and its own result
     * wrapper.
     */
    private final DeviceSwitchUpdater switchUpdater = new DeviceSwitchUpdater();

    /**
     * Rejects an empty deviceId synchronously with miss_argument. Otherwise it requests the whole
     * custom_config namespace for the device, and GetCustomConfigResponseCallback parses the
     * answer and replaces the cached config.
     */
    private void getCustomConfig(String deviceId, @NonNull IGetCustomConfigCallback callback) {
        if(TextUtils.isEmpty(deviceId)){
            Logger.e("given deviceId is invalid");
            callback.onGetCustomInfoFailed("miss_argument", "given deviceId is invalid");
            return;
        }

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("namespace", "custom_config")
                .addStringParams("rokiId", deviceId)
                .build();
        RKRapiClient.getInstance().sendRequest(request, new GetCustomConfigResponseCallback(this, deviceId, callback));
    }

    private void updateStandbyLight(String deviceId, String action, IUpdateCustomInfoCallback callback) {
        // The key string becomes the kvMap key, so it must match the key
        // GetCustomConfigResponseCallback reads back (standbyLight).
        switchUpdater.updateDeviceSwitch(deviceId, "standbyLight", action, new StandbyLightUpdateCallback(this, deviceId, action, callback));
    }

    private void updateGsensor(String deviceId, String action, IUpdateCustomInfoCallback callback) {
        // Stored under the gsensor key, which is also the key parsed back on read.
        switchUpdater.updateDeviceSwitch(deviceId, "gsensor", action, new GsensorUpdateCallback(this, deviceId, action, callback));
    }

    private void updateWakeupSoundEffects(String deviceId, String action, IUpdateCustomInfoCallback callback) {
        // Stored under wakeupSoundEffects, matching the key parsed back on read.
        switchUpdater.updateDeviceSwitch(deviceId, "wakeupSoundEffects", action, new WakeupSoundUpdateCallback(this, deviceId, action, callback));
    }

    /**
     * 尝试获取自定义配置依赖的deviceId的设备，并更新缓存
     * @param deviceId 设备id
     * @param customConfig {@link CustomConfigBean}
     */
    static void updateDeviceCustomConfig(String deviceId, CustomConfigBean customConfig) {
        // Searches only cached devices. A device not yet in the cache is skipped with a warning,
        // and the config is stored nowhere.
        RKDevice device = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (device == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }
        Logger.d("The custom config has been updated for device: " + deviceId);
        device.setCustomConfig(customConfig);
    }

    /**
     * Reads the field named by key and reduces it to exactly "open" or "close" by substring match,
     * testing "open" first. For example "opened" gives open, "close_all" gives close, and any
     * other value leaves action unset. When key1 is non-empty, that field's raw value becomes
     * oldAction unchanged. An empty key1, as passed for gsensor, leaves oldAction unset.
     */
    static CustomInfoBean buildCustomInfo(String content, String key, String key1) {
        CustomInfoBean infoBean = new CustomInfoBean();
        String action = JsonUtils.getJsonField(content, key);
        if (!TextUtils.isEmpty(action)) {
            if (action.contains("open")) {
                infoBean.setAction("open");
            } else if (action.contains("close")) {
                infoBean.setAction("close");
            }
        }
        if (!TextUtils.isEmpty(key1)) {
            infoBean.setOldAction(JsonUtils.getJsonField(content, key1));
        }
        return infoBean;
    }

    /**
     * Checks rokiId synchronously, then requests only the nightMode key of the custom_config
     * namespace. NightModeQueryCallback receives the response together with the helper and the
     * rokiId.
     */
    public final void getNightMode(String rokiId, IGetDeviceNightMode callback) {
        NightModeManager manager = nightModeHelper;
        if (TextUtils.isEmpty(rokiId)) {
            Logger.e("given rokiId is invalid");
            callback.onGetDeviceNightModeFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", rokiId)
                .addStringParams("namespace", "custom_config")
                .addStringParams("key", "nightMode")
                .build();
        Logger.d("request = " + request.toString());
        RKRapiClient.getInstance().sendRequest(request, new NightModeQueryCallback(manager, callback, rokiId));
    }

    private void updateContinuousDialog(String rokiId, String action, IUpdateCustomInfoCallback callback) {
        // Follows the same store path as the other switches, under the continuousDialog key.
        switchUpdater.updateDeviceSwitch(rokiId, "continuousDialog", action, new ContinuousDialogUpdateCallback(this, rokiId, action, callback));
    }

    public final void updateNightMode(String rokiId, NightModeBean nightModeBean, IUpdateCustomInfoCallback callback) {
        // The device is looked up before validation and may be null, in which case the wrapper
        // skips the cache write on success.
        RKDevice device = DeviceManager2.getInstance().getDeviceById(rokiId);
        NightModeManager manager = nightModeHelper;
        // The caller is wrapped first, so even argument errors go through NightModeUpdateCallback,
        // which only forwards failures.
        IUpdateCustomInfoCallback callback1 = new NightModeUpdateCallback(this, device, nightModeBean, callback);
        if (TextUtils.isEmpty(rokiId)) {
            Logger.e("updateNightMode given rokiId is invalid");
            callback1.onUpdateFailed("miss_argument", String.format("miss argument： %1$1s", "rokiId"));
            return;
        }

        if (nightModeBean == null) {
            Logger.e("updateNightMode nightModeBean is null");
            callback1.onUpdateFailed("miss_argument", String.format("miss argument： %1$1s", "nightMode"));
            return;
        }

        // Only action, startTime and endTime are sent. Gson serialises them to a JSON object,
        // omitting null entries by default, and the result is stored under the nightMode key of
        // kvMap, where GetCustomConfigResponseCallback reads it back.
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("action", nightModeBean.getAction());
        infoMap.put("startTime", nightModeBean.getStartTime());
        infoMap.put("endTime", nightModeBean.getEndTime());
        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder();
        String kvMap = builder.addString("nightMode", new Gson().toJson(infoMap)).build();

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", rokiId)
                .addStringParams("kvMap", kvMap)
                .addStringParams("namespace", "custom_config")
                .build();
        // Receives callback1 rather than the caller's callback, so any result reported to it
        // passes through the cache-patching wrapper.
        RKRapiClient.getInstance().sendRequest(request, new NightModeUpdateCallback2(manager, callback1, rokiId, nightModeBean));
    }

    private void checkActiveWord(@NonNull String activeWord, @NonNull IVtWordSpellCallback callback) {
        VtWordManager manager = vtWordHelper;
        Logger.d("Start to check the word: " + activeWord);
        // No local check of the word is made; ActiveWordCheckCallback handles the answer with the
        // vt-word helper.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.checkActiveWord")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("activeWord", activeWord)
                .build();
        RKRapiClient.getInstance().sendRequest(request, new ActiveWordCheckCallback(manager, callback));
    }


    private void setVtWord(@NonNull String deviceId, String word, String oldTxt, String pinyin, IVtWordCallback callback) {
        VtWordManager manager = vtWordHelper;

        // A logged-in user id is required; without one the call fails at once with code -1.
        if(TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())){
            Logger.e("The parameter is empty, so do nothing.");
            callback.onFailed("-1", "The parameter is empty, so do nothing.");
            return;
        }

        // With an empty deviceId nothing is published and no callback is invoked.
        if (!TextUtils.isEmpty(deviceId)) {
            Logger.d("Start to set the vtWords for RC.");
            ChannelPublishBean.ChannelPublishBeanBuilder vt_words_builder = ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .msgTopic("custom_config");
            // An empty oldTxt means a new word: action add with an empty oldTxt. Otherwise action
            // update carries oldTxt so the device can replace that word. For example word "hi",
            // pinyin "hai" and no oldTxt give a vt_words entry with action add, txt hi, py hai and
            // oldTxt "".
            if (TextUtils.isEmpty(oldTxt)) {
                vt_words_builder.msgText(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "add", word, pinyin, ""));
            } else {
                vt_words_builder.msgText(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "update", word, pinyin, oldTxt));
            }

            // Sent through the channel publish queue; VtWordPublishCallback receives the word
            // along with the caller's callback.
            ChannelManager.getInstance().enqueuePublish(vt_words_builder.build(), new VtWordPublishCallback(manager, callback, word));
        }
    }

    /**
     * Uses the same vt_words message shape with action delete and an empty oldTxt. The callback
     * may be null: a validation failure is then silent, and enqueuePublish receives null too.
     */
    private static void cancelVtWord(@NonNull String deviceId, @NonNull String word, @NonNull String pinyin, IChannelPublishCallback callback) {
        if(TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) || TextUtils.isEmpty(deviceId)){
            Logger.e("The parameter is empty, so do nothing.");
            if (callback != null) {
                callback.onFailed();
            }
            return ;
        }

        Logger.d("Start to cancel the vt word.");

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgTopic("custom_config")
                .msgText(String.format("{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }",
                        "delete", word, pinyin, ""))
                .build();
        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);
    }

}
