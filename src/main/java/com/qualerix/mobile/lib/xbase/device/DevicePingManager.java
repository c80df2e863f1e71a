/*
 * Tracks whether cached devices are reachable by sending a "version" ping over the channel and
 * waiting for a pong. Each ping stores a FutureTask under the device id in taskMap and schedules
 * it on a single-thread scheduler for three seconds later. A pong event removes and cancels that
 * task and marks the device online, while an expired task sends the ping again with a higher retry
 * count until it gives up and marks the device offline. taskMap is shared by the EventBus
 * background threads, the callers of the public ping methods and the scheduler thread, and
 * sendPing keeps at most one pending timeout per device id.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventAdjustDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.lib.entity.event.channel.EventLogin;
import com.qualerix.mobile.lib.entity.event.device.EventDevicePingStatus;
import com.qualerix.mobile.lib.entity.event.device.EventErrorCode;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.ut_umen.UmengReporter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePingManager {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DevicePingManager instance;
    private static final int PING_TIMEOUT_MS = 3000;
    /**
     * Keyed by device id (rokiId); an entry means a ping is in flight and its timeout has neither
     * fired nor been cancelled, and sendPing refuses a new ping for any id still present.
     */
    private Map<String, FutureTask> taskMap = new ConcurrentHashMap<>();
    /**
     * Has one thread, so timeout tasks for different devices run one at a time, never in parallel.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Runs when no pong arrived in time: retries the ping up to 20 times,
     * then marks the device offline.
     */
    private final class PingTimeoutTask implements Callable {
        /**
         * 0 for the first ping of a round; each expired timeout passes retryCount + 1 to the next
         * sendPing.
         */
        private int retryCount;
        private RKDevice device;

        PingTimeoutTask(int retryCount, RKDevice device) {
            this.retryCount = retryCount;
            this.device = device;
        }

        @Override
        public final Object call() throws Exception {
            String rokiId = this.device.getRokiId();
            Logger.w("3s not have topic pong: " + rokiId + " ;count: " + this.retryCount);
            // The entry must be gone before sendPing below, because sendPing rejects an id still
            // in taskMap and would post ping_device_SAME_TASK_RUNNING instead of retrying.
            if (DevicePingManager.this.taskMap.containsKey(rokiId)) {
                Logger.d("removeTask is called deviceId: " + rokiId);
                DevicePingManager.this.taskMap.remove(rokiId);
            }
            // Trace with no pong: the first ping has count 0, the timeouts at counts 0 to 19 each
            // send another ping, and the timeout at count 20 marks the device offline, so 21 pings
            // go out and offline is set about 63 seconds (21 × 3 s) after the first one.
            if (this.retryCount < 20) {
                Logger.d("The ping device: " + rokiId + " is failed, so retry to ping.");
                DevicePingManager devicePingManager = DevicePingManager.this;
                int nextCount = this.retryCount + 1;
                this.retryCount = nextCount;
                devicePingManager.sendPing(nextCount, this.device);
            } else {
                // No taskMap entry remains at this point, so a later ping for the device starts a
                // new round at count 0.
                DeviceManager2.getInstance().updateOnlineStatus(rokiId, "offline");
                UmengReporter.reportDeviceOffline();
            }
            return null;
        }
    }

    /**
     * cancel(true) stops a timeout that has not started yet and may interrupt one that is already
     * running; a missing entry is ignored.
     */
    private void removeTask(String deviceId) {
        Logger.i("RCConnection removeTask is called deviceId: " + deviceId);
        FutureTask futureTask = this.taskMap.remove(deviceId);
        if (futureTask != null) {
            futureTask.cancel(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAdjustDeviceStatus(EventAdjustDevice eventAdjustDevice) {
        if (eventAdjustDevice == null || TextUtils.isEmpty(eventAdjustDevice.getDeviceId())) {
            Logger.w("The event is invalid.");
            return;
        }
        Logger.d(eventAdjustDevice.getDeviceId() + "----------- Adjust------------");
        RKDevice deviceById = DeviceManager2.getInstance().getDeviceById(eventAdjustDevice.getDeviceId());
        // Only a cached device that is not yet online is updated, and any pending ping timeout for
        // it is left to run.
        if (deviceById != null && !deviceById.isOnline()) {
            DeviceManager2.getInstance().updateOnlineStatus(eventAdjustDevice.getDeviceId(), "online");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDevicePong(EventDevicePong eventDevicePong) {
        if (eventDevicePong == null) {
            Logger.w("The data is empty.");
            return;
        }
        String from = eventDevicePong.getFrom();
        Logger.d(from + "-----------PONG------------ version=" + eventDevicePong.getText());
        Logger.i("RCConnection removeTask is called deviceId: " + from);
        // Cancelling the pending timeout keeps it from retrying or marking the device offline; if
        // no entry exists, as when the round has already ended, only the status update below
        // happens.
        FutureTask futureTask = this.taskMap.remove(from);
        if (futureTask != null) {
            futureTask.cancel(true);
        }
        DeviceManager2.getInstance().updateOnlineStatus(from, "online");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogin(EventLogin eventLogin) {
        // The device id comes from getForm; pingDeviceById looks it up in the device cache and
        // starts a round at count 0.
        if (eventLogin == null || TextUtils.isEmpty(eventLogin.getForm())) {
            Logger.w("The data is empty.");
            return;
        }
        Logger.d("Receive the login event, so start to ping devices.");
        pingDeviceById(eventLogin.getForm());
    }

    static DevicePingManager getInstance() {
        if (instance == null) {
            synchronized (DevicePingManager.class) {
                if (instance == null) {
                    instance = new DevicePingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the future before scheduling it, so the id is already in taskMap when the timeout can
     * run and remove it.
     */
    private void scheduleOffLineTask(int retryCount, RKDevice device) {
        Logger.i("RCShakingHands startOffLineTask is called deviceId: " + device.getRokiId());
        PingTimeoutTask pingTimeoutTask = new PingTimeoutTask(retryCount, device);
        FutureTask futureTask = new FutureTask<>(pingTimeoutTask);
        this.taskMap.put(device.getRokiId(), futureTask);
        this.scheduler.schedule(futureTask, 3000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Example: with three cached devices of which one is online, offlineOnly true pings the two
     * offline ones and false pings all three; null entries are skipped.
     */
    public final void pingAllDevices(boolean offlineOnly) {
        List<RKDevice> cachedDevices = DeviceManager2.getInstance().getCachedDevices();
        if (CollectionUtils.isNotEmpty(cachedDevices)) {
            Logger.d("pingToAllDevices cachedDeviceList size=" + cachedDevices.size());
            for (RKDevice device : cachedDevices) {
                if (device != null && (!offlineOnly || !device.isOnline())) {
                    sendPing(0, device);
                }
            }
            return;
        }
        Logger.w("pingToAllDevices  cachedDeviceList is empty please check");
    }

    /**
     * Empty ids and ids missing from the device cache are logged and dropped without any ping.
     */
    public final void pingDeviceById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.w("The deviceId is empty.");
            return;
        }
        RKDevice deviceById = DeviceManager2.getInstance().getDeviceById(deviceId);
        if (deviceById == null) {
            Logger.w("Can't find the qualerix device from deviceId: " + deviceId);
            return;
        }
        sendPing(0, deviceById);
    }

    private void pingDevice(RKDevice device) {
        sendPing(0, device);
    }

    /**
     * Synchronized so the containsKey check and the later put act as one step, and two threads
     * cannot both start a timeout for the same device; each rejected call posts an EventErrorCode
     * whose code names the reason.
     */
    private synchronized void sendPing(int retryCount, RKDevice device) {
        if (device == null || TextUtils.isEmpty(device.getRokiId())) {
            Logger.e("RCShakingHands sendACK deviceId is null");
            EventBus.getDefault().post(new EventErrorCode("", "ping_device_ID_EMPTY", "get device status fail,deviceId is empty"));
            return;
        } else if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("RCShakingHands userId is empty ");
            EventBus.getDefault().post(new EventErrorCode(device.getRokiId(), "ping_device_USER_ID_EMPTY", "get device status fail,userId is empty"));
            return;
        } else {
            String rokiId = device.getRokiId();
            if (this.taskMap.containsKey(device.getRokiId())) {
                Logger.w("RCShakingHands offlineTaskMap have same runnable running");
                EventBus.getDefault().post(new EventErrorCode(device.getRokiId(), "ping_device_SAME_TASK_RUNNING", "get device status fail,same task is running"));
                return;
            }
            String typeId = device.getTypeId();
            // EventDevicePingStatus is posted only when the state changes to "ping", so a retry
            // whose device is still in that state posts nothing new.
            if (!"ping".equals(device.getState())) {
                device.setState("ping");
                Logger.d("device = " + rokiId + " start to ping");
                EventBus.getDefault().post(new EventDevicePingStatus(rokiId));
            }
            // The ping is a "version" publish with text "1" addressed to the device and its type
            // id; the reply is expected as an EventDevicePong.
            ChannelPublishBean build = ChannelPublishBean.builder().to(rokiId).deviceTypeId(typeId).topic("version").text("1").build();
            Logger.d("-------ping------- deviceId =" + rokiId);
            ChannelManager.getInstance().enqueuePublish(build, null);
            Logger.i("RCShakingHands startOffLineTask is called deviceId: " + device.getRokiId());
            PingTimeoutTask pingTimeoutTask = new PingTimeoutTask(retryCount, device);
            FutureTask futureTask = new FutureTask<>(pingTimeoutTask);
            // Put before schedule, as in scheduleOffLineTask, so a pong or an expired timeout
            // always finds the entry.
            this.taskMap.put(device.getRokiId(), futureTask);
            this.scheduler.schedule(futureTask, 3000L, TimeUnit.MILLISECONDS);
            return;
        }
    }

    private DevicePingManager() {
        // Registering here lets the @Subscribe methods receive events, and getInstance makes sure
        // this runs only once.
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        EventBus.getDefault().register(this);
    }
}
