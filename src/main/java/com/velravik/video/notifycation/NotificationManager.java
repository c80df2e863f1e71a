/*
 * Builds and posts Android status-bar notifications for device alarm pushes and system messages
 * through one lazily created shared instance. Callers pass a PushMsg to notifyAlarmMsg or an
 * SdkBaseSysMsg to notifySysMsg. Each path fills a NotificationCompat builder, attaches a
 * PendingIntent, applies the default sound, vibration and lights, and posts under a fixed id
 * chosen by message kind. A new notification of a kind therefore replaces the one of that kind
 * still showing. Both paths use isAppBeKilled to choose whether a tap opens LoginActivity or fires
 * an app-specific action.
 */
package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.preference.GlobalPrefs;
import com.example.administrator.danaleplusdemo.R;

/**
 * Notification管理类
 *
 */
public class NotificationManager {

    /**
     * Written once under the class lock in getInstance; volatile so a thread that sees it non-null
     * on the unlocked check also sees a fully built object.
     */
    private static volatile NotificationManager mInstance;
    /**
     * 普通推送消息id
     */
    private static final int NORMAL_PUSH_MSG_ID=1001;

    /**
     * 烟雾推送消息id
     */
    private static final int SMOKE_PUSH_MSG_ID=1002;

    /**
     * 门磁推送消息id
     */
    private static final int DOOR_PUSH_MSG_ID=1003;

    /**
     * 系统消息：分享id
     */
    private static final int SYS_SHARE_MSG_ID=1004;

    /**
     * 系统消息：支付id
     */
    private static final int SYS_PAY_MSG_ID=1005;

    private NotificationManager() {
    }

    /**
     * Maps the push type to one of three slots: smoke detector gets SMOKE_PUSH_MSG_ID, door open
     * and door close share DOOR_PUSH_MSG_ID, and every other type, null included, falls to
     * NORMAL_PUSH_MSG_ID. A door-open alarm followed by a door-close alarm leaves only the close
     * notification visible.
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType){
        if(pushMsgType==PushMsgType.SMOKE_DETECTOR)
            return SMOKE_PUSH_MSG_ID;
        if (pushMsgType==PushMsgType.DOOR_MAGNETIC_CLOSE||pushMsgType==PushMsgType.DOOR_MAGNETIC_OPEN){
            return DOOR_PUSH_MSG_ID;
        }
        return  NORMAL_PUSH_MSG_ID;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * True only when the current cached user has an empty account name while the latest logged-in
     * user record still reports being logged in. Any exception from the cache chain is printed and
     * counts as false, so the tap then targets the in-app action.
     */
    private boolean isAppBeKilled() {
        try {
            return TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName()) && UserCache.getCache().getLastestLoginUser().isLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消所有之前推送的通知
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public void notifyAlarmMsg(PushMsg pushMsg) {
        showAlarmMsgNotification(pushMsg);
    }

    public void notifySysMsg(SdkBaseSysMsg sysMsg) {
        showSysMsgNotification(sysMsg);
    }

    /**
     * Title and ticker both come from the warning type's string resource, the text is a device
     * name, and the tap intent depends on isAppBeKilled.
     */
    public void showAlarmMsgNotification(PushMsg pushMsg) {
        // 若警告设备在警告设备列表中，则不通知
        if(GlobalPrefs.getPreferences(VelravikApplication.application).getCloseAlarmDeviceId().contains(pushMsg.getAlarmDeviceId())){
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(VelravikApplication.getContext());
        builder.setAutoCancel(true);
        // 取到报警类型
        int alarmTypeSmallR = WarningMessageType.getWarningMessageType(pushMsg).getRInt();
        builder.setContentTitle(VelravikApplication.getContext().getString(alarmTypeSmallR));
        // 取到该设备
        Device device = DeviceCache.getInstance().getDevice(pushMsg.getAlarmDeviceId());
        // Name lookup order is the DeviceCache entry (its alias, or its device id when the alias
        // is null), then the DeviceDao record's likename, and finally the push's getDeviceId().
        String name = null;
        if (device == null) {
            if (DeviceDao.getInstance().findDeviceById(pushMsg.getAlarmDeviceId()) != null) {
                name = DeviceDao.getInstance().findDeviceById(pushMsg.getAlarmDeviceId()).getLikename();
            } else {
                name = pushMsg.getDeviceId();
            }
        } else {
            name = device.getAlias() != null ? device.getAlias() : device.getDeviceId();
        }
        builder.setContentText(name);
        builder.setTicker(VelravikApplication.getContext().getString(alarmTypeSmallR));
        builder.setSmallIcon(R.drawable.messages_unknown);// 小图标
        Intent intent = new Intent();
        // In the killed state a tap relaunches through LoginActivity as a launcher entry;
        // otherwise an implicit action carries the alarm device id.
        if (isAppBeKilled()) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(VelravikApplication.getContext(), LoginActivity.class);
        } else {
            intent.setAction("velravik.video.pushmsg");
            intent.putExtra("DeviceId", pushMsg.getAlarmDeviceId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras take no part in PendingIntent matching, so with request code 0 and
        // FLAG_UPDATE_CURRENT each alarm rewrites the DeviceId extra of the existing pending
        // intent, and every alarm notification still shown opens with the latest device id.
        PendingIntent pendingIntent = PendingIntent.getActivity(VelravikApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        // A second smoke alarm from another device replaces the first under the same id rather
        // than stacking.
        notificationManager.notify(generatePushMsgNotifyId(pushMsg.getMsgType()), notification);
    }

    /**
     * The content text from SystemMessagePresenterImpl.messageContent is used as the ticker too;
     * no extras are attached and only FLAG_ACTIVITY_NEW_TASK is set.
     */
    public void showSysMsgNotification(SdkBaseSysMsg sysMsg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(VelravikApplication.getContext());
        builder.setAutoCancel(true);
        builder.setContentTitle(VelravikApplication.getContext().getString(R.string.msg_system_type));
        String msgContent = SystemMessagePresenterImpl.messageContent(sysMsg);
        builder.setContentText(msgContent);
        builder.setSmallIcon(R.drawable.messages_unknown);// 小图标
        builder.setTicker(msgContent);
        Intent intent = new Intent();
        if (isAppBeKilled()) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(VelravikApplication.getContext(), LoginActivity.class);
        } else {
            intent.setAction("velravik.video.sysmsg");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This shares request code 0 with the alarm notifications. The two PendingIntents stay
        // separate when their actions differ; when both open LoginActivity they are the same.
        PendingIntent pendingIntent = PendingIntent.getActivity(VelravikApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        // Only share and pay messages are posted, each under its own id; any other SdkBaseSysMsg
        // subtype is built but never shown.
        if (sysMsg instanceof SdkShareSysMsg) {
            notificationManager.notify(SYS_SHARE_MSG_ID, notification);
        } else if (sysMsg instanceof SdkPaySysMsg) {
            notificationManager.notify(SYS_PAY_MSG_ID, notification);
        }
    }

}
