/*
 * Receives MiPush callbacks and hands each to the shared PushWatcher as an Intent tagged XiaoMi.
 * Every callback fills in platform, type, the message under "msg" and its own name under "method",
 * then calls notifyReceived(). Clicked and arrived notifications are SYS_NOTIFYCATION;
 * pass-through messages and command or register results are PASS_BY.
 */
package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.PushType;
import com.velravik.push.listener.IWatcher;
import com.velravik.push.listener.PushWatcher;
import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import okhttp3.OkHttpClient;

public class XmPushReceiver  extends PushMessageReceiver implements IWatcher {
    final OkHttpClient client = new OkHttpClient();
    private String mRegId;
    private String mTopic;
    private String mAlias;
    protected PushWatcher mWatcher;
    public  XmPushReceiver() {
        super();
        // Copies PushDog.staticWatcher at construction, so it is null when the receiver is created
        // before register() in this process.
        attachWatcher(PushDog.staticWatcher);
    }

    /**
     * Forwards at once if a watcher is attached. Otherwise it restores the last logged-in account,
     * reinstalls push, and forwards only after installPush reports success.
     */
    public void notifyReceived(final Context context, final Intent intent) {
        if (null!=mWatcher){
            mWatcher.onReceive(context,intent);
        }else {
            User user = UserCache.getCache().getLastestLoginUser();
            // With no cached user the Intent is dropped.
            if (user!=null){
                AccountService.saveAccount(user.getToken(),user.getAccountName(),
                        user.getPassword(),user.getUserId(),true,user.getIs_perfect());
                PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                    @Override
                    public void onInstallSuccess() {
                        // Re-reads the static watcher after the install, so later callbacks on
                        // this receiver use it directly; if it is still null the Intent is
                        // dropped.
                        attachWatcher(PushDog.staticWatcher);
                        if (null!=mWatcher){
                            mWatcher.onReceive(context,intent);
                        }
                    }
                    // Failure drops the Intent without retry.
                    @Override
                    public void onInstallFailure() {
                    }
                });
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage message) {
        LogUtil.d("dog", "onReceivePassThroughMessage");
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.PASS_BY);
        intent.putExtra("msg",message);
        // The whole MiPushMessage travels in the Intent, so the watcher reads its content from
        // "msg".
        intent.putExtra("method", "onReceivePassThroughMessage");
        notifyReceived(context,intent);
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        // Clicks and arrivals share SYS_NOTIFYCATION and differ only in "method".
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("msg",message);
        intent.putExtra("method", "onNotificationMessageClicked");
        notifyReceived(context,intent);
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage message) {
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type", PushType.SYS_NOTIFYCATION);
        intent.putExtra("msg",message);
        intent.putExtra("method", "onNotificationMessageArrived");
        notifyReceived(context,intent);
    }

    @Override
    public void onCommandResult(final Context context, final MiPushCommandMessage message) {
        LogUtil.d("dog", "onCommandResult");
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type",PushType.PASS_BY);
        intent.putExtra("msg",message);
        intent.putExtra("method", "onCommandResult");
        notifyReceived(context,intent);
    }

    @Override
    public void onReceiveRegisterResult(final Context context, final MiPushCommandMessage message) {
        LogUtil.d("dog", "onReceiveRegisterResult");
        Intent intent = new Intent();
        intent.putExtra("push_platform", PushPlatform.XiaoMi);
        intent.putExtra("push_type",PushType.PASS_BY);
        intent.putExtra("msg",message);
        // Register results follow the same path as command results: both are PASS_BY and are told
        // apart by "method".
        intent.putExtra("method", "onReceiveRegisterResult");
        notifyReceived(context,intent);
    }


    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }


}
