/*
 * Runs a social login through ShareSDK and hands the result to an AuthListener on the main thread.
 * authorize looks up the platform named by setPlatformName, clears its stored account, turns off
 * SSO and requests the user's profile, which triggers authorization. The SDK listener forwards
 * only user-info actions as messages to a main-looper Handler, and handleMessage unpacks them into
 * onCancel, onError or onComplete. Both setters should be called before authorize: a null name
 * makes it return early, and the callback must be set before any result arrives.
 */
package com.melteren.watermeter.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

public class SocialLoginHelper implements Handler.Callback {

    /**
     * Message codes, one for each kind of SDK callback, which handleMessage switches on.
     */
    private final static int MSG_CANCEL = 1;
    private final static int MSG_ERROR = 2;
    private final static int MSG_COMPLETE = 3;
    private String platformName;
    private AuthListener callback;
    private Context appContext;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whichever thread the
     * SDK reports from.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }


    public void setCallback(AuthListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CANCEL:
                callback.onCancel();
                break;

            case MSG_ERROR: {
                Throwable throwable = (Throwable) msg.obj;
                String error = "caught error: " + throwable.getMessage();
                LogUtils.logInfo("登录失败----" + error);
                throwable.printStackTrace();
                callback.onError(error);
            }
            break;

            case MSG_COMPLETE: {
                // Completion packs platform and result map into a two-element array, in that
                // order, because a Message carries a single obj.
                Object[] objs = (Object[]) msg.obj;
                Platform platform = (Platform) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                int action = msg.arg2;
                callback.onComplete(platform, res);
            }
            break;
        }

        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage also runs.
        return false;
    }


    public void authorize(Context context) {
        this.appContext = context.getApplicationContext();
        if (platformName == null) {
            return;
        }

        Platform plat = ShareSDK.getPlatform(platformName);
        if (plat == null) {
            return;
        }
        // Clearing the stored account first means a previous login is not reused.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        if (plat.isClientValid()) {
            LogUtils.logInfo("存在客户端");
        } else {
            // A missing client only produces a toast for WeChat; authorization still proceeds for
            // every platform.
            if (Wechat.NAME.equals(plat.getName())) {
                ToastUtils.showToast(context.getString(R.string.pleaseInstallWechat));
            }
            LogUtils.logInfo("客户端不存在");
        }
        if (plat.isAuthValid()) {
            //已经授权
            ToastUtils.showToast(context.getString(R.string.hasAuth));
            return;
        }
        //不使用SSO授权，设置为false可以显示授权页面
        plat.SSOSetting(false);
        //设置授权之后的回调
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.logInfo("onCancel----" + "");
                // Only user-info actions are forwarded; any other action reaches no AuthListener
                // callback.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_CANCEL;
                    msg.arg2 = action;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                LogUtils.logInfo("onComplete----" + "");
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_COMPLETE;
                    msg.arg2 = action;
                    msg.obj = new Object[]{platform, res};
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action,
                                Throwable t) {
                LogUtils.logInfo("onError----" + t.getMessage());
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                t.printStackTrace();
            }
        });
        //获取用户信息，其中会进行授权
        plat.showUser(null);
    }

}
