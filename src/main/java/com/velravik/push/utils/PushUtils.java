package com.velravik.push.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.push.Push;
import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.video.notifycation.AlarmPushWatcher;

/**
 * Installs push for the logged-in account: Velravik push, plus FCM when a token is given. The
 * watcher of the last PushDog built is kept, so events still reach the app.
 */
public class PushUtils {
    private static PushDog pushDog;

    public interface InstallCallback {
        void onInstallSuccess();

        void onInstallFailure();
    }

    public static void installPush(Context context, String fcmToken, boolean restart) {
        installPush(context, fcmToken, restart, null);
    }

    /** restart unregisters a push installed before; otherwise an installed push stays as it is. */
    public static synchronized void installPush(Context context, String fcmToken, boolean restart,
                                                InstallCallback callback) {
        try {
            if (pushDog != null && !restart) {
                if (callback != null) {
                    callback.onInstallSuccess();
                }
                return;
            }
            if (pushDog != null) {
                pushDog.unregister();
            }
            PushDog.Builder builder = new PushDog.Builder(context).watcher(PushDog.mUserWatcher != null
                    ? PushDog.mUserWatcher : new AlarmPushWatcher());
            if (!TextUtils.isEmpty(fcmToken)) {
                builder.push(new Push.Builder().platform(PushPlatform.FCM).token(fcmToken).build());
            }
            pushDog = builder.build().register();
        } catch (RuntimeException e) {
            pushDog = null;
            if (callback != null) {
                callback.onInstallFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onInstallSuccess();
        }
    }
}
