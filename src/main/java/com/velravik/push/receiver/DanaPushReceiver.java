package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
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

/**
 * Forwards Velravik push broadcasts to the shared watcher. If none exists, it restores the last
 * login and reinstalls push first.
 */
public class DanaPushReceiver extends BroadcastReceiver implements IWatcher {
    public  DanaPushReceiver() {
        super();
        // Copies the watcher at construction, which is null when no PushDog has registered.
        attachWatcher(PushDog.staticWatcher);
    }

    protected PushWatcher mWatcher;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if(intent!=null){
            // push_type is always overwritten with PASS_BY. push_platform defaults to Velravik only
            // when the sender set none.
            intent.putExtra("push_type", PushType.PASS_BY);
            if (intent.getSerializableExtra("push_platform")==null){
                intent.putExtra("push_platform", PushPlatform.Velravik);
            }
            LogUtil.d("dog",  intent.getSerializableExtra("push_platform")+" onReceive");
           if (null!=mWatcher){
               mWatcher.onReceive(context,intent);
           }else {
               // No watcher yet: restore the last logged-in account and reinstall push before forwarding
               User user = UserCache.getCache().getLastestLoginUser();
               // With no cached user, the intent is dropped.
               if (user!=null){
                   AccountService.saveAccount(user.getToken(),user.getAccountName(),
                           user.getPassword(),user.getUserId(),true,user.getIs_perfect());
                   PushUtils.installPush(context, "", true, new PushUtils.InstallCallback() {
                       @Override
                       public void onInstallSuccess() {
                           // The watcher is reread because the install should have set
                           // staticWatcher. If it is still null, or the install fails, the intent
                           // is dropped.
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
        }
    }

    @Override
    public void attachWatcher(PushWatcher watcher) {
        mWatcher = watcher;
    }

}
