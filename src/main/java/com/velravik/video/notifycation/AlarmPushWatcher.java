package com.velravik.video.notifycation;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.push.PushType;
import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;

/**
 * The camera account's push watcher, installed at login. A pass-through message ("msg", the platform's JSON)
 * is a device alarm, shown as an alarm notification, or a share message, shown as a system notification; a
 * tapped notification opens the alarm messages of its device. Registration, token and state events need
 * nothing from the app.
 */
public class AlarmPushWatcher implements PushWatcher {
    private final Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        Object msg = intent.getExtras() == null ? null : intent.getExtras().get("msg");
        if (!(msg instanceof String)) {
            return;
        }
        JsonObject json = JsonParser.parseString((String) msg).getAsJsonObject();
        if (intent.getSerializableExtra("push_type") == PushType.SYS_NOTIFYCATION
                && "onNotificationMessageClicked".equals(intent.getStringExtra("method"))) {
            context.startActivity(new Intent("velravik.video.pushmsg").setPackage(context.getPackageName())
                    .putExtra("DeviceId", json.has("alarmDeviceId") ? json.get("alarmDeviceId").getAsString() : null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (json.has("alarmDeviceId")) {
            NotificationManager.getInstance().notifyAlarmMsg(gson.fromJson(json, PushMsg.class));
        } else if (json.has("fromAccount")) {
            NotificationManager.getInstance().notifySysMsg(gson.fromJson(json, SdkShareSysMsg.class));
        }
    }
}
