/*
 * Groups the device commands the app sends, through three routes. RAPI requests cover location,
 * unbinding and nickname. Channel publishes cover the version check, system upgrade, reset and
 * volume. The remaining methods edit devices cached in DeviceManager2 directly. RAPI commands
 * validate their arguments, report a "miss_argument" failure to the callback and return before
 * sending; on a reply, the response handler classes update the cache and notify the caller.
 * Channel commands report a bare onFailed when the device id is empty. The volume commands target
 * the current device of DeviceManager2 and take no callback.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.entity.bean.device.VolumeBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;

/**
 * Description: 与设备相关命令定义
 */
final class DeviceCommands {



    /**
     * Fixed payload that startSystemUpdate forwards as the message content; it names only the
     * intent and carries no parameters.
     */
    private final static String START_SYS_UPGRADE_JSON = "{\"intent\":\"start_sys_upgrade\"}";

    /**
     * 给定设备 deviceId 获取设备 location 信息
     *
     * @param deviceId
     * @param callback
     */
    private static void getLocation(String deviceId,@NonNull  IGetLocationCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            // %1$1s formats the first argument with a minimum width of one, so the parameter name,
            // here "rokiId", prints unchanged.
            callback.onGetLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // Reads the device's LOCATION namespace; LocationFetchCallback parses the reply, stores it
        // in the cache and passes it on.
        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "LOCATION")
                .build();

        RKRapiClient.getInstance().sendRequest(rapiRequest, new LocationFetchCallback(deviceId, callback));

    }

    /**
     * 获取最新版本信息
     * @param deviceId
     * @param callback
     */
    private static void getVersionInfo(String deviceId, IChannelPublishCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("getVersionInfo deviceId is empty");
            // Unlike in the RAPI commands, callback may be null here, so it is checked before the
            // failure is reported.
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The publish is queued through enqueuePublish with only the device id and intent, and no
        // payload.
        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .intent("sys_update_available")
                .build();
        ChannelManager.getInstance().enqueuePublish(publishBean, callback);
    }

    /**
     * 通知设备开始系统升级
     *
     * @param deviceId
     * @param callback
     */
    private static void startSystemUpdate(String deviceId, IChannelPublishCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("startSystemUpdate deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        ForwardMessage forwardMessage = new ForwardMessage();
        // The sender is the current account's user id from RKAccountManager, and both the domain
        // and getInfos name the upgrade service.
        forwardMessage.setFrom(RKAccountManager.getInstance().getUserId());
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain("com.qualerix.system.upgrade");
        forwardMessage.setContent(START_SYS_UPGRADE_JSON);
        forwardMessage.setGetInfos("com.qualerix.system.upgrade");
        // Sent with publishToDevice and type "forward", which takes the ForwardMessage built
        // above, instead of a queued ChannelPublishBean.
        ChannelManager.getInstance().publishToDevice(deviceId, "forward", forwardMessage, callback);
    }


    /**
     * 更新缓存中设备的 location 信息
     *
     * @param deviceId
     * @param location
     */
    static void updateLocationForCache(String deviceId, RKDeviceLocation location) {
        // Package-private so the response handlers in this package can call it. A null location or
        // an empty id is ignored rather than clearing the cached value.
        if (TextUtils.isEmpty(deviceId) || location == null) {
            Logger.w("updateLocationForCacheDevice deviceId or location is empty do nothing");
            return;
        }

        // Only a device already in the cache is updated; nothing is added for an unknown id.
        RKDevice cachedDevice = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (cachedDevice == null) {
            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }
        Logger.d("location has been updated for device: " + deviceId);
        cachedDevice.setLocation(location);
    }


    /**
     * 重置设备设置
     *
     * @param deviceId
     * @param callback
     */
    private static void resetDevice(String deviceId, IChannelPublishCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("resetDevice deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The reset is requested by intent alone, with no payload, through the same queue as the
        // version check.
        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .intent("reset_settings")
                .build();
        ChannelManager.getInstance().enqueuePublish(publishBean, callback);
    }


    /**
     * 参考 {@link #updateNickForCache(String, String)}
     *
     * @param deviceId
     * @param nick
     */
    private static void updateQualerixNickForCache(String deviceId, String nick) {
        // Unlike in updateLocationForCache, neither argument is checked, so a null nick is written
        // as given.
        RKDevice cachedDevice = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (cachedDevice == null) {

            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }
        // The logged nickName is the value before the update, because it is read before
        // setQualerixNick runs.
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + cachedDevice.getQualerixNick());
        cachedDevice.setQualerixNick(nick);
    }


    /**
     * 解绑设备
     *
     * @param deviceId
     * @param callback
     */
    private static void unbindDevice(String deviceId,@NonNull  IUnbindDeviceCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUnbindDeviceFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // Unbinding needs only the device id; on success, UnbindDeviceResponseHandler removes the
        // device from DeviceManager2.
        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.unbind")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .build();

        RKRapiClient.getInstance().sendRequest(rapiRequest, new UnbindDeviceResponseHandler(deviceId, callback));
    }

    /**
     * 更新设备名
     *
     * @param deviceId
     * @param nickName
     * @param callback
     */
    private static void updateNick(@NonNull String deviceId,@NonNull  String nickName, @NonNull IUpdateNickNameCallback callback) {
        // The arguments are logged before validation, so an empty id or nick still appears in the
        // log.
        Logger.i("updateNick is called deviceId=" + deviceId + " nickName=" + nickName);

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUpdateNickNameFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        if (TextUtils.isEmpty(nickName)) {
            Logger.i("updateNick nickName is empty");
            callback.onUpdateNickNameFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "nick"));
            return;
        }

        // Build kv maps.
        String kvMap = new RapiParams.ParamsBuilder()
                .addString("nick", nickName)
                .build();
        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", kvMap)
                .build();
        RKRapiClient.getInstance().sendRequest(rapiRequest, new UpdateNickResponseHandler(deviceId, nickName, callback));
    }

    /**
     * 更新设备位置信息
     *
     * @param deviceId
     * @param location
     * @param callback
     */
    private static void updateLocation( @NonNull String deviceId, @NonNull RKDeviceLocation location,@NonNull  IUpdateLocationCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onUpdateLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }
        // This check is still reached despite @NonNull, because the annotation does not stop a
        // null at runtime.
        if (location == null) {
            Logger.i("updateLocationSync deviceId or location is empty");
            callback.onUpdateLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "locationJSON"));
            return;
        }

        // Build kv maps.
        RapiParams.ParamsBuilder builder = new RapiParams.ParamsBuilder()
                .addString("country", location.getCountry())
                .addString("province", location.getProvince())
                .addString("city", location.getCity())
                .addString("route", location.getRoute())
                .addString("street", location.getStreet())
                .addString("postalCode", location.getPostalCode())
                .addString("district", location.getDistrict());

        // Example: a location with a city set but an empty longitude and latitude sends only the
        // address keys, with no coordinate keys in locationJSON.
        if (!TextUtils.isEmpty(location.getLongitude())) {
            builder.addString("longitude", location.getLongitude());
        }
        if (!TextUtils.isEmpty(location.getLatitude())) {
            builder.addString("latitude", location.getLatitude());
        }
        String kvMap = builder.build();

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.service.location.updateLocationManual")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("locationJSON", kvMap)
                .addStringParams("namespace", "LOCATION")
                .build();
        // The handler keeps the location and the id so that, once the server accepts the update,
        // the same values can be written to the cache.
        RKRapiClient.getInstance().sendRequest(rapiRequest, new UpdateLocationResponseHandler(callback, location, deviceId));
    }


    /**
     * 获取音量
     */
    private static void getVolume() {
        // No callback is taken, so an empty current device id is only logged, and no reply is
        // returned to the caller here.
        if (TextUtils.isEmpty(DeviceManager2.getInstance().getCurrentDeviceId())) {
            Logger.e("getVolume deviceId is empty");
            return;
        }

        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(DeviceManager2.getInstance().getCurrentDeviceId())
                .intent("get_volume")
                .build();
        ChannelManager.getInstance().enqueuePublish(publishBean, null);
    }


    /**
     * 切换音量
     *
     * @param volume
     */
    private static void changeVolume(@androidx.annotation.IntRange(from = 0, to = 15) int volume) {

        if (TextUtils.isEmpty(DeviceManager2.getInstance().getCurrentDeviceId())) {
            Logger.w("changeVolumn deviceId is empty");
            return;
        }
        // Alien devices are capped at 8. Example: volume 12 becomes 8 for an alien device and
        // stays 12 for any other. The annotation declares 0 to 15 but does not enforce it.
        if(DeviceManager2.getInstance().getCurrentDevice().isAlien() && volume > 8){
            volume = 8;
        }

        VolumeBean volumeBean = new VolumeBean();
        // Only the music level is set on VolumeBean, which is serialised to JSON as the publish
        // payload.
        volumeBean.setMusic(volume);

        ChannelPublishBean publishBean = ChannelPublishBean.builder()
                .deviceId(DeviceManager2.getInstance().getCurrentDevice().getRokiId())
                .intent("set_volume")
                .payload(JsonUtils.toJson(volumeBean))
                .build();
        ChannelManager.getInstance().enqueuePublish(publishBean, null);
    }



    /**
     * Same body as updateQualerixNickForCache: the nick is set on the cached device only when that
     * device is present.
     */
    private static void updateNickForCache(String deviceId, String nick) {
        RKDevice cachedDevice = DeviceManager2.getInstance().findCachedDevice(deviceId);
        if (cachedDevice == null) {

            Logger.w("Can't find the device by the deviceId: " + deviceId);
            return;
        }
        Logger.d("basic info has been updated for device: " + deviceId + " nickName=" + cachedDevice.getQualerixNick());
        cachedDevice.setQualerixNick(nick);
    }

}
