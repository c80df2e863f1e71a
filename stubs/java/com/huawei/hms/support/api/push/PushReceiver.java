// Stand-in for the Huawei HMS 2.x push kit (com.huawei.hms.support.api.push.PushReceiver): the
// broadcast receiver that HMS push reports token, message, notification-click and state through.
// HMS push is not on this machine, so nothing sends these broadcasts by itself; onReceive hands a
// broadcast of the actions below (a test's or the stand-in's) to the callback the SDK would call.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class PushReceiver extends BroadcastReceiver {

    /** Manifest actions of an HMS push receiver. */
    static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    /** Extras read by this stand-in: token (byte[] UTF-8), message (byte[]), state (boolean). */
    static final String EXTRA_TOKEN = "device_token";
    static final String EXTRA_MESSAGE = "msg_data";
    static final String EXTRA_PUSH_STATE = "push_state";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        switch (intent.getAction()) {
            case ACTION_TOKEN: {
                byte[] token = extras.getByteArray(EXTRA_TOKEN);
                onToken(context, token == null ? "" : new String(token, StandardCharsets.UTF_8), extras);
                break;
            }
            case ACTION_MESSAGE:
                onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
                break;
            case ACTION_CLICK:
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            case ACTION_PUSH_STATE:
                onPushState(context, extras.getBoolean(EXTRA_PUSH_STATE, false));
                break;
            default:
                break;
        }
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onToken(Context context, String token, Bundle bundle) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
