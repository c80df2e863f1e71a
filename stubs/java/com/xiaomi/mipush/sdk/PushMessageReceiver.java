// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.PushMessageReceiver): the broadcast
// receiver MiPush reports messages and command results through. onReceive hands a broadcast of
// the actions below, with the message in extra EXTRA_MESSAGE, to the callback the SDK would call.
// MiPush is not on this machine; the only sender is MiPushClient.registerPush (its error result).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** Manifest actions of a MiPush receiver. */
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    /** The MiPushMessage or MiPushCommandMessage carried by a broadcast to this receiver. */
    static final String EXTRA_MESSAGE = "key_message";

    static final String COMMAND_REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            }
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message instanceof MiPushMessage) {
                MiPushMessage pushMessage = (MiPushMessage) message;
                if (pushMessage.isNotified()) {
                    onNotificationMessageClicked(context, pushMessage);
                } else {
                    onReceivePassThroughMessage(context, pushMessage);
                }
            } else if (message instanceof MiPushCommandMessage) {
                MiPushCommandMessage commandMessage = (MiPushCommandMessage) message;
                if (COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                    onReceiveRegisterResult(context, commandMessage);
                }
                onCommandResult(context, commandMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
