/*
 * Turns volume up and down key presses into absolute volume changes on the current device, one at
 * a time. Presses are queued as booleans, with true meaning down. executeVolumeTask takes one
 * press, applies a step of 5 to the last known (current, total) pair, clamps the result to the
 * range and sends changeVolume. The next press is handled only when the device reports an
 * EventVolumeChange, which refreshes the pair and re-enters the loop. Device status, device change
 * and channel connect events request the device volume so the pair stays fresh.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.util.Pair;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.VolumeTemplate;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.device.EventVolumeChange;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.util.ChannelMsgUtil;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 音量增减操作处理类
 */
public class MediaVolumeHelper {


    private static volatile MediaVolumeHelper instance;

    /**
     * Lazily created with double-checked locking on the volatile field; creating the instance also
     * registers it with EventBus.
     */
    public static MediaVolumeHelper getInstance() {
        if (null == instance) {
            synchronized (MediaVolumeHelper.class) {
                if (null == instance) {
                    instance = new MediaVolumeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The check in submitVolumeTask rejects only when the size is already above 30, so the queue
     * can hold up to 31 presses.
     */
    private static final int MAX_QUEUE_SIZE = 30;
    private static final int VOLUME_STEP = 5;

    // 当前音量的引用
    private AtomicReference<Pair<Integer, Integer>> volumeRange =
            new AtomicReference<>(new Pair<>(0, 15));
    /**
     * Pending presses in arrival order; true is a down press, false an up press.
     */
    private LinkedList<Boolean> keyQueue;
    /**
     * Set while a press has been sent and its volume report is awaited, so submitVolumeTask only
     * enqueues. It is cleared when the loop finds the queue empty or on device change.
     */
    private boolean executing;


    private MediaVolumeHelper() {
        EventBus.getDefault().register(this);
        keyQueue = new LinkedList<>();
    }

    /**
     * 获取音量范围
     */
    private Pair<Integer, Integer> getVolumeRange() {
        final Pair<Integer, Integer> volumePair = volumeRange.get();
        // With no pair held, the device is asked for its volume and null is returned; the caller
        // has to wait for the later volume event.
        if (null == volumeRange || null == volumePair) {
            DeviceManager2.getInstance().requestVolume();
            return null;
        }
        return volumePair;
    }

    private void resetQueue() {
        Logger.d("initQueue is called ");
        if (!CollectionUtils.isEmpty(keyQueue))
            keyQueue.clear();
        // Clearing executing lets the next submitted press start the loop at once instead of
        // waiting for a report.
        executing = false;
    }

    private boolean isQueueEmpty() {
        return null == keyQueue || keyQueue.isEmpty();
    }

    /**
     * 处理音量增减队列
     */
    private void executeVolumeTask() {
        while (true) {
            if (isQueueEmpty()) {
                Logger.d("RKMediaVolumeHelper execute is called  queue task has been finish");
                executing = false;
                return;
            }
            executing = true;
            RKDevice currentDevice = DeviceManager2.getInstance().getCurrentDevice();
            // An offline or absent device leaves the press in the queue and executing true, so
            // presses pile up until a volume report restarts the loop.
            if (null == currentDevice || !currentDevice.isOnline()) {
                Logger.d("currentDevice is offline can not enqueue volume task");
                return;
            }
            boolean isDown = keyQueue.poll();
            // rokid音量值
            Pair<Integer, Integer> volumePair = volumeRange.get();
            int qualerixCuurentVolume = volumePair.first;
            int qualerixHopeVolume;
            String key;
            if (isDown) {
                key = "Down";
                qualerixHopeVolume = qualerixCuurentVolume - VOLUME_STEP;
            } else {
                key = "Up";
                qualerixHopeVolume = qualerixCuurentVolume + VOLUME_STEP;
            }
            Logger.d("volume key isDown=" + key + " qualerixHopeVolume ----->" + qualerixHopeVolume);
            // 处理音量到最大最小无效操作过滤
            if (qualerixHopeVolume < 0) {
                if (qualerixCuurentVolume == 0) {
                    //执行无效增减,继续执行队列
                    Logger.w("setVolume qualerixHopeVolume <0 qualerixVolumeCopy==0 is the invalid task so continue dequeue");
                    continue;
                }
                // 控制音量为0
                qualerixHopeVolume = 0;
            }
            // Example: at (12, 15) an up press wants 17 and is clamped to 15; at (15, 15) it is
            // skipped.
            if (qualerixHopeVolume > volumePair.second) {
                if (qualerixCuurentVolume == volumePair.second) {
                    Logger.w("setVolume qualerixCuurentVolum=" + qualerixCuurentVolume + " qualerixHopeVolume=" + qualerixHopeVolume);
                    //执行无效增减,继续执行队列
                    continue;
                }
                // 控制最大音量
                qualerixHopeVolume = volumePair.second;
            }
            // 执行增减音量操作
            DeviceManager2.getInstance().changeVolume(qualerixHopeVolume);
            // Stops after one change; the device's EventVolumeChange is what drives the next
            // press.
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onCurrentDeviceStatus(EventCurrentDeviceStatus event) {
        Logger.d("RKMediaVolumeHelper onCurrentDeviceStatus event deviceId=" + event.getDeviceId() + " online=" + event.isOnline());
        // Sticky subscription: the last status event posted before registration is delivered on
        // register, so an already online device still gets a volume request.
        if (event.isOnline()) {
            DeviceManager2.getInstance().requestVolume();
        }
    }

    /**
     * 当前设备变更事件
     *
     * @param event 当前设备变更事件实体
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceChange(EventCurrentDeviceChange event) {
        Logger.d("RKMediaVolumeHelper received onDeviceChange ");
        resetQueue();
        // A fresh reference holding the (0, 15) default replaces the old device's values until the
        // new device answers requestVolume.
        volumeRange = new AtomicReference<>(new Pair<>(0, 15));
        DeviceManager2.getInstance().requestVolume();
    }

    /**
     * 通道连接后请求设备音量
     *
     * @param event 通道连接事件实体
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onRCConnected(EventChannelConnect event) {
        Logger.d("RKMediaVolumeHelper received EventChannelConnect");
        DeviceManager2.getInstance().requestVolume();
    }

    /**
     * rokid设备音量变化
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onVolumeChange(EventVolumeChange event) {
        Logger.d("RKMediaVolumeHelper receiver the EventVolumeChange");
        // Reports from a device other than the current one are dropped and do not advance the
        // queue.
        if (!ChannelMsgUtil.isCurrentDeviceMsg(event.getFrom())) {
            Logger.e("RKMediaVolumeHelper received  volumeChange is not currentDevice ignore");
            return;
        }
        VolumeTemplate volumeTemplate = event.getVolumeTemplate();
        if (null == volumeTemplate) {
            Logger.e("RKMediaVolumeHelper received volumeTemplate is null ignore");
            return;
        }
        String qualerixCurrentVolume = volumeTemplate.getMediaCurrent();
        String qualerixMediaTotalVolume = volumeTemplate.getMediaTotal();
        Logger.d("RKMediaVolumeHelper receiver the EventVolumeChange qualerixCurrentVolume=" + qualerixCurrentVolume +
                " qualerixMediaTotalVolume=" + qualerixMediaTotalVolume);
        int currentVolume = 0;
        int totalVolume = 0;
        // If parsing fails, any value not yet parsed stays 0. A bad current value leaves both at
        // 0, so the pair becomes (0, 0) and every press is skipped until a valid report arrives.
        try {
            currentVolume = Integer.valueOf(qualerixCurrentVolume);
            totalVolume = Integer.valueOf(qualerixMediaTotalVolume);
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        }
        updateVolume(currentVolume, totalVolume);
        // Called whether or not executing is set, so each report both refreshes the pair and
        // dispatches the next queued press.
        executeVolumeTask();
    }

    /**
     * 提交增减音量任务
     *
     * @param isDown 是否减小
     */
    private void submitVolumeTask(boolean isDown) {
        Logger.d("submitVolumeTask volume Key Down=" + isDown);
        if (keyQueue.size() > MAX_QUEUE_SIZE) {
            Logger.e("Volume task have 30 task reject submit ");
            return;
        }
        keyQueue.offer(isDown);
        if (!executing) {
            executeVolumeTask();
        }
    }

    /**
     * 更新音量
     *
     * @param currentVolume 当前音量
     * @param totalVolume   总音量
     */
    private void updateVolume(int currentVolume, int totalVolume) {
        Logger.d("updateQualerixVolume currentVolume=" + currentVolume + " totalVolume=" + totalVolume);
        volumeRange.set(Pair.create(currentVolume, totalVolume));
    }

    /**
     * 应用当前音量改变
     *
     * @param isDown 是否减小
     */
    private void applyVolumeKey(boolean isDown) {
        // rokid音量值
        Pair<Integer, Integer> volumePair = volumeRange.get();
        // Uses the same clamping as the loop but does not take from the queue; on a no-op press it
        // calls executeVolumeTask, which dequeues the next press.
        int qualerixCuurentVolume = volumePair.first;
        int qualerixHopeVolume;
        String key = "Down";
        if (isDown) {
            qualerixHopeVolume = qualerixCuurentVolume - VOLUME_STEP;
        } else {
            key = "Up";
            qualerixHopeVolume = qualerixCuurentVolume + VOLUME_STEP;
        }
        Logger.d("volume key isDown=" + key + " qualerixHopeVolume ----->" + qualerixHopeVolume);
        // 处理音量到最大最小无效操作过滤
        if (qualerixHopeVolume < 0) {
            if (qualerixCuurentVolume == 0) {
                //执行无效增减,继续执行队列
                Logger.w("setVolume qualerixHopeVolume <0 qualerixVolumeCopy==0 is the invalid task so continue dequeue");
                executeVolumeTask();
                return;
            }
            // 控制音量为0
            qualerixHopeVolume = 0;
        }
        if (qualerixHopeVolume > volumePair.second) {
            if (qualerixCuurentVolume == volumePair.second) {
                Logger.w("setVolume qualerixCuurentVolum=" + qualerixCuurentVolume + " qualerixHopeVolume=" + qualerixHopeVolume);
                //执行无效增减,继续执行队列
                executeVolumeTask();
                return;
            }
            // 控制最大音量
            qualerixHopeVolume = volumePair.second;
        }
        // 执行增减音量操作
        DeviceManager2.getInstance().changeVolume(qualerixHopeVolume);
    }
}
