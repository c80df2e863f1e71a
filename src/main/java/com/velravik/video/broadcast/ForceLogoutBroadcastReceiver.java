package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.base.context.BaseActivity;

/**
 * Receives "com.velravik.video.force_logout", sent when a device command finds the session gone.
 * The camera account is dropped; a camera screen that registered it goes back to the login.
 */
public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";

    private final Activity activity;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            return;
        }
        UserCache.getCache().setUser(null);
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            LoginActivity.toLoginActivity(activity);
            activity.finish();
        }
    }
}
