/*
 * Bridges remind skill operations between the SDK's SDKRemind and the internal AlarmContentBean,
 * converting in both directions. Deletion delegates directly to RemindSkillHelper. Listing is
 * asynchronous: getList stores the caller's callback, schedules a 15-second RemindListTimeoutTask
 * and requests the list. The result later arrives as an EventRemindBean on the default EventBus,
 * and onRemindEvent converts it and delivers it once. Only one list callback is held at a time, so
 * a second getList before the event arrives replaces the first.
 */
package com.qualerix.mobile.sdk;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.MapUtils;
import com.qualerix.mobile.lib.entity.bean.skill.AlarmContentBean;
import com.qualerix.mobile.lib.entity.event.skill.EventRemindBean;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.skill.RemindSkillHelper;
import com.qualerix.mobile.lib.xbase.skill.SkillManager;
import com.qualerix.mobile.sdk.bean.SDKRemind;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SDKSkillRemindHelper {
    private static final int TIMEOUT = 15;

    /**
     * Package-private. The registration guard stops the same instance from subscribing twice.
     */
    SDKSkillRemindHelper() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pending list callback; null means no list request is waiting, so remind events are then
     * ignored.
     */
    SDKGetRemindListCallback remindListCallback;

    /**
     * Returns null for null input. The bean's date becomes repeatText, and ext is replaced by a
     * new empty map when MapUtils reports it empty.
     */
    private SDKRemind remindToSDKRemind(AlarmContentBean remindBean) {
        if (null == remindBean) {
            return null;
        }
        return SDKRemind.builder()
                .id(remindBean.getId())
                .year(remindBean.getYear())
                .month(remindBean.getMonth())
                .day(remindBean.getDay())
                .hour(remindBean.getHour())
                .minute(remindBean.getMinute())
                .repeatType(remindBean.getRepeatType())
                .repeatText(remindBean.getDate())
                .content(remindBean.getContent())
                .ext(MapUtils.isNotEmpty(remindBean.getExt()) ? remindBean.getExt() : new HashMap<>())
                .build();
    }

    /**
     * Inverse of remindToSDKRemind; repeatType is set through the setter after build rather than
     * through the builder.
     */
    private AlarmContentBean sdkRemindToRemind(SDKRemind remind) {
        if (null == remind) {
            return null;
        }
        AlarmContentBean alarmContentBean = AlarmContentBean.builder()
                .id(remind.getId())
                .year(remind.getYear())
                .month(remind.getMonth())
                .day(remind.getDay())
                .hour(remind.getHour())
                .minute(remind.getMinute())
                .date(remind.getRepeatText())
                .content(remind.getContent())
                .ext(MapUtils.isNotEmpty(remind.getExt()) ? remind.getExt() : new HashMap<>())
                .build();
        alarmContentBean.setRepeatType(remind.getRepeatType());
        return alarmContentBean;
    }

    /**
     * 删除提醒
     *
     * @param deviceId 设备id
     * @param remind   删除提醒对象
     * @param callback 回调
     */
    public void delete(@NonNull String deviceId, SDKRemind remind, IChannelPublishCallback callback) {
        // A null remind reports failure and returns before any tracking or channel call.
        if (null == remind) {
            if (null != callback) {
                callback.onFailed();
            }
            return;
        }
        // Tracking receives the remind serialized as JSON.
        SDKUTCenter.skillRemindDelete(deviceId, JsonUtils.toJson(remind));
        SkillManager.getRemindHelper();
        RemindSkillHelper.deleteRemind(deviceId, sdkRemindToRemind(remind), callback);
    }

    /**
     * 获取提醒
     *
     * @param deviceId 设备id
     * @param callback 提醒列表回调
     */
    public void getList(@NonNull String deviceId, @NonNull SDKGetRemindListCallback callback) {
        SDKUTCenter.skillRemindList(deviceId);
        // Stored before the request is sent so that a quick reply event finds it.
        this.remindListCallback = callback;
        // The returned Future is not kept, so this timer can only be stopped by the cancelAll in
        // onRemindEvent.
        TaskExecutor.getInstance().delay(new RemindListTimeoutTask(this), 15, TimeUnit.SECONDS);
        SkillManager.getRemindHelper();
        RemindSkillHelper.getRemindList(deviceId, new RemindChannelPublishCallback(this, callback));
    }

    /**
     * With no threadMode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onRemindEvent(EventRemindBean eventRemindBean) {
        if (null == remindListCallback) {
            return;
        }
        // Cancels every pending task on the shared TaskExecutor, which includes the list timeout
        // scheduled by getList.
        TaskExecutor.getInstance().cancelAll();
        List<SDKRemind> sdkRemindList = new ArrayList<>();
        // A null or empty remind list still succeeds, with an empty list.
        if (CollectionUtils.isNotEmpty(eventRemindBean.getRemindList())) {
            for (AlarmContentBean remindContent : eventRemindBean.getRemindList()) {
                sdkRemindList.add(remindToSDKRemind(remindContent));
            }
        }
        remindListCallback.onSucceed(sdkRemindList);
        // Cleared so that later remind events are ignored until the next getList.
        remindListCallback = null;
    }
}
