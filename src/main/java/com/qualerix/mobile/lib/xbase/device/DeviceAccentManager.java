/*
 * Stores and caches a device's voice ("accent") settings. The remote operations check their input,
 * turn one Accent or a list of Accents into JSON, and put it in a kvMap under the key "tts" or
 * "ttsList". They send it in a storeRokiInfos request through the RKRapiClient singleton. Each
 * result goes to a response callback object that holds deviceId, the accent data and the caller's
 * callback. Two package-level methods write the same JSON into the cached RKDevice that
 * DeviceManager2 keeps, and a preview helper queues a text publish through ChannelManager.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.R;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 设备音色管理器
 */
final class DeviceAccentManager {

    /**
     * 更换TTS音检查
     */
    private static void changeTtsValue(String deviceId, Accent accent, IChangeTTSValueCallback callback) {
        // Input errors go to the caller's callback with code "miss_argument" and the method
        // returns without throwing. The request is sent only when both checks pass. The message
        // names rokiId because that is the request parameter deviceId is sent as.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onChangeTTSValueFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        if (accent == null) {
            Logger.e("changeTTSValue deviceId or accent is empty");
            callback.onChangeTTSValueFailed("miss_argument",
                    String.format("miss argument： %1$1s", "accent"));
            return;
        }
        // The accent becomes a JSON string and is nested as the "tts" value inside kvMap, so the
        // request carries JSON inside a string parameter.
        String ttsValue = JsonUtils.toJson((Object) accent, (Type) Accent.class);
        String kvMap = new RapiParams.ParamsBuilder()
                .addString("tts", ttsValue)
                .build();
        // storeRokiInfos writes kvMap into the device's basic_info namespace. The select, save and
        // delete methods build the same request and differ only in the key and value they put into
        // kvMap.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();
        // The reply arrives asynchronously. The response callback keeps deviceId and accent so it
        // can act on the same values once the server answers.
        RKRapiClient.getInstance().sendRequest(request, new ChangeTtsValueResponseCallback(deviceId, accent, callback));
    }

    /**
     * 修改更新缓存中的普通音色
     */
    static void updateCachedAccent(String deviceId, Accent accent) {
        // A null accent and a device missing from the cache both only log and return. Nothing is
        // reported back to a caller.
        if (accent == null) {
            Logger.e("updateAccentsForCacheDevice accent empty ");
            return;
        }
        RKDevice device = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (device == null) {
            Logger.w("updateAccentsForCacheDevice Can't find the device by the deviceId: " + deviceId);
            return;
        }
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + device.getQualerixNick());
        // The accent JSON replaces the tts field of the cached device's BasicInfo in place. Later
        // reads of the cache then see the new accent without a network call.
        device.getBasic_info().setTts(JsonUtils.toJson(accent));
    }

    /**
     * 尝试听听执行
     */
    private static void tryListeningTts(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("tryListeningTTS deviceId is empty");
            return;
        }
        // The published text comes from a string resource, so it follows the application's locale.
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .topic("asr")
                .text(XBase.getInstance().getApplication().getString(R.string.base_accent_try_listening_asr))
                .build();
        // The publish is queued with a null callback, so its outcome is not reported anywhere.
        ChannelManager.getInstance().enqueuePublish(bean, null);
    }


    /**
     * Replaces the cached device's ttsList with the given list as JSON. If the device is not
     * cached, it only logs. The parameter is a raw List, so the element type is not checked at
     * compile time.
     */
    static void updateCachedAccentList(String deviceId, List list) {
        RKDevice device = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (device == null) {
            Logger.w("updateAccentsForCacheDevice Can't find the device by the deviceId: " + deviceId);
            return;
        }
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + device.getQualerixNick());
        device.getBasic_info().setTtsList(JsonUtils.toJson(list, Accent.class));
    }

    /**
     * 保存自定义音色
     */
    private static void saveCustomAccents(String deviceId, List<Accent> accents, ISaveCustomAccentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onSaveCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        // A null or empty list is rejected, so this path never uploads an empty ttsList.
        if (CollectionUtils.isEmpty(accents)) {
            Logger.w("changeTTSValue deviceId or accent is empty");
            callback.onSaveCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "accents"));
            return;
        }
        // SaveAccentListType supplies the generic list Type, so the serializer treats the elements
        // as Accent rather than as an erased List.
        String ttsListValue = JsonUtils.toJson(accents, new SaveAccentListType().getType());
        String kvMap = new RapiParams.ParamsBuilder()
                .addString("ttsList", ttsListValue)
                .build();
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();
        RKRapiClient.getInstance().sendRequest(request, new SaveCustomAccentResponseCallback(deviceId, accents, callback));
    }


    /**
     * Writes the chosen accent to the same "tts" key that changeTtsValue writes. Only the response
     * callback class differs.
     */
    private static void selectAccent(String deviceId, Accent accent, ISelectAccentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onSelectAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        if (accent == null) {
            Logger.e("changeTTSValue accent is empty");
            callback.onSelectAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "accent"));
            return;
        }
        String ttsValue = JsonUtils.toJson((Object) accent, (Type) Accent.class);
        String kvMap = new RapiParams.ParamsBuilder()
                .addString("tts", ttsValue)
                .build();
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();
        RKRapiClient.getInstance().sendRequest(request, new SelectAccentResponseCallback(deviceId, accent, callback));
    }


    /**
     * Deletion is read-modify-write. It takes the cached ttsList from DeviceManager2, removes the
     * accent locally, and uploads the remaining list to replace the stored one.
     */
    private static void deleteCustomAccent(String deviceId, Accent accent, IDeleteCustomAccentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("deleteCustomAccent given deviceId is invalid");
            callback.onDeleteCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        if (accent == null) {
            Logger.e("deleteCustomAccent accent is empty");
            callback.onDeleteCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "accent"));
            return;
        }
        // The current list comes only from DeviceManager2's basic info for this device. If there
        // is none, deletion fails before anything is sent.
        BasicInfo basicInfo = DeviceManager2.getInstance().getBasicInfo(deviceId);
        if (basicInfo == null) {
            Logger.e("deleteCustomAccent basicInfo is empty");
            callback.onDeleteCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "basicInfo"));
            return;
        }
        List<Accent> accents = JsonUtils.fromJsonList(basicInfo.getTtsList(), Accent.class);
        if (CollectionUtils.isEmpty(accents)) {
            Logger.w("deleteCustomAccent accent list is empty");
            callback.onDeleteCustomAccentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "accents"));
            return;
        }
        // remove(Object) drops only the first element equal to accent by Accent.equals. If none
        // matches, the list is uploaded unchanged. Example: with a cached list [A, B, C], deleting
        // B uploads [A, C], and deleting D uploads [A, B, C].
        accents.remove(accent);
        String ttsListValue = JsonUtils.toJson(accents, new DeleteAccentListType().getType());
        String kvMap = new RapiParams.ParamsBuilder()
                .addString("ttsList", ttsListValue)
                .build();
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();
        // The callback gets the trimmed list, which is the list expected on the server once the
        // write succeeds.
        RKRapiClient.getInstance().sendRequest(request, new DeleteCustomAccentResponseCallback(deviceId, accents, callback));
    }


}
