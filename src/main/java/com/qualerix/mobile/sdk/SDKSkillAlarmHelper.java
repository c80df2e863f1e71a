/*
 * Lets SDK callers add, delete, update and list alarms on a device by converting between SDKAlarm
 * and AlarmContentBean and calling static AlarmSkillHelper methods. Add, delete and update send
 * their request and report the outcome only through the channel publish callback. Listing is
 * asynchronous: getList stores a single pending callback and schedules a 15-second
 * AlarmListTimeoutTask, and the list later arrives as an EventAlarmBean, which onAlarmEvent
 * converts, delivers and clears. The constructor's EventBus registration is what lets that event
 * reach this instance.
 */
package com.qualerix.mobile.sdk;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MapUtils;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.event.skill.EventAlarmBean;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.skill.AlarmSkillHelper;
import com.qualerix.mobile.lib.xbase.skill.SkillManager;
import com.qualerix.mobile.sdk.bean.SDKAlarm;
import com.qualerix.mobile.sdk.callback.SDKGetAlarmListCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SDKSkillAlarmHelper {
    private static final int TIMEOUT = 15;

    SDKSkillAlarmHelper() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only one list request can be pending; calling getList again before the event arrives
     * replaces the earlier callback, and onAlarmEvent then answers only the newer one.
     */
    SDKGetAlarmListCallback alarmListCallback;

    /**
     * Null in gives null out. The alarm's date becomes repeatText, and an empty or absent ext map
     * is replaced by a new empty HashMap.
     */
    private SDKAlarm alarmToSDKAlarm(AlarmContentBean alarmBean) {
        if (null == alarmBean) {
            return null;
        }
        return SDKAlarm.builder()
                .id(alarmBean.getId())
                .year(alarmBean.getYear())
                .month(alarmBean.getMonth())
                .day(alarmBean.getDay())
                .hour(alarmBean.getHour())
                .minute(alarmBean.getMinute())
                .repeatType(alarmBean.getRepeatType())
                .repeatText(alarmBean.getDate())
                .ext(MapUtils.isNotEmpty(alarmBean.getExt()) ? alarmBean.getExt() : new HashMap<>())
                .build();
    }

    /**
     * The reverse mapping writes repeatText back as date; repeatType is set on the built bean
     * afterwards because the builder chain does not set it.
     */
    private AlarmContentBean sdkAlarmToAlarm(SDKAlarm alarm) {
        if (null == alarm) {
            return null;
        }
        AlarmContentBean alarmContentBean = AlarmContentBean.builder()
                .id(alarm.getId())
                .year(alarm.getYear())
                .month(alarm.getMonth())
                .day(alarm.getDay())
                .hour(alarm.getHour())
                .minute(alarm.getMinute())
                .date(alarm.getRepeatText())
                .ext(MapUtils.isNotEmpty(alarm.getExt()) ? alarm.getExt() : new HashMap<>())
                .build();
        alarmContentBean.setRepeatType(alarm.getRepeatType());
        return alarmContentBean;
    }

    /**
     * 新增闹钟
     *
     * @param deviceId 设备id
     * @param alarm    闹钟
     * @param callback 通道回调
     */
    public void add(@NonNull String deviceId, SDKAlarm alarm, IChannelPublishCallback callback) {
        // A null alarm is logged and reported through callback.onFailed when a callback was given;
        // nothing is sent.
        if (null == alarm) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        // The alarm is serialized to JSON for the tracking event before it is converted and sent.
        SDKUTCenter.skillAlarmAdd(deviceId, JsonUtils.toJson(alarm));
        SkillManager.getAlarmHelper();
        // repeatType travels twice: inside the converted bean and as a separate argument.
        AlarmSkillHelper.addAlarm(deviceId, sdkAlarmToAlarm(alarm), alarm.getRepeatType(), callback);
    }

    /**
     * 删除闹钟
     *
     * @param deviceId 设备id
     * @param alarm    闹钟
     * @param callback 通道回调
     */
    public void delete(@NonNull String deviceId, SDKAlarm alarm, IChannelPublishCallback callback) {
        if (null == alarm) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        SDKUTCenter.skillAlarmDelete(deviceId, JsonUtils.toJson(alarm));
        SkillManager.getAlarmHelper();
        AlarmSkillHelper.deleteAlarm(deviceId, sdkAlarmToAlarm(alarm), callback);
    }

    /**
     * 获取闹钟列表
     *
     * @param deviceId 设备id
     * @param callback 闹钟列表回调
     */
    public void getList(@NonNull String deviceId, @NonNull SDKGetAlarmListCallback callback) {
        SDKUTCenter.skillAlarmList(deviceId);
        // The callback is stored before the timeout is scheduled and the request sent, so an event
        // arriving at any point afterwards finds it.
        this.alarmListCallback = callback;
        // AlarmListTimeoutTask receives this helper and is due after 15 seconds unless
        // onAlarmEvent cancels pending tasks first.
        TaskExecutor.getInstance().delay(new AlarmListTimeoutTask(this), 15, TimeUnit.SECONDS);
        SkillManager.getAlarmHelper();
        AlarmSkillHelper.getAlarmList(deviceId);
    }

    @Subscribe
    public void onAlarmEvent(EventAlarmBean eventAlarmBean) {
        // Events with no pending getList are ignored, including any event after the first one has
        // cleared the callback.
        if (null == alarmListCallback) {
            return;
        }
        // Pending TaskExecutor tasks are cancelled through cancelAll, which stops the list timeout
        // scheduled in getList.
        TaskExecutor.getInstance().cancelAll();
        List<SDKAlarm> alarmList = new ArrayList<>();
        // A null or empty alarm list in the event gives the callback an empty list rather than a
        // failure.
        if (CollectionUtils.isNotEmpty(eventAlarmBean.getAlarmList())) {
            for (AlarmContentBean alarmContent : eventAlarmBean.getAlarmList()) {
                alarmList.add(alarmToSDKAlarm(alarmContent));
            }
        }
        alarmListCallback.onSucceed(alarmList);
        // Clearing the field means this handler answers each getList once.
        alarmListCallback = null;
    }

    /**
     * 更新（闹钟主要修改时间和重复模式）
     *
     * @param deviceId 设备id
     * @param oldAlarm 旧的闹钟
     * @param newAlarm 新的闹钟
     * @param callback 通道回调
     */
    public void update(@NonNull String deviceId, SDKAlarm oldAlarm, SDKAlarm newAlarm, IChannelPublishCallback callback) {
        // Both alarms must be non-null; otherwise the failure path matches add.
        if (null == oldAlarm || null == newAlarm) {
            Logger.e("The alarm is null.");
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        SDKUTCenter.skillAlarmUpdate(deviceId, JsonUtils.toJson(oldAlarm), JsonUtils.toJson(newAlarm));
        SkillManager.getAlarmHelper();
        // Only the old alarm is converted, to identify the entry; from the new alarm just hour,
        // minute, repeatType and ext are sent, so other fields of newAlarm are not passed on.
        AlarmSkillHelper.updateAlarm(deviceId, sdkAlarmToAlarm(oldAlarm), newAlarm.getHour(), newAlarm.getMinute(), newAlarm.getRepeatType(), newAlarm.getExt(), callback);
    }
}
