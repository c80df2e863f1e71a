/*
 * Keeps the app's in-memory list of bound devices and the selected current device, mirrored into
 * settings storage. It also sends device commands, either as channel publishes or as remote API
 * and gateway HTTP requests. Reads go through getCachedDevices and getCurrentDeviceId, which fall
 * back to stored values when memory is empty; an empty list also starts a throttled remote
 * refresh. A refreshed list comes back through updateDeviceList, which holds lock, carries runtime
 * fields over from old entries, stores the list, posts EventBus events, re-selects a current
 * device and then asks DevicePingManager to ping all devices. Per-device default-skill settings
 * and per-app supported device types are cached in two maps that release clears.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.channel.ForwardMessage;
import com.qualerix.mobile.lib.entity.bean.channel.NlpMsgBean;
import com.qualerix.mobile.lib.entity.bean.device.Accent;
import com.qualerix.mobile.lib.entity.bean.device.BasicInfo;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.entity.bean.device.ScreenSaverSlotsBean;
import com.qualerix.mobile.lib.entity.bean.device.VolumeBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoBean;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.entity.event.device.EventCacheDeviceInfoChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceListChange;
import com.qualerix.mobile.lib.entity.event.device.EventDeviceStatus;
import com.qualerix.mobile.lib.xbase.R;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IChangeTTSValueCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IDeleteCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillByDomainCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceListCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISaveCustomAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISelectAccentCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateNickNameCallback;
import com.qualerix.mobile.lib.xbase.device.customconfig.CustomConfigManager;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RapiParams;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;
import com.qualerix.mobile.lib.xbase.storage.LocalStore;
import com.qualerix.mobile.lib.xbase.storage.SettingsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/**
 * One shared instance from getInstance holds the list, the selection and both caches, while the
 * two throttle timestamps are static and shared by all callers.
 */
public class DeviceManager2 {

    /**
     * Minimum gap between remote list refreshes: 2 * 60 * 1000 = 120000 ms, two minutes, checked
     * by canUpdateNetwork.
     */
    private static final int UPDATE_INTERVAL_MS = 2 * 60 * 1000;
    /**
     * Ping window: 12 * 60 * 60 * 1000 = 43200000 ms, twelve hours, checked by canPingAllDevices;
     * the product still fits in an int.
     */
    private static final int PING_INTERVAL_MS = 12 * 60 * 60 * 1000;

    /**
     * Time of the last canPingAllDevices call; it starts at 0, so the first call always finds the
     * window elapsed.
     */
    private static AtomicLong lastPingTime = new AtomicLong();

    // 保护全局设备list的并发访问
    final ReentrantLock lock = new ReentrantLock();
    // 全局的设备list  空list
    private final AtomicReference<List<RKDevice>> cachedDevices = new AtomicReference<>(Collections.<RKDevice>emptyList());
    // 当前设备
    private final AtomicReference<String> currentDeviceId = new AtomicReference<>();

    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object once the
     * field is non-null.
     */
    private static volatile DeviceManager2 instance;

    private DeviceManager2(){}

    public static DeviceManager2 getInstance() {

        // Unlocked fast path; the second check inside the class lock stops two threads that both
        // saw null from building two instances.
        if (instance == null) {
            synchronized (DeviceManager2.class) {
                if (instance == null) {
                    instance = new DeviceManager2();
                }
            }
        }

        return instance;
    }

    private static DeviceVersionManager getSpeechManager() {
        return DeviceVersionManager.getInstance();
    }

    /**
     * Returns the DevicePingManager singleton, the same one that updateDeviceList calls after each
     * list refresh.
     */
    public static DevicePingManager getChannelManager() {
        return DevicePingManager.getInstance();
    }


    /**
     * deviceStore for the DeviceManager to save the other info
     */
    private CustomConfigManager deviceStore = new CustomConfigManager();

    /**
     * Returns the instance's deviceStore. The new CustomConfigManager branch runs only if the
     * field is null, and that object is not stored back, so each such call would get a fresh,
     * separate store.
     */
    public static CustomConfigManager getDeviceStore() {
        CustomConfigManager store;
        DeviceManager2 manager = getInstance();
        if (manager.deviceStore != null) {
            store = manager.deviceStore;
        } else {
            store = new CustomConfigManager();
        }

        return store;
    }

    private LocalStore localStore = new LocalStore();

    /**
     * Same pattern as getDeviceStore: the field set at construction is returned, and a new
     * LocalStore, not kept, is made only if the field is null.
     */
    private static LocalStore getLocalStore(){
        LocalStore store;
        DeviceManager2 manager = DeviceManager2.getInstance();
        if (manager.localStore != null){
            store = manager.localStore;
        } else {
            store = new LocalStore();
        }

        return store;
    }


    /**
     * 查询本地设备列表，判断是不是单个设备绑定
     * @return
     */
    private boolean isSingleDevice() {
        // True for zero or one cached device; reading the list here may itself reload from
        // settings and start a remote refresh when memory is empty.
        List<RKDevice> deviceList = getCachedDevices();
        if (deviceList == null) {
            Logger.e("cacheDeviceList is null ");
            return false;
        }
        return deviceList.size() <= 1;
    }

    /**
     * Time of the last accepted refresh; it starts at 0, so the first canUpdateNetwork call always
     * passes.
     */
    static AtomicLong lastUpdateTime = new AtomicLong();
    /**
     * 判断是否可以更新网络，距离上一次更新时间超过 UPDATE_INTERVAL_MS 时 return true 并记录本次时间，否则 return false；
     */
    private static synchronized boolean canUpdateNetwork() {
        // The method is synchronized, so the read, compare and record below act as one step for
        // concurrent callers.
        Long updateTime = System.currentTimeMillis();
        Long preUpdateTime = lastUpdateTime.get();
        Logger.d("The updateTime: " + updateTime + " ;PreUpdateTime: " + preUpdateTime);
        // True only when strictly more than UPDATE_INTERVAL_MS has passed. Example: last 1000000,
        // now 1100000 gives 100000 <= 120000, so false; at 1130000 the gap 130000 passes and
        // 1130000 is recorded.
        boolean isUpdate = !((updateTime - preUpdateTime) <= UPDATE_INTERVAL_MS);
        if (isUpdate) {
            // Recording only on success keeps the two-minute window anchored to the last accepted
            // refresh; rejected attempts do not push it later.
            lastUpdateTime.set(updateTime);
        }
        Logger.d("This is can update network?  " + isUpdate);
        return isUpdate;
    }


    /**
     * 判断是否可以ping，距离上次执行时间超过 PING_INTERVAL_MS 时 return true
     */
    static synchronized boolean canPingAllDevices() {
        Long updateTime = System.currentTimeMillis();
        Long preUpdateTime = lastPingTime.get();
        Logger.d("The pingTime: " + updateTime + " ;PrePingTime: " + preUpdateTime);
        // True only when more than twelve hours passed since the previous call. Example: calls at
        // hour 0, 6 and 13 give false at 6, and at 13 the gap is 7 hours, so false again.
        boolean isUpdate = !((updateTime - preUpdateTime) <= PING_INTERVAL_MS);
        // Unlike canUpdateNetwork, the time is stored on every call, so each call restarts the
        // twelve-hour window whatever it returns.
        lastPingTime.set(updateTime);
        Logger.d("This is can ping all device?  " + isUpdate);
        return isUpdate;
    }


    /**
     * 清除设备列表
     */
    final void clearDeviceList() {
        // getCachedDevices reloads from settings when memory is empty, so this early return means
        // memory and storage both hold no devices; no event is posted then.
        if (CollectionUtils.isEmpty(getCachedDevices())) {
            Logger.i("local device list is already empty. no need to clear");
            return;
        }

        // The selection is cleared before the list, so no current id stays pointing at a device
        // that is no longer cached.
        setCurrentDeviceInternal((RKDevice) null);
        setCachedDevices(Collections.<RKDevice>emptyList());
        EventBus.getDefault().post(new EventDeviceListChange("deviceClear"));
    }

    /**
     * 释放设备管理
     */
    public final void release() {
        // Unlike clearDeviceList this posts no EventDeviceListChange, runs even when the list is
        // already empty, and also drops both lookup caches.
        Logger.i("Start to release the device manager.");
        setCurrentDeviceInternal((RKDevice) null);
        setCachedDevices(Collections.<RKDevice>emptyList());
        domainInfoCache.clear();
        supportedDeviceTypes.clear();
    }

    /**
     * 更新缓存中的设备列表
     */
    public final void updateCacheDeviceList() {

        // 判断是否可以更新网络设备列表
        if (!canUpdateNetwork()) {
            // Rejected calls do nothing and report nothing; the list keeps whatever it holds until
            // a later call passes the two-minute check.
            Logger.d("The device list update time too short, so can't do it.");
            return;
        }

        Logger.d("Start to update cache device list form remote.");
        // The fetch runs on the TaskExecutor through a DeviceController built on this manager, so
        // this method returns at once without waiting for the network.
        TaskExecutor.getInstance().execute(new DeviceController(this));

    }


    /**
     * 获取当前设备的类型ID
     *
     * @return
     */
    public final String getCurrentDeviceTypeId() {
        // Empty string, not null, when there is no current device or it has no basic info;
        // otherwise the stored type id as is.
        RKDevice device = getCurrentDevice();
        if (device == null) {
            return "";
        }
        BasicInfo basicInfo = device.getBasic_info();
        if (basicInfo == null) {
            return "";
        }
        return basicInfo.getDevice_type_id();
    }

    /**
     * 获取当前设备的DeviceId
     *
     * @return
     */
    public final String getCurrentDeviceId() {
        // Lazy load: when memory holds no id, the saved selection is read and kept. If nothing was
        // saved, the empty or null value is returned and the settings read repeats on the next
        // call.
        String deviceId = this.currentDeviceId.get();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = LocalDataManager.getSettingsManager().getSelectedDeviceId();
            this.currentDeviceId.getAndSet(deviceId);
        }
        return deviceId;
    }

    /**
     * 获取当前设备
     *
     * @return
     */
    public final RKDevice getCurrentDevice() {
        String deviceId;
        // 遍历缓存设备列表
        for (RKDevice device : getCachedDevices()) {
            deviceId = device.getRokiId();
            // Matches each cached rokiId against getCurrentDeviceId, which may load the saved id
            // first; null when the list is empty or no id matches.
            if (getCurrentDeviceId().equals(deviceId)) {
                return device;
            }
        }

        return null;
    }


    /**
     * 获取缓存列表中的设备
     *
     * @return
     */
    public final List<RKDevice> getCachedDevices() {
        Logger.d("get cached devices list.");
        List<RKDevice> devices = this.cachedDevices.get();
        // An empty in-memory list, including the initial empty list, is replaced by the stored one
        // and a remote refresh is requested. That refresh goes through canUpdateNetwork, so
        // repeated calls while empty start at most one every two minutes.
        if (CollectionUtils.isEmpty(devices)) {
            devices = LocalDataManager.getSettingsManager().getDeviceList();
            this.cachedDevices.getAndSet(devices);
            // 从远端刷新设备列表
            updateCacheDeviceList();
        }

        // Callers always get a list, never null. When memory holds a list, that same object is
        // returned, so changes made to it by callers change the cache too.
        return devices != null ? devices : Collections.<RKDevice>emptyList();
    }

    /**
     * Linear search by rokiId; null for an empty id, an empty cache or no match. The first device
     * with that id wins.
     */
    public final RKDevice findCachedDevice(String rokiId){
        Logger.d("get cached devices qualerixId=" + rokiId);

        if (TextUtils.isEmpty(rokiId)){
            return null;
        }
        if (CollectionUtils.isEmpty(getCachedDevices())) {
            return null;
        }

        for (RKDevice device : getCachedDevices()){
            String deviceId = device.getRokiId();
            if (rokiId.equals(deviceId)) {
                return device;
            }
        }
        return null;

    }

    /**
     * Null when the device is not cached; otherwise its basic info, which may itself be null.
     */
    public final BasicInfo getBasicInfo(String rokiId){
        RKDevice device = findCachedDevice(rokiId);
        if (device == null){
            return null;
        }
        return device.getBasic_info();
    }

    /**
     * Same search as findCachedDevice, but the non-empty id is a precondition here rather than
     * checked.
     */
    public final RKDevice getDeviceById(@NonNull String deviceId) {
        if (CollectionUtils.isEmpty(getCachedDevices())) {
            Logger.w("Not have a device by the deviceId.");
            return null;
        }

        String id;
        for (RKDevice device : getCachedDevices()) {
            id = device.getRokiId();
            if (deviceId.equals(id)) {
                return device;
            }
        }

        return null;
    }


    /**
     * 删除设备列表缓存
     * @param deviceId
     */
    public final void removeDevice(String deviceId){
        // An empty id leaves list, storage and selection untouched and posts no event.
        if (TextUtils.isEmpty(deviceId)){
            Logger.i("given deviceId to remove is invalid");
            return;
        }
        // 删除本地设备列表的deviceId
        List<RKDevice> deviceList = getCachedDevices();
        for (RKDevice device : deviceList){
            if (deviceId.equals(device.getRokiId())){
                // Only the first matching device is removed, and the break ends the for-each right
                // after the removal, before its iterator would step again over the changed list.
                deviceList.remove(device);
                break;
            }
        }
        // 删除存储
        LocalDataManager.getSettingsManager().saveDeviceList(deviceList);
        EventBus.getDefault().post(new EventDeviceListChange("deviceDelete"));
        // If the removed device was the current one, getCurrentDevice now finds no match and the
        // first remaining device is selected. When the last device is removed the list is empty
        // and no new selection is made.
        if (CollectionUtils.isNotEmpty(deviceList) && getCurrentDevice() == null) {
            Logger.d("remove device same as cuurentDevice =" + deviceId  + " so updateCurrent device");
            selectCurrentDevice(deviceList.get(0));
        }
    }

    /**
     * A non-null device updates both the memory id and the saved device. Null clears the memory
     * id and calls clearCurrentDevice on settings.
     */
    private void setCurrentDeviceInternal(RKDevice device){
        if (device != null){
            this.currentDeviceId.getAndSet(device.getRokiId());
            LocalDataManager.getSettingsManager().saveSelectDevice(device);
        } else {
            this.currentDeviceId.getAndSet(null);
            LocalDataManager.getSettingsManager().deleteSelectedDevices();
        }
    }

    /**
     * 设置缓存到本地设备列表
     * @param devices
     */
    private void setCachedDevices(@NonNull List<RKDevice> devices) {
        Logger.d("Set to the devices list.");
        this.cachedDevices.getAndSet(devices);
        LocalDataManager.getSettingsManager().saveDeviceList(devices);
    }


    /**
     * 选择某个deviceid
     * @param device
     */
    public final void selectCurrentDevice(@NonNull RKDevice device) {
        // Rejected silently, apart from a log line, when the id is empty or the device is not in
        // the cache; contains compares using RKDevice.equals.
        String selectedDeviceId = device.getRokiId();
        Logger.d("The selectedDeviceId: " + selectedDeviceId);
        if (TextUtils.isEmpty(selectedDeviceId)) {
            Logger.e("selectedDeviceId deviceId is null");
            return;
        }

        List<RKDevice> cacheDeviceList = getCachedDevices();

        if (CollectionUtils.isEmpty(cacheDeviceList) || !cacheDeviceList.contains(device)) {
            Logger.i("the given device is not included. ignore");
            return;
        }
        Logger.d("currentDevice ==" + device.getRokiId());
        boolean deviceChanged = false;
        String oldDeviceId = this.currentDeviceId.get();
        // deviceChanged stays false on a first selection, when no old id exists, and when
        // re-selecting the same id, so EventCurrentDeviceChange is posted only when switching from
        // one device to another.
        if (!TextUtils.isEmpty(oldDeviceId) && !oldDeviceId.equals(selectedDeviceId)){
            deviceChanged = true;
        }
        // The new id is saved in memory and settings before the event is posted, so listeners
        // reading getCurrentDeviceId already see it.
        setCurrentDeviceInternal(device);
        if (deviceChanged){
            EventBus.getDefault().post(new EventCurrentDeviceChange(getCurrentDeviceId()));
        }
    }


    /**
     * 更新列表到本地缓存
     * @param deviceList
     */
    void updateDeviceList(@NonNull List<RKDevice> deviceList){
        // lock is also taken by updateOnlineStatus, so a refresh and a status update never change
        // device entries at the same time; the helper methods called below do not take it
        // themselves.
        lock.lock();
        try {

            // Captured before any change so the size comparison further down sees the list as it
            // was before this refresh.
            final int oldSize  = getCachedDevices().size();

            // 空设备列表处理
            if (CollectionUtils.isEmpty(deviceList)){
                // 清空缓存
                clearDeviceList();
                // An empty refresh clears both list and selection through clearDeviceList; the
                // finally block still unlocks and pings.
                return ;
            }

            String deviceId;
            for (RKDevice newDevice : deviceList) {
                // 更新业务 type 是否group
                newDevice.updateType();

                deviceId = newDevice.getRokiId();
                // 遍历本地设备列表
                for (RKDevice oldDevice : getCachedDevices()) {
                    // Fields the server list lacks are copied from the cached entry with the same
                    // rokiId: state, custom config, location and battery. A device new to the list
                    // keeps its own values for these.
                    if (deviceId.equals(oldDevice.getRokiId())) {
                        newDevice.setState(oldDevice.getState());
                        newDevice.setCustomConfig(oldDevice.getCustomConfig());
                        // 保留本地已有的地理位置
                        newDevice.setLocation(oldDevice.getLocation());
                        newDevice.setBattery(oldDevice.getBattery());
                        break;
                    }
                }
            }

            // Stored in memory and settings before any event is posted, so listeners that read the
            // list get the new one.
            setCachedDevices(deviceList);

            // Only a change in count posts deviceAllChange. Example: three cached and three new
            // devices with different ids post none, though every device still gets an
            // EventCacheDeviceInfoChange below.
            if(oldSize != deviceList.size()){
                EventBus.getDefault().post(new EventDeviceListChange("deviceAllChange"));
            }
            for (RKDevice dev : deviceList){
                EventBus.getDefault().post(new EventCacheDeviceInfoChange(dev.getRokiId()));
            }
            // Must follow setCachedDevices, because the selection code searches the cached list,
            // which is now deviceList.
            selectCurrentDeviceFromList(deviceList);

        }finally {
            // Unlock comes first, so the ping request is made outside the lock.
            lock.unlock();
            // The argument is true when the last ping check was within twelve hours;
            // canPingAllDevices also restarts its window here. This runs after every update, the
            // empty-list path included.
            DevicePingManager.getInstance().pingAllDevices(!canPingAllDevices());
        }
    }


    private void selectCurrentDeviceFromList(List<RKDevice> deviceList){
        if (CollectionUtils.isEmpty(deviceList)){
            return;
        }
        // Keeps the current device when it is still in the new list, compared with
        // RKDevice.equals, so a refresh does not change the selection needlessly.
        if (getCurrentDevice() != null && deviceList.contains(getCurrentDevice())){
            Logger.d("Has been set current device.");
            return;
        }

        // Read from settings again because the id in memory may belong to a device that is no
        // longer listed.
        String deviceId = LocalDataManager.getSettingsManager().getSelectedDeviceId();
        // No current device and no saved id: the first cached device is chosen.
        if (getCurrentDevice() == null && TextUtils.isEmpty(deviceId)) {
            selectCurrentDevice(getCachedDevices().get(0));
            return;
        }

        // 优先选择本地保存的当前设备，找不到则选择第一个
        if (!TextUtils.isEmpty(deviceId)) {
            for (RKDevice device : getCachedDevices()) {
                if (device.getRokiId().equals(deviceId)) {
                    selectCurrentDevice(device);
                    return;
                }
            }
            // A saved id missing from the new list also falls back to the first device. Example:
            // saved B with list [A, C] selects A.
            selectCurrentDevice(getCachedDevices().get(0));
        } else {
            selectCurrentDevice(getCachedDevices().get(0));
        }
    }


    /**
     * 获取已绑定的所有设备列表 GET LINKED ROKIS
     * @param getDeviceListCallback
     */
    public final void fetchLinkedDevices(@NonNull IGetDeviceListCallback getDeviceListCallback) {

        // Requests every linked device through the remote API; DeviceListResponseCallback receives
        // this manager together with the caller's callback.
        RKRapiRequest deviceListRequest =  new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.getLinkedrokis")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .build();

        RKRapiClient.getInstance().sendRequest(deviceListRequest, new DeviceListResponseCallback(this, getDeviceListCallback));
    }


    /**
     * 更新设备在线状态
     * @param rokiId
     * @param state
     */
    public final boolean updateOnlineStatus(String rokiId, String state) {

        // Held for the whole lookup so a concurrent updateDeviceList cannot swap the list while an
        // entry is being changed.
        lock.lock();
        try {
            // 传入的deviceId为空
            if (TextUtils.isEmpty(rokiId)) {
                Logger.e("deviceId is null ");
                return false;
            }

            // 判断空列表，不更新
            if (CollectionUtils.isEmpty(getCachedDevices())) {
                Logger.e("current local device list is empty. failed to update online status for device: " + rokiId);
                return false;
            }

            String deviceId;
            // 当前设备
            if (getCurrentDevice() != null && rokiId.equals(getCurrentDeviceId()) ){
                // For the current device both EventCurrentDeviceStatus and EventDeviceStatus are
                // posted, and only when the state string differs; their flag is true only for
                // exactly online.
                if (!state.equals(getCurrentDevice().getState())){
                    Logger.d("current Device id=" + rokiId + " status has update to :" + state);
                    setCurrentDeviceState(state);
                    EventBus.getDefault().post(new EventCurrentDeviceStatus(rokiId, state.equals("online")));
                    EventBus.getDefault().post(new EventDeviceStatus(rokiId, state.equals("online")));
                }
                // Battery is requested on each online report for the current device, whether or
                // not its state changed.
                setCurrentDeviceState(state);
                requestBatteryIfOnline(getCurrentDevice());
                return true;
            }
            // Other devices get their state set directly and post only EventDeviceStatus, never
            // the current-device event.
            for (RKDevice device : getCachedDevices()) {
                deviceId = device.getRokiId();
                if (rokiId.equals(deviceId)) {

                    Logger.i("device match: " + deviceId);

                    // 增加设备状态更新通知
                    if (!state.equals(device.getState())){
                        device.setState(state);
                        EventBus.getDefault().post(new EventDeviceStatus(rokiId, state.equals("online")));
                        Logger.i("device: " + deviceId + " online status has been updated to: " + state);
                    }

                    requestBatteryIfOnline(device);

                    return true;
                }
            }

            Logger.i("device: " + rokiId + " is not found");
            // False tells the caller no cached device carries this id; nothing is changed or
            // posted in that case.
            return false;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Assumes a current device exists; updateOnlineStatus calls it only after checking
     * getCurrentDevice is not null.
     */
    private void setCurrentDeviceState(String state){
         getCurrentDevice().setState(state);
    }

    private static void requestBatteryIfOnline(RKDevice device){
        // Only the exact string online triggers a battery request; with the constant first, a null
        // state simply gives false.
        if ("online".equals(device.getState())){
            String deviceId = device.getRokiId();
            requestBattery(deviceId);
        }
    }



    public static void requestVolume(){
        Logger.d("RKDeviceManager getVolume is called ");
        // Sends get_volume for the current device with no callback, so the caller sees no reply
        // here.
        if (TextUtils.isEmpty(DeviceManager2.getInstance().getCurrentDeviceId())) {
            Logger.e("getVolume deviceId is empty");
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(DeviceManager2.getInstance().getCurrentDeviceId())
                .command("get_volume")
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);
    }

    private static void requestBattery(String deviceId){
        Logger.d("RKDeviceManager getBattery is called deviceId=" + deviceId);
        // Delegates the battery query for this id to SettingsManager.requestBattery.
        SettingsManager.requestBattery(deviceId);
    }


    private static void markScreenSaverUpdated(String deviceId){
        // Stores ssUpdated=true in the application_com_qualerix_album namespace of the device's
        // stored infos; the result goes to a ScreenSaverUpdateCallback.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("ssUpdated", "true")
                .build();

        RKRapiRequest screenSaverRequest = new RKRapiRequest.Builder()
                .addStringParams("kvMap", params)
                .addStringParams("namespace", "application_com_qualerix_album")
                .addStringParams("rokiId", deviceId)
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .setAPI("com.qualerix.service.phone.storeRokiInfos")
                .build();

        RKRapiClient.getInstance().sendRequest(screenSaverRequest, new ScreenSaverUpdateCallback());
    }


    /**
     * 获取应用支持的设备类型列表，缓存到本地
     *
     * @param appId
     */
    private void requestSupportedDeviceTypes(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // One request per appId: once a list is cached for it, later calls return without
        // contacting the gateway.
        if (supportedDeviceTypes.get(appId) != null) {
            return;
        }

        // The callback is bound to this manager and the appId, so the response is handled together
        // with the app that asked.
        SupportDeviceTypeCallback callback = new SupportDeviceTypeCallback(this, appId);

        String json = GetwayRequest.newBuilder().addParam("appId", appId).build().toJson();
        ((BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_SUPPORT_DEVICETYPE)).setBodyJson(json).build().buildCall().enqueue(SupportDeviceTypeResponse.class, new SupportDeviceTypeHttpCallback(callback));
    }

    /**
     * 判断设备是不是支持（native 或cloudy）
     * @param cloudAppId
     * @return
     */
    private Boolean isAppSupported(String cloudAppId) {
        // appId 为空或没有缓存时无法判断，return null
        if (TextUtils.isEmpty(cloudAppId)) {
            return null;
        }
        List<String> typeIds = supportedDeviceTypes.get(cloudAppId);
        // Null means unknown: an empty id, no cached list, or an empty cached list.
        if (CollectionUtils.isEmpty(typeIds)) {
            return null;
        }
        // 本地缓存设备中判断支持的类型
        boolean result = false;
        // True when any entry equals the current device type id. Example: cached [a, b] with
        // current type b gives true; current type c gives false.
        for (String id : typeIds) {
            if (id.equals(getCurrentDeviceTypeId())) {
                result = true;
            }
        }

        return result;
    }

    private Boolean isAppSupported(InternalAppBean applicationBean) {

        if (applicationBean == null) {
            return null;
        }
        final Boolean canNativeLaunch = isAppSupported(applicationBean.getNativeAppId());
        final Boolean canCloudLaunch = isAppSupported(applicationBean.getCloudAppId());

        // Both ids unknown gives null, so the caller can tell no answer from a no.
        if (canNativeLaunch == null && canCloudLaunch == null) {
            return null;
        }

        if (canNativeLaunch != null && canCloudLaunch != null) {
            // Both known: supported if either launch way is. Example: native false and cloud true
            // gives true.
            return (canNativeLaunch || canCloudLaunch);
        }

        // Exactly one known: that one decides. Example: native false with cloud unknown gives
        // false.
        return canNativeLaunch == null ? canCloudLaunch : canNativeLaunch;
    }


    /**
     * 获取设备的位置信息
     * @param deviceId
     * @param getLocationCallback
     */
    public static void getLocation(String deviceId, IGetLocationCallback getLocationCallback) {
        // 传入的参数为空
        if (TextUtils.isEmpty(deviceId)){
            Logger.e("given deviceId is invalid");
            // Fails right away through the callback with code miss_argument when the id is empty,
            // so the callback must not be null.
            getLocationCallback.onGetLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // Reads the device's LOCATION namespace through getRokiInfos; LocationFetchCallback gets
        // the id along with the caller's callback.
        RKRapiRequest getLocationRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.getRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "LOCATION")
            .build();

        RKRapiClient.getInstance().sendRequest(getLocationRequest, new LocationFetchCallback(deviceId , getLocationCallback));
    }


    /**
     * 更新设备位置
     * @param deviceId
     * @param updateLocationCallback
     */
    public static void updateLocation(@NonNull String deviceId, @NonNull RKDeviceLocation rkDeviceLocation, @NonNull  IUpdateLocationCallback updateLocationCallback){

        // The @NonNull annotations are not checked at runtime, so these explicit checks still run
        // and report through the callback.
        if (TextUtils.isEmpty(deviceId)){
            Logger.e("given deviceId is invalid");
            updateLocationCallback.onUpdateLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // 传入的数据为空
        if ( rkDeviceLocation == null ){
            Logger.i("updateLocationSync deviceId or location is empty");
            updateLocationCallback.onUpdateLocationFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "locationJSON"));
            return;
        }

        // The seven address fields are added as given, while the coordinates below are added only
        // when non-empty.
        RapiParams.ParamsBuilder builder =  new RapiParams.ParamsBuilder()
            .addString("country", rkDeviceLocation.getCountry())
            .addString("province",rkDeviceLocation.getProvince())
            .addString("city", rkDeviceLocation.getCity())
            .addString("route", rkDeviceLocation.getRoute())
            .addString("street", rkDeviceLocation.getStreet())
            .addString("postalCode", rkDeviceLocation.getPostalCode())
            .addString("district", rkDeviceLocation.getDistrict());

        if (!TextUtils.isEmpty(rkDeviceLocation.getLongitude())) {
            builder.addString("longitude", rkDeviceLocation.getLongitude());
        }

        if (!TextUtils.isEmpty(rkDeviceLocation.getLatitude())) {
            builder.addString("latitude", rkDeviceLocation.getLatitude());
        }

        // The location travels as a JSON string under locationJSON; the handler receives the
        // location and the id together with the callback.
        RKRapiRequest updateLocationRequet = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.server.service.location.updateLocationManual")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("locationJSON", builder.build())
            .addStringParams("namespace", "LOCATION")
            .build();

        RKRapiClient.getInstance().sendRequest(updateLocationRequet, new UpdateLocationResponseHandler(updateLocationCallback, rkDeviceLocation,deviceId));
    }


    /**
     * 获取默认应用
     * @param callback
     */
    private void getDefaultSkill(IGetDefaultSkillCallback callback) {

        String deviceId = getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // Without a current device there is nothing to look up, so the caller's callback fails
            // directly with -1.
            callback.onGetDefaultSkillFailed("-1", "currentDeviceId empty");
            return;
        }

        // 本地缓存域名信息
        List<DomainInfoBean> cachedDomainInfos = domainInfoCache.get(deviceId);
        // 本地已经存在，返回
        if (!CollectionUtils.isEmpty(cachedDomainInfos)) {
            // A non-empty cached list for this device is returned at once without any request.
            callback.onGetDefaultSkillSuccess(cachedDomainInfos);
            return;
        }

        String deviceTypeId = getCurrentDeviceTypeId();

        // Created before validation, so both later failures and the server reply go through
        // CachingDefaultSkillCallback, which also gets this manager and the deviceId.
        IGetDefaultSkillCallback defaultSkillCallback = new CachingDefaultSkillCallback(this, deviceId, callback);

        if (TextUtils.isEmpty(deviceTypeId)) {
            defaultSkillCallback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            defaultSkillCallback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        // The body holds the device type and id; the reply is parsed as DomainInfoResponse and
        // passed on through DefaultSkillHttpCallback.
        String request = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .build().toJson();

        ((BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
                .setBodyJson(request)
                .buildCall()
                .enqueue(DomainInfoResponse.class, new DefaultSkillHttpCallback(defaultSkillCallback));

    }


    /**
     * 按设备缓存的 domain 设置项
     */
    Map<String,List<DomainInfoBean>> domainInfoCache = new HashMap<>();

    /**
     * 按 appId 缓存支持的设备类型
     */
    Map<String, List<String>> supportedDeviceTypes = new HashMap<>();

    /**
     * 通用缓存策略 cacheDomainInfo
     */
    void cacheDomainInfo(String deviceId , List<DomainInfoBean> domainInfoBeanList){
       // An empty id or an empty list changes nothing in the cache.
       if (TextUtils.isEmpty(deviceId) || CollectionUtils.isEmpty(domainInfoBeanList)) {
           return;
       }

        List<DomainInfoBean> cacheList = domainInfoCache.get(deviceId);
        if (cacheList == null){
            // No entry yet: the given list object itself becomes the entry, so later merges add to
            // that same list.
            domainInfoCache.put(deviceId, domainInfoBeanList);
            return;
        }

        if (cacheList != null && cacheList.size() == 0) {
            // An existing but empty entry takes every incoming item without any domain check.
            cacheList.addAll(domainInfoBeanList);
            return;
        }

        String domainId = "";
        // Merges by domainId. Example: cache [A, B] and incoming [B, C, one item with no domain]
        // gives [A, B, C]; items without a domain id are skipped on both sides.
        for (DomainInfoBean domainInfoBean : domainInfoBeanList) {
            if (domainInfoBean.getDomain() == null
                    || TextUtils.isEmpty(domainInfoBean.getDomain().getDomainId())) {
                continue;
            }
            domainId = domainInfoBean.getDomain().getDomainId();
            // exit becomes true when any cached entry already has this domainId; existing entries
            // are never replaced, only new domainIds are appended.
            boolean exit = false;
            for (DomainInfoBean cache : cacheList) {
                if (cache.getDomain() == null
                        || TextUtils.isEmpty(cache.getDomain().getDomainId())) {
                    continue;
                }
                String cacheDomainId = cache.getDomain().getDomainId();
                if (!TextUtils.isEmpty(cacheDomainId) && domainId.equals(cacheDomainId)) {
                    exit = true;
                }
            }
            if (!exit) {
                Logger.d("new domainInfo found so cache domainId=" + domainInfoBean.getDomain().getDomainId());
                cacheList.add(domainInfoBean);
            }
        }

    }


    private void setDefaultSkill(String domainId, String packageName, ISetDefaultSkillCallback callback) {

        String deviceId = getCurrentDeviceId();
        String deviceTypeId = getCurrentDeviceTypeId();
        // Created before validation, so every failure below and the server reply reach the caller
        // through UpdateDefaultSkillCacheCallback, which also holds the ids and package name.
        ISetDefaultSkillCallback setDefaultSkillCallback = new UpdateDefaultSkillCacheCallback(this, callback, deviceId, domainId, packageName);

        if (TextUtils.isEmpty(deviceId)) {
            setDefaultSkillCallback.onSetDomainInfoFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceTypeId)) {
            setDefaultSkillCallback.onSetDomainInfoFailed("-1", "device id empty");
            return;
        }
        // Both domainId and packageName are needed to build the request map, so either one empty
        // fails with -1.
        if (TextUtils.isEmpty(domainId) || TextUtils.isEmpty(packageName)) {
            Logger.e("setDefaultSkill domainId="+ domainId + " ;skillId=" + packageName + " is invaild");
            setDefaultSkillCallback.onSetDomainInfoFailed("-1", "domainId or skillId empty");
            return;
        }

        // Single-entry map from domainId to package name, sent as defaultSkillMap alongside the
        // device ids.
        Map<String, String> defaultSkillMap = new HashMap<>();
        defaultSkillMap.put(domainId, packageName);


        String request = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("defaultSkillMap", defaultSkillMap)
                .addParam("deviceId", deviceId)
                .build().toJson();
        Logger.d("setDefaultSkill " + request);

        ((BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.SET_DEFAULT_SKILL)).setBodyJson(request)
                .build()
                .buildCall()
                .enqueue(GetwayResponse.class, new SetDefaultSkillHttpCallback(setDefaultSkillCallback));
    }



    /**
     * 获取指定domain的默认skill
     */
    private void getDefaultSkillByDomain(String domainId, IGetDefaultSkillByDomainCallback callback) {

        // 当前设备不存在
        String deviceId = getCurrentDeviceId();
        // Without a current device the caller's callback fails directly, before any cache lookup.
        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillByDomainFailed("-1", "currentDeviceId empty");
            return;
        }

        // 本地缓存域名信息
        List<DomainInfoBean> cachedDomainInfos = domainInfoCache.get(deviceId);
        // 遍历本地domain
        if (!CollectionUtils.isEmpty(cachedDomainInfos)) {
            for (DomainInfoBean domainInfo : cachedDomainInfos){
                // Returns the first cached entry whose domain id equals domainId; without a match
                // the method falls through to a request.
                if (domainInfo.getDomain() != null && domainId.equals(domainInfo.getDomain().getDomainId())) {
                    callback.onGetDefaultSkillByDomainSuccess(domainInfo);
                    return;
                }

            }
        }
        String deviceTypeId = getCurrentDeviceTypeId();

        // DefaultSkillByDomainCallback gets this manager, domainId, the caller's callback and
        // deviceId; all later failures and the reply go through it.
        IGetDefaultSkillCallback defaultSkillCallback = new DefaultSkillByDomainCallback(this, domainId, callback, deviceId);


        if (TextUtils.isEmpty(deviceTypeId)) {
            defaultSkillCallback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            defaultSkillCallback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        // Same endpoint as getDefaultSkill, with domainId added under domains.
        String request = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .addParam("domains", domainId)
                .build().toJson();

        Logger.d("getDefaultSkillByTypeAndDomain =" +  request);
        ((BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID))
                .setBodyJson(request)
                .buildCall()
                .enqueue(DomainInfoResponse.class, new GetDefaultSkillHttpCallback(defaultSkillCallback));

    }


    /**
     * 设置LedColor
     *
     * @param deviceId
     * @param ledColor
     */
    private static void setLedColor(String deviceId, String ledColor) {

        // When either argument is empty nothing is sent and nothing is reported; only a log line
        // records it.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedColor deviceId is null ");
            return;
        }
        if (TextUtils.isEmpty(ledColor)) {
            Logger.e("setLedColor color is null ");
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("set_led_color")
                .value(ledColor)
                .build();

        // No callback is given, so delivery of set_led_color is not reported to anyone here.
        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }

    /**
     * 获取LedColor
     *
     * @param deviceId
     */
    private static void requestLedColor(String deviceId) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedColor deviceId is null ");
            return;
        }

        // get_led_color is sent with an empty value, while get_led_brightness below sends none.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("get_led_color")
                .value("")
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }

    /**
     * 设置LedBrightness
     *
     * @param deviceId
     * @param brightness
     */
    private static void setLedBrightness(String deviceId, String brightness) {

        Logger.i("setLedBrightness is called");

        // Both arguments are required; nothing is sent when either is empty.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("setLedBrightness deviceId is null ");
            return;
        }
        if (TextUtils.isEmpty(brightness)) {
            Logger.e("setLedBrightness brightness is null ");
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("set_led_brightness")
                .value(brightness)
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }


    /**
     * 获取LedBrightness
     *
     * @param string
     */
    private static void requestLedBrightness(String string) {

        if (TextUtils.isEmpty(string)) {
            Logger.e("getLedBrightness deviceId is null ");
            return;
        }

        // Queries brightness for the given id with no callback.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(string)
                .command("get_led_brightness")
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }


    /**
     * 检查系统版本
     * @param deviceId
     * @param callback
     */
    public static void checkSystemUpdate(String deviceId, IChannelPublishCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("getVersionInfo deviceId is empty");
            // The callback is optional here; when given it hears onFailed for an empty id.
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("sys_update_available")
                .build();

        // sys_update_available goes out with the caller's callback, which may be null.
        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);

    }


    /**
     * 启动系统uodate
     * @param deviceId
     * @param callback
     */
    public static void startSystemUpdate(String deviceId, IChannelPublishCallback callback){
        if (TextUtils.isEmpty(deviceId)) {
            Logger.i("startSystemUpdate deviceId is empty");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // The message is addressed from the signed-in user to the device, with the upgrade domain
        // and a JSON content naming the start_sys_upgrade intent.
        String from = RKAccountManager.getInstance().getUserId();
        ForwardMessage forwardMessage = new ForwardMessage();
        forwardMessage.setFrom(from);
        forwardMessage.setTo(deviceId);
        forwardMessage.setDomain("com.qualerix.system.upgrade");
        forwardMessage.setContent("{\"intent\":\"start_sys_upgrade\"}");
        forwardMessage.setGetInfos("com.qualerix.system.upgrade");
        // Sent with publishToDevice under the forward type rather than enqueuePublish; the
        // callback reports the outcome.
        ChannelManager.getInstance().publishToDevice(deviceId,"forward",forwardMessage,callback);

    }

    /**
     * 恢复出厂设置
     * @param deviceId
     * @param callback
     */
    public static void resetDevice(String deviceId, IChannelPublishCallback callback){
        if (TextUtils.isEmpty(deviceId)){
            Logger.e("resetDevice deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // reset_settings carries no value; the callback, possibly null, reports the outcome.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("reset_settings")
                .build();
        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);
    }



    /**
     * 切换音量
     */
    public static void changeVolume(@IntRange(from = 0, to = 15) int volume) {
        // @IntRange is only a lint annotation, so out-of-range values are not rejected at runtime;
        // only the cap below changes the value.
        if (TextUtils.isEmpty(DeviceManager2.getInstance().getCurrentDeviceId())) {
            Logger.w("changeVolumn deviceId is empty");
            return;
        }

        int targetVolume = volume;
        RKDevice currentDevice = DeviceManager2.getInstance().getCurrentDevice();
        if (currentDevice == null) {
            Logger.w("changeVolumn current device is null");
            return;
        }
        // Alien 设备最高音量为 8
        if (currentDevice.isAlien() && volume > 8){
            targetVolume = 8;
        }
        VolumeBean voulmeBean = new VolumeBean();
        voulmeBean.setMusic(targetVolume);

        // The target goes out as JSON of a VolumeBean with its music field set, to the current
        // device's id.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(currentDevice.getRokiId())
                .command("set_volume")
                .value(JsonUtils.toJson(voulmeBean))
                .build();
        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }




    /**
     * 设置屏保轮播
     *
     * @param photoUrlList
     * @param deviceId
     */
    private static void setScreenSaver(List<String> photoUrlList, String deviceId, IChannelPublishCallback callback) {

        Logger.i("setScreenSaver is called");

        // Only a null list is rejected; an empty list is still sent as an empty url list.
        if ((photoUrlList == null) || TextUtils.isEmpty(deviceId)) {
            Logger.e("setScreenSaver photoUrlList or deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        NlpMsgBean nlpMsgBean = new NlpMsgBean();
        // Type
        nlpMsgBean.setType("nlp");

        NlpMsgBean.MessageBean messageBean = new NlpMsgBean.MessageBean();

        List<NlpMsgBean.MessageBean.NlpBean> nlpList = new ArrayList<>();

        NlpMsgBean.MessageBean.NlpBean nlpBean = new NlpMsgBean.MessageBean.NlpBean();

        ScreenSaverSlotsBean screenSaverSlotsBean = new ScreenSaverSlotsBean();
        ScreenSaverSlotsBean.ParamsBean paramsBean = new ScreenSaverSlotsBean.ParamsBean();
        paramsBean.setUrl(photoUrlList);
        screenSaverSlotsBean.setParams(paramsBean);
        screenSaverSlotsBean.setType(101);

        // The URL list travels as slots of an nlp message, with domain com.qualerix.system.settings
        // and intent set_idle_type. That message is serialized to JSON as the value of
        // set_album_screensaver.
        nlpBean.setDomain("com.qualerix.system.settings");
        nlpBean.setIntent("set_idle_type");
        nlpBean.setSlots(screenSaverSlotsBean);
        nlpList.add(nlpBean);
        messageBean.setNlp(nlpList);

        nlpMsgBean.setMessage(messageBean);

        // The whole nlp message is serialized once and becomes the channel value.
        String content = JsonUtils.toJson(nlpMsgBean);
        Logger.d("The message: " + content);

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("set_album_screensaver")
                .value(content)
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);
    }



    /**
     * 设置系统屏保
     *
     * @param screensaverType
     */
    private static void setSystemScreenSaver(String deviceId, String screensaverType, IChannelPublishCallback callback) {

        Logger.d("setSystemScreenSaver deviceId=" + deviceId + " screenSaverType=" + screensaverType);
        // Both the id and the type are required; when either is empty the callback, if given,
        // hears onFailed.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(screensaverType)) {
            Logger.e("setSystemScreenSaver deviceId is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("set_screensaver_type")
                .value(screensaverType)
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);
    }


    /**
     * 获取系统屏保
     *
     * @param deviceId
     */
    private static void requestScreenSaverType(String deviceId) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaver deviceId is null ");
            return;
        }

        // get_screensaver_type carries no value and no callback, so any reply arrives outside this
        // method.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("get_screensaver_type")
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }


    /**
     * 设置屏保定时
     *
     * @param deviceId
     * @param screenSaverTimer
     */
    private static void setScreenSaverTimer(String deviceId, String screenSaverTimer, IChannelPublishCallback callback) {

        Logger.i("setScreenSaverTimer is called");

        // Both the id and the timer text are required; the timer is sent as the given string.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(screenSaverTimer)) {
            Logger.e("deviceId or time is null ");
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("set_screensaver_timer")
                .value(screenSaverTimer)
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, callback);
    }

    /**
     * 获取屏保定时
     *
     * @param deviceId
     */
    private static void requestScreenSaverTimer(String deviceId) {

        Logger.i("getScreenSaverTimer is called");

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getScreenSaverTimer deviceId is null ");
            return;
        }

        // get_screensaver_timer carries no value and no callback.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("get_screensaver_timer")
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);
    }

    /**
     * 解绑设备
     *
     * @param deviceId
     */
    public static void unbindDevice(String deviceId, IUnbindDeviceCallback unbindDeviceCallback) {

        // An empty id fails through the callback with miss_argument, so the callback must not be
        // null.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            unbindDeviceCallback.onUnbindDeviceFailed("miss_argument",String.format("miss argument\uff1a %1$1s","rokiId"));
            return;
        }

        RKRapiRequest unbindDeviceRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.unbind")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .build();

        // UnbindDeviceResponseHandler gets the id along with the callback; this method changes no
        // cached device itself.
        RKRapiClient.getInstance().sendRequest(unbindDeviceRequest, new UnbindDeviceResponseHandler(deviceId,unbindDeviceCallback));
    }


    /**
     * 更新昵称
      * @param deviceId
     * @param newNickName
     * @param iUpdateNickNameCallback
     */
    public static void updateNickName(@NonNull String deviceId, @NonNull String newNickName, @NonNull IUpdateNickNameCallback  iUpdateNickNameCallback){
        Logger.i("updateNick is called deviceId=" + deviceId  + " nickName=" + newNickName);


        // The annotations are not enforced, so empty values are checked here and reported through
        // the callback.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            iUpdateNickNameCallback.onUpdateNickNameFailed("miss_argument",String.format("miss argument\uff1a %1$1s","rokiId"));
            return;
        }

        // 传入的参数为空
        if ( TextUtils.isEmpty(newNickName) ){
            Logger.i("updateNick nickName is empty");
            iUpdateNickNameCallback.onUpdateNickNameFailed("miss_argument", String.format("miss argument\uff1a %1$1s","nick"));
            return;
        }

        // kvMap is a RapiParams string holding nick; storeRokiInfos writes it under the basic_info
        // namespace.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("nick", newNickName)
                .build();

        RKRapiRequest updateNickNameRequest =  new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", params)
            .build();

        // The handler gets the id and the new name together with the callback.
        RKRapiClient.getInstance().sendRequest(updateNickNameRequest, new UpdateNickResponseHandler(deviceId, newNickName, iUpdateNickNameCallback));
    }


    /**
     *  更新Tts
     * @param deviceId
     * @param accent
     * @param changeTTSValueCallback
     */
    private static void changeTtsValue(String deviceId, Accent accent, IChangeTTSValueCallback changeTTSValueCallback){
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            changeTTSValueCallback.onChangeTTSValueFailed("miss_argument",String.format("miss argument\uff1a %1$1s","rokiId"));
            return;
        }

        // 传入的参数为空
        if ( accent == null ){
            Logger.e("changeTTSValue deviceId or accent is empty");
            changeTTSValueCallback.onChangeTTSValueFailed("miss_argument",String.format("miss argument\uff1a %1$1s","accent"));
            return;
        }

        // The accent is serialized with its class as the type and stored as tts; selectAccent
        // builds the same request and differs only in its callback.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("tts", JsonUtils.toJson(accent, (Type) Accent.class))
                .build();

        RKRapiRequest deviceTtsRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", params)
            .build();

        // ChangeTtsValueResponseCallback gets the id and accent with the caller's callback.
        RKRapiClient.getInstance().sendRequest(deviceTtsRequest, new ChangeTtsValueResponseCallback(deviceId, accent,changeTTSValueCallback));

    }

    /**
     * 选择发音人
     *
     * @param deviceId
     * @param accent
     */
    private static void selectAccent(String deviceId, Accent accent, ISelectAccentCallback selectAccentCallback) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            selectAccentCallback.onSelectAccentFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // 传入的参数为空
        if (accent == null) {
            Logger.e("changeTTSValue accent is empty");
            selectAccentCallback.onSelectAccentFailed("miss_argument",String.format("miss argument\uff1a %1$1s","accent"));
            return;
        }

        // Same tts value under basic_info as changeTtsValue.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("tts", JsonUtils.toJson(accent, (Type) Accent.class))
                .build();

        RKRapiRequest selectAccentRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", params)
            .build();

        // SelectAccentResponseCallback reports to selectAccentCallback with the id and accent.
        RKRapiClient.getInstance().sendRequest(selectAccentRequest,
            new SelectAccentResponseCallback(deviceId, accent, selectAccentCallback));
    }


    /**
     * 保存自定义发音人列表
     *
     * @param deviceId              deviceId
     * @param customAccentsSettings 发音人列表
     */
    private static void saveCustomAccents(String deviceId, List<Accent> customAccentsSettings, ISaveCustomAccentCallback saveCustomAccentCallback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            saveCustomAccentCallback.onSaveCustomAccentFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // 传入的参数为空
        if (CollectionUtils.isEmpty(customAccentsSettings)) {
            Logger.w("changeTTSValue deviceId or accent is empty");
            saveCustomAccentCallback.onSaveCustomAccentFailed("miss_argument",String.format("miss argument\uff1a %1$1s", "accents"));
            return;
        }

        // The whole list is sent as ttsList, replacing what is stored; SaveAccentListType supplies
        // the generic list type for the JSON serializer.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("ttsList", JsonUtils.toJson(customAccentsSettings, new SaveAccentListType().getType()))
                .build();

        RKRapiRequest saveCustomAccentRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", params)
            .build();

        RKRapiClient.getInstance().sendRequest(saveCustomAccentRequest,
            new SaveCustomAccentResponseCallback(deviceId, customAccentsSettings, saveCustomAccentCallback));
    }

    /**
     * 删除自定义发音人
     * 从本地设备信息取出发音人列表，删除后写回。
     *
     * @param deviceId
     * @param accent   删除该操作 符合相等的
     */
    private static void deleteCustomAccent(@NonNull String deviceId, @NonNull Accent accent, @NonNull IDeleteCustomAccentCallback deleteCustomAccentCallback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("deleteCustomAccent given deviceId is invalid");
            deleteCustomAccentCallback.onDeleteCustomAccentFailed("miss_argument",String.format("miss argument\uff1a %1$1s", "rokiId"));
            return;
        }

        // 传入的参数为空
        if (accent == null) {
            Logger.e("deleteCustomAccent accent is empty");
            deleteCustomAccentCallback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "accent"));
            return;
        }
        // The list comes from cached basic info rather than the server, so the device must be in
        // the cache or the callback fails.
        BasicInfo basicInfo = DeviceManager2.getInstance().getBasicInfo(deviceId);
        if (basicInfo == null) {
            Logger.e("deleteCustomAccent basicInfo is empty");
            deleteCustomAccentCallback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "accents"));
            return;
        }

        List<Accent> accentList = JsonUtils.fromJsonList(basicInfo.getTtsList(), Accent.class);
        if (CollectionUtils.isEmpty(accentList)) {
            Logger.w("deleteCustomAccent accent list is empty");
            deleteCustomAccentCallback.onDeleteCustomAccentFailed("miss_argument", String.format("miss argument\uff1a %1$1s", "accents"));
            return;
        }
        // 这里删除用到了对象当删除，内部使用了equals比较
        accentList.remove(accent);

        // The remaining list replaces ttsList on the server.
        String params = new RapiParams
                .ParamsBuilder()
                .addString("ttsList", JsonUtils.toJson(accentList, new DeleteAccentListType().getType()))
                .build();

        RKRapiRequest deleteCustomAccentRequest = new RKRapiRequest.Builder()
            .setAPI("com.qualerix.service.phone.storeRokiInfos")
            .setAPIVersion("1.0")
            .setPversion("1.0.0")
            .addStringParams("rokiId", deviceId)
            .addStringParams("namespace", "basic_info")
            .addStringParams("kvMap", params)
            .build();

        // DeleteCustomAccentResponseCallback gets the reduced list along with the id and the
        // callback.
        RKRapiClient.getInstance().sendRequest(deleteCustomAccentRequest,
            new DeleteCustomAccentResponseCallback(deviceId, accentList, deleteCustomAccentCallback));
    }

    /**
     * 播放试听文本
     *
     * @param deviceId
     */
    private static void tryListeningTts(String deviceId) {

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("tryListeningTTS deviceId is empty");
            return;
        }

        // The asr command carries the text of an application string resource as its value, with no
        // callback.
        ChannelPublishBean channelPublishBean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .command("asr")
                .value(XBase.getInstance().getApplication().getString(R.string.base_accent_try_listening_asr))
                .build();

        ChannelManager.getInstance().enqueuePublish(channelPublishBean, null);

    }

}
