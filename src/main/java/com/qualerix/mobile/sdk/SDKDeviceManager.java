/*
 * Wraps the lower-level device layer (DeviceManager2, its device store and channel manager, and
 * RapiManager) behind the SDK's device API, converting between SDKDevice and the internal device
 * type and, in many methods, recording a tracking call through SDKUTCenter. Most methods delegate
 * in one line, while the two cloud service-info methods first check three strings and then build
 * and send an RKRapiRequest. Pinging is asynchronous: pingDevice stores the caller's callback and
 * a 20-second delayed task, both keyed by device id. Later, EventBus events delivered on a
 * background thread cancel that task and deliver and remove the callback. The constructor
 * registers the instance with the default EventBus, so those events reach only an instance that
 * has been created.
 */
package com.qualerix.mobile.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.NightModeBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventErrorCode;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceNightMode;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IPingDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateCustomInfoCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiManager;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.qualerix.mobile.sdk.callback.SDKServiceInfoCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理
 */
public final class SDKDeviceManager {
    private static final int TIMEOUT = 20;

    /**
     * Package-private, so instances come from inside this package. The isRegistered guard keeps
     * the same instance from being registered twice, which EventBus rejects with an exception.
     */
    SDKDeviceManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static, so the value is process-wide and is overwritten by setInitDeviceNickPrefix on any
     * instance; it starts as the empty string.
     */
    public static String initDeviceNickPrefix = "";

    /**
     * Schedules a PingTimeoutTask holding this manager and the device id to run after 20 seconds.
     * The Future is stored under the device id so that either ping event can cancel it; a second
     * call for the same id replaces the stored Future.
     */
    private void startTimeoutTask(String deviceId) {
        Future future = TaskExecutor.getInstance().delay(new PingTimeoutTask(this,deviceId), 20, TimeUnit.SECONDS);
        futureMap.put(deviceId, future);
    }

    /**
     * One pending ping callback per device id, so a second pingDevice for the same offline device
     * replaces the first callback and only the latest is notified. Synchronized because pingDevice
     * runs on the caller's thread while the ping events arrive on an EventBus background thread.
     */
    Map<String, IPingDeviceCallback> pingCallbackMap = Collections.synchronizedMap(new HashMap<>());
    Map<String, Future> futureMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * 获取一个设备基本信息
     *
     * @param deviceId 设备Id
     * @return BasicInfo 设备基本信息
     */
    public final BasicInfo getBasicInfo(@NonNull String deviceId) {
        SDKUTCenter.deviceBaseInfo(deviceId);
        return DeviceManager2.getInstance().getBasicInfo(deviceId);
    }

    /**
     * 获取当前选中的设备
     *
     * @return SDKDevice 已选择的当前设备
     */
    public final SDKDevice getCurrentDevice() {
        return SDKDevice.rkDeviceMappingToSDKDevice(DeviceManager2.getInstance().getCurrentDevice());
    }

    /**
     * 获取一个设备的详情
     *
     * @param deviceId 指定要获取的设备Id
     * @return SDKDevice 指定设备的SDKDevice对象
     */
    public final SDKDevice getDevice(@NonNull String deviceId) {
        return SDKDevice.rkDeviceMappingToSDKDevice(DeviceManager2.getInstance().getDeviceById(deviceId));
    }

    /**
     * 获取设备列表
     *
     * @param callback 获取设备列表的回调
     */
    public final void getDeviceList(@NonNull SDKGetDeviceListCallback callback) {
        // The adapter receives the fetched devices and reports to the caller's callback; tracking
        // is recorded after the request is issued, not after it completes.
        DeviceManager2.getInstance().fetchLinkedDevices(new DeviceListCallbackAdapter(this, callback));
        SDKUTCenter.deviceList();
    }

    /**
     * 获取设备所在的位置
     *
     * @param deviceId    设备id
     * @param getCallback 接口回调
     */
    public final void getLocation(@NonNull String deviceId, @NonNull IGetLocationCallback getCallback) {
        SDKUTCenter.deviceLocation(deviceId);
        DeviceManager2.getInstance();
        DeviceManager2.getLocation(deviceId, getCallback);
    }

    public final void getNightMode(String deviceId, @NonNull IGetDeviceNightMode mode) {
        DeviceManager2.getDeviceStore().getNightMode(deviceId, mode);
        SDKUTCenter.getNightMode(deviceId);
    }

    /**
     * 从云端获取数据
     *
     * @param deviceId 指定设备Id
     * @param ns       ns
     * @param key      key
     * @param callback 获取服务信息回调
     */
    public final void getServiceInfo(@NonNull String deviceId, @NonNull String ns, @NonNull String key, @NonNull SDKServiceInfoCallback callback) {
        // Checks run in order deviceId, ns, key, and the first empty one fails the call with no
        // request sent. TextUtils.isEmpty treats null and "" alike, so deviceId "d1", ns "" and
        // key "k" yields "The namespace is invalid.".
        if (TextUtils.isEmpty(deviceId)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The deviceId is invalid.");
            }
            return;
        }

        if (TextUtils.isEmpty(ns)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The namespace is invalid.");
            }
            return;
        }

        if (TextUtils.isEmpty(key)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The key is invalid.");
            }
            return;
        }

        // The device id travels under the parameter name "rokiId", alongside the namespace and
        // key.
        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getRokiInfo")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", ns)
                .addStringParams("key", key)
                .build();

        Logger.d("Request - " + rapiRequest.toString());

        RapiManager.getInstance().sendRequest(rapiRequest, new ServiceInfoResponseHandler(this, callback));
    }

    /**
     * 获取一个设备的版本号
     *
     * @param deviceId        获取版本号的设备Id
     * @param publishCallback 获取信息消息通道回调
     */
    public final void getVersionInfo(@NonNull String deviceId, IChannelPublishCallback publishCallback) {
        SDKUTCenter.deviceVersion(deviceId);
        DeviceManager2.getInstance();
        DeviceManager2.checkSystemUpdate(deviceId, publishCallback);
    }

    /**
     * ping 设备失败事件;
     * @param eventErrorCode 失败事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onPingDeviceErrorEvent(EventErrorCode eventErrorCode) {
        String deviceId = eventErrorCode.getDeviceId();
        // The pending timer is cancelled and dropped before the callback is looked up, so a
        // failure event stops the timeout even when no callback is waiting.
        TaskExecutor.getInstance().cancel(futureMap.get(deviceId));
        futureMap.remove(deviceId);
        IPingDeviceCallback callback = pingCallbackMap.get(deviceId);
        if (null == callback) {
            return;
        }
        // The callback is removed after it is called, so a later event for the same id finds
        // nothing and returns early.
        callback.onFailed(deviceId, eventErrorCode.getErrorCode(), eventErrorCode.getErrorMsg());
        pingCallbackMap.remove(deviceId);
    }

    /**
     * ping 设备成功事件;
     * @param eventDeviceStatus 设备状态事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onPingDeviceSuccessEvent(EventDeviceStatus eventDeviceStatus) {
        String deviceId = eventDeviceStatus.getDeviceId();
        // 设备ping命令通了,取消对应的定时器任务;
        if (null != futureMap && futureMap.size() > 0) {
            TaskExecutor.getInstance().cancel(futureMap.get(deviceId));
            futureMap.remove(eventDeviceStatus.getDeviceId());
        }
        // No callback means no ping is waiting for this id, so status events from other sources
        // are ignored here.
        IPingDeviceCallback callback = pingCallbackMap.get(deviceId);
        if (null == callback) {
            return;
        }
        // Reports the online flag carried by the event, not the one stored on the SDKDevice.
        callback.onSuccess(deviceId, eventDeviceStatus.isOnline());
        pingCallbackMap.remove(deviceId);
    }

    /**
     * 检测设备是否有效
     *
     * @param sdkDevice         sdkDevice
     * @param pingDeviceCallback ping回调
     */
    public final void pingDevice(SDKDevice sdkDevice, IPingDeviceCallback pingDeviceCallback) {
        // A null device fails at once with an empty device id and error code "-1".
        if (null == sdkDevice) {
            pingDeviceCallback.onFailed("", String.valueOf(-1), "SDKDevice is null");
            return;
        }
        // An already-online device succeeds immediately, with no ping sent and no timer started.
        if (sdkDevice.isOnline()) {
            pingDeviceCallback.onSuccess(sdkDevice.getDeviceId(), true);
            return;
        }
        // The callback and timer are registered before the ping is sent, so a reply event that
        // arrives quickly still finds them.
        pingCallbackMap.put(sdkDevice.getDeviceId(),pingDeviceCallback);
        startTimeoutTask(sdkDevice.getDeviceId());
        DeviceManager2.getChannelManager().pingDeviceById(sdkDevice.getDeviceId());
    }

    /**
     * 重置设备, 恢复出厂设置
     *
     * @param deviceId        指定设备Id
     * @param publishCallback 消息通道回调
     */
    public final void resetDevice(@NonNull String deviceId, IChannelPublishCallback publishCallback) {
        SDKUTCenter.deviceReset(deviceId);
        DeviceManager2.getInstance();
        DeviceManager2.resetDevice(deviceId, publishCallback);
    }

    /**
     * 选择设备作为当前设备
     *
     * @param sdkDevice SDKDevice对象
     */
    public final void setCurrentDevice(@NonNull SDKDevice sdkDevice) {
        // The SDK object is mapped back to the internal device type before selection.
        DeviceManager2.getInstance().selectCurrentDevice(SDKDevice.sdkDeviceMappingToRKDevice(sdkDevice));
    }

    /**
     * 设置设备昵称前缀
     *
     * @param nickPrefix 设备昵称前缀
     */
    public final void setInitDeviceNickPrefix(@NonNull String nickPrefix) {
        Logger.d("SDKDeviceManager setDefaultDeviceNickPrefix nickPrefix = " + nickPrefix);
        SDKDeviceManager.initDeviceNickPrefix = nickPrefix;
    }

    /**
     * 开始升级
     *
     * @param deviceId          指定设备Id
     * @param publishCallback   消息发送完成的回调
     */
    public final void startSystemUpdate(@NonNull String deviceId, IChannelPublishCallback publishCallback) {
        SDKUTCenter.deviceUpdate(deviceId);
        DeviceManager2.getInstance();
        DeviceManager2.startSystemUpdate(deviceId, publishCallback);
    }

    /**
     * 存储数据至云端
     *
     * @param deviceId  指定设备Id
     * @param ns        ns
     * @param info      info
     * @param callback  存储服务信息回调
     */
    public final void storeServiceInfo(@NonNull String deviceId, @NonNull String ns, @NonNull String info, @NonNull SDKServiceInfoCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The deviceId is invalid.");
            }
            return;
        }

        if (TextUtils.isEmpty(ns)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The namespace is invalid.");
            }
            return;
        }

        // The same first-failure order applies here: deviceId, then ns, then info. The info string
        // is sent as the "kvMap" parameter.
        if (TextUtils.isEmpty(info)) {
            if (null != callback) {
                callback.onFailed("ERROR_PARAM_INVALID", "The infoJson is invalid.");
            }
            return;
        }

        RKRapiRequest rapiRequest = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .addStringParams("namespace", ns)
                .addStringParams("kvMap", info)
                .build();

        // Unlike getServiceInfo, the request is not logged before it is sent.
        RapiManager.getInstance().sendRequest(rapiRequest, new ServiceInfoResponseAdapter(this, callback));
    }

    /**
     * 解绑设备
     *
     * @param deviceId          指定要解绑的设备Id
     * @param unbindDeviceCallback 解绑设备的回调
     */
    public final void unbindDevice(@NonNull String deviceId, @NonNull IUnbindDeviceCallback unbindDeviceCallback) {
        SDKUTCenter.deviceUnbind(deviceId);
        DeviceManager2.getInstance();
        DeviceManager2.unbindDevice(deviceId, unbindDeviceCallback);
    }

    /**
     * 更新设备所在的位置
     *
     * @param deviceId      设备id
     * @param location      设备更新信息
     * @param updateCallback 接口回调
     */
    public final void updateLocation(@NonNull String deviceId, @NonNull RKDeviceLocation location, @NonNull IUpdateLocationCallback updateCallback) {
        DeviceManager2.getInstance();
        DeviceManager2.updateLocation(deviceId, location ,updateCallback);
    }

    /**
     * 更新设备昵称
     *
     * @param deviceId          指定设备Id
     * @param newNickName       设备新的昵称
     * @param updateNickCallback 更新昵称回调
     */
    public final void updateNick(@NonNull String deviceId, @NonNull String newNickName, @NonNull IUpdateNickNameCallback updateNickCallback) {
        DeviceManager2.getInstance();
        DeviceManager2.updateNickName(deviceId, newNickName, updateNickCallback);
        SDKUTCenter.deviceUpdateNick(deviceId);
    }

    public final void updateNightMode(String deviceId, NightModeBean bean, IUpdateCustomInfoCallback callback) {
        DeviceManager2.getDeviceStore().updateNightMode(deviceId, bean, callback);
        // Tracking runs after the store call and records the night-mode start and end times from
        // the bean.
        SDKUTCenter.updateNightMode(deviceId, bean.getStartTime(), bean.getEndTime());
    }
}
