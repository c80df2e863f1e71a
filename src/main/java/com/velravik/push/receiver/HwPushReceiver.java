/*
 * Receives Huawei push callbacks and forwards each as an Intent to a PushWatcher, tagged with the
 * Huawei platform, a push type and a "method" extra naming the callback. The watcher comes from
 * PushDog.staticWatcher at construction. When it is null, the event, token and push-state
 * callbacks restore the most recent logged-in user through AccountService.saveAccount, call
 * PushUtils.installPush, and then read the static watcher again before forwarding. Event delivery
 * waits for the install success callback, while token and push-state delivery wait a fixed six
 * seconds on a Timer.
 */
package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.PushType;
import com.velravik.push.listener.IWatcher;
import com.velravik.push.listener.PushWatcher;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.Timer;
import java.util.TimerTask;

public class HwPushReceiver extends PushReceiver implements IWatcher{

    protected PushWatcher mWatcher;

    public HwPushReceiver(){
        attachWatcher(PushDog.staticWatcher);
    }

    @Override
    public void onEvent(final Context context, PushReceiver.Event event, final Bundle extras) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        // Only onEvent uses SYS_NOTIFYCATION; onToken and onPushState send PASS_BY.
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("bundle", extras);
        intent.putExtra("event", event);
        intent.putExtra("method", "onEvent");
        if (null!=mWatcher){
            mWatcher.onReceive(context,intent);
        }else {
            // No watcher yet: restore the last logged-in account and reinstall push before forwarding
            User user = UserCache.getCache().getLastestLoginUser();
            // With no cached user nothing is installed and this event never reaches a watcher,
            // though the superclass handler below still runs.
            if (user!=null){
                AccountService.saveAccount(user.getToken(),user.getAccountName(),
                        user.getPassword(),user.getUserId(),true,user.getIs_perfect());
                PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                    @Override
                    public void onInstallSuccess() {
                        // Reading the static field again picks up any watcher assigned to
                        // PushDog.staticWatcher since this receiver was built; if it is still null
                        // the intent is dropped.
                        attachWatcher(PushDog.staticWatcher);
                        if (null!=mWatcher){
                            mWatcher.onReceive(context,intent);
                        }
                    }
                    @Override
                    public void onInstallFailure() {

                    }
                });
            }
        }
        // Runs on both branches, so the base class handles the event even while forwarding is
        // still waiting on the install callback.
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(final Context context, byte[] msg, final Bundle bundle) {
        // Payload messages are neither wrapped in an Intent nor forwarded; the method only returns
        // false.
        return false;
    }

    @Override
    public void onToken(final Context context, final String token, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("bundle", bundle);
        intent.putExtra("token", token);
        intent.putExtra("method", "onToken");
        if (null!=mWatcher){
            mWatcher.onReceive(context,intent);
        }else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (null!=user){
                AccountService.saveAccount(user.getToken(),user.getAccountName(),
                        user.getPassword(),user.getUserId(),true,user.getIs_perfect());
                // This overload takes no callback, so install completion is not observed; the
                // fixed delay below is the only wait.
                PushUtils.installPush(context, "", false);

                // Give the push installation time before forwarding
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        // Cancelling the Timer inside its own task ends its background thread
                        // after this single run, which fires 6000 ms after scheduling.
                        timer.cancel();
                        attachWatcher(PushDog.staticWatcher);
                        if (null!=mWatcher){
                            // The task captures the final context and intent, so the token reaches
                            // the watcher about six seconds after onToken has returned.
                            mWatcher.onReceive(context,intent);
                        }
                    }
                }, 6000);
            }
        }
    }

    @Override
    public void onPushState(final Context context, boolean pushState) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.Huawei);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("pushState", pushState );
        intent.putExtra("method", "onPushState");
        if (null!=mWatcher){
            mWatcher.onReceive(context,intent);
        }else {
            User user = UserCache.getCache().getLastestLoginUser();
            if (null!=user){
                AccountService.saveAccount(user.getToken(),user.getAccountName(),
                        user.getPassword(),user.getUserId(),true,user.getIs_perfect());
                // Same restore, install and delay fallback as onToken; a push state that arrives
                // while no user is cached is not forwarded.
                PushUtils.installPush(context, "", false);
                // Give the push installation time before forwarding
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        attachWatcher(PushDog.staticWatcher);
                        if (null!=mWatcher){
                            mWatcher.onReceive(context,intent);
                        }
                    }
                }, 6000);
            }
        }

    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        // Replaces any earlier watcher; passing null sends later callbacks down the fallback path
        // again.
        mWatcher = watcher;
    }
}
