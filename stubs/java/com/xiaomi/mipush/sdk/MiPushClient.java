// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushClient). The MiPush service is
// not on this machine and nothing is sent over the network: registerPush reports, as the SDK does
// when it cannot register, a failed "register" command result to the app's own PushMessageReceiver
// (a broadcast limited to the app's package); unregisterPush has nothing to undo.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public final class MiPushClient {

    /** This stand-in's result code for the failed registration (non-zero = failed). */
    static final long ERROR_SERVICE_UNAVAILABLE = 1L;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(PushMessageReceiver.COMMAND_REGISTER);
        result.setResultCode(ERROR_SERVICE_UNAVAILABLE);
        result.setReason("MiPush service is not available (app id " + appId + ")");
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, result);
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
    }
}
