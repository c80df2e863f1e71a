/*
 * Runs a React Native screen on top of PreLoadReactActivity and drives the logged-in setup around
 * it. Two seconds after onCreate, permissionHandler starts a runtime permission request through
 * EasyPermissions. Whether the permissions are granted or denied, the result ends in
 * initAfterPermission, which runs once per activity. That method starts the push-channel
 * heartbeat, the device SDK login, pending join-home dialogs, PushServiceManager and the camera
 * token request. Logout arrives through EventBus or an "exist_login" extra in onNewIntent, and
 * onDestroy cancels both handlers, the receiver and the EventBus subscription.
 */
package com.melteren.watermeter.family.device.activity.react_native;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.seldato.znwlsocketsdk.PushServiceManager;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.BindPushChannelId;
import com.melteren.watermeter.bean.GetYSCameraTokenRequestBean;
import com.melteren.watermeter.bean.GetYSCameraTokenResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.ExitLoginEvent;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.family.device.activity.product.camera.account.manager.AccountManager;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.react_native.preloadreact.PreLoadReactActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.videogo.openapi.EZOpenSDK;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyReactActivityTwo extends PreLoadReactActivity implements EasyPermissions.PermissionCallbacks {
    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Set by requestPermissionsWithTip and read by requirePermission and onPermissionsGranted; it
     * stays null until the first request, two seconds after onCreate.
     */
    public String[] permissions;

    private Context context;
    private ForceLogoutBroadcastReceiver forceLogoutReceiver;
    /**
     * Keeps initAfterPermission to one run, although the success path, the failure path and
     * EasyPermissions re-invoking requirePermission can each reach it.
     */
    private boolean initAfterPermissionDone;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyReactActivityTwo.class);
        context.startActivity(intent);
    }

    private String permissionTip;

    /**
     * Only message 1 is handled. It is posted once with a 2000 ms delay from onCreate and removed
     * in onDestroy, so a screen closed within two seconds never asks for permissions.
     */
    private Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                requestPermissionsIfNeeded();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.statubar_color).fitsSystemWindows(true).init();
        super.onCreate(savedInstanceState);

        MyApp.getInstance().addActivity(this);
        context = this;
        permissionHandler.sendEmptyMessageDelayed(1, 2000);

        // The check avoids a second registration, which EventBus rejects with an exception; this
        // registration is what lets exitLogIn receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        unRegisterForceLogoutBroadCast();
        // Both handlers use what 1; removing it stops the pending permission request and the
        // heartbeat, which would otherwise keep rescheduling itself after the activity is gone.
        permissionHandler.removeMessages(1);
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogIn(ExitLoginEvent exitLoginEvent) {
        MyApp.getInstance().logout();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A true "exist_login" extra logs out locally: the activity finishes, stored
            // preferences and the in-memory user are cleared, the SDK manager logs out and the
            // login screen opens.
            if (intent.getBooleanExtra("exist_login", false)) {
                finish();
                PrefsUtils.clearAll(context);
                MyApp.getInstance().setUserInfo((UserInfo) null);
                QualerixSdkManager.getInstance(context).logout();
                startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    @Override
    @Nullable
    protected String getMainComponentName() {
        // Same component name that MyReactActivity starts, so both activities render the same JS
        // entry component.
        return "mirunRN";
    }

    /**
     * 权限回调
     *
     * @param requestCode
     */
    public void RequestPermissionFail(int requestCode, List<String> list) {
        initAfterPermission();
    }

    public void RequestPermissionSuccess() {
        initAfterPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Initialisation runs first, so a denial never blocks the rest of the setup; the loop
        // below only builds the toast text.
        RequestPermissionFail(requestCode, perms);
        StringBuilder sb = new StringBuilder();
        // Each denied permission becomes a readable name, falling back to the raw permission
        // string, and each is followed by a comma. For example, CAMERA and RECORD_AUDIO give the
        // camera string, a comma, the record_audio string and a comma, which then fills the
        // get_permissions_failed format.
        if (0 != perms.size()) {
            for (String s : perms) {
                if (Manifest.permission.CAMERA.equals(s)) {
                    sb.append(getString(R.string.camera));
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(s)) {
                    sb.append(getString(R.string.location));
                } else if (Manifest.permission.READ_CONTACTS.equals(s)) {
                    sb.append(getString(R.string.read_contacts));
                } else if (Manifest.permission.RECORD_AUDIO.equals(s)) {
                    sb.append(getString(R.string.record_audio));
                } else if (Manifest.permission.READ_PHONE_STATE.equals(s)) {
                    sb.append(getString(R.string.phone_state));
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                    sb.append(getString(R.string.storage));
                } else if (Manifest.permission.READ_SMS.equals(s)) {
                    sb.append(getString(R.string.sms));
                } else {
                    sb.append(s);
                }
                sb.append(",");
            }
            LogUtils.logInfo("请求" + sb.toString() + "失败");
            ToastUtils.showToast(String.format(getString(R.string.get_permissions_failed), sb.toString()));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Success is reported only when the granted list is as long as the requested array, for
        // example 8 of 8; a partial grant such as 6 of 8 does nothing here.
        if (perms.size() == permissions.length) {
            LogUtils.logInfo("请求权限成功：" + perms.toString());
            RequestPermissionSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logInfo("permissions = " + permissions);
        // Forwarding lets EasyPermissions call onPermissionsGranted, onPermissionsDenied and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initAfterPermission() {
        if (initAfterPermissionDone) {
            return;
        }
        initAfterPermissionDone = true;
        //开启心跳
        refreshHandler.sendEmptyMessage(1);
        initDeviceSdks();
        showJoinHomeDialogs();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String pushRegistrationID = JPushInterface.getRegistrationID(this);
        // Starts the push service with the configured host, port 8812, the user id as text and the
        // registration ID; user info is read without a null check, so this path needs a logged-in
        // user.
        PushServiceManager.getInstance().start(context, UrlConfig.host, 8812, userInfo.getUserId() + "", pushRegistrationID);
        //获取萤石云
        requestYsCameraToken();

    }

    /**
     * Each message posts the registration ID and schedules the next one 180 * 1000 = 180000 ms
     * later, so binding repeats every three minutes until onDestroy removes message 1. Returning
     * false lets the Handler's own handleMessage run too.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bindPushChannelId();
            refreshHandler.sendEmptyMessageDelayed(1, 180 * 1000);
            return false;
        }
    });

    private void bindPushChannelId() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // With no user or a non-positive id, nothing is sent on this tick, but the loop keeps
        // running.
        if (null != userInfo && userInfo.getUserId() > 0) {
            String regId = JPushInterface.getRegistrationID(context);
            final BindPushChannelId bindPushChannelId = new BindPushChannelId();
            bindPushChannelId.setUserId(userInfo.getUserId());
            bindPushChannelId.setToken(userInfo.getToken());
            bindPushChannelId.setPushChannelId(regId);
            LogUtils.logError("极光 registrationID = " + regId);
            HttpUtil.postJsonTyped(UrlConfig.bindPushChannelIdUrl, bindPushChannelId.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean result) {
                    // A retCode of "0" counts as success; other codes and failures are ignored,
                    // and the next tick tries again.
                    if ("0".equals(result.getRetCode())) {
                        LogUtils.logError("绑定成功！！！");
                    }
                }

                @Override
                public void onResponse(String s) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    private void requestYsCameraToken() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetYSCameraTokenRequestBean getYSCameraTokenRequestBean = new GetYSCameraTokenRequestBean();
        getYSCameraTokenRequestBean.setToken(userInfo.getToken());
        getYSCameraTokenRequestBean.setUserId(userInfo.getUserId());
        getYSCameraTokenRequestBean.setBrandName("YingShi");
        HttpUtil.postJsonTyped(UrlConfig.getCameraTokenUrl, getYSCameraTokenRequestBean.toJsonString(),
                GetYSCameraTokenResultBean.class, new Callback2<GetYSCameraTokenResultBean>() {
                    @Override
                    public void onSuccess(GetYSCameraTokenResultBean getYSCameraTokenResult) {
                        // The SDK token is replaced only on retCode "0" with a non-null token;
                        // otherwise any earlier token stays.
                        if ("0".equals(getYSCameraTokenResult.getRetCode())) {
                            if (getYSCameraTokenResult.getToken() != null) {
                                //将accessToken传入SDK设参
                                EZOpenSDK.getInstance().setAccessToken(getYSCameraTokenResult.getToken());
                            }
                        }
                    }

                    @Override
                    public void onResponse(String s) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Reached only through initDeviceSdks, which the once-only flag limits to one call; the
     * unregister method skips a receiver that was never created.
     */
    private void registerForceLogoutBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.force_logout");
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, intentFilter);
    }


    private void showJoinHomeDialogs() {
        // Pending join-home requests are read as a map from preferences, and one dialog activity
        // is started for each non-null value.
        Map joinHomeMap = PrefsUtils.getMap(this, "map_key_join_home");
        if (null != joinHomeMap && joinHomeMap.size() > 0) {
            Collection<JoinHomePushBean> joinHomePushList = (Collection<JoinHomePushBean>) joinHomeMap.values();
            for (JoinHomePushBean bean : joinHomePushList) {
                if (null != bean) {
                    JoinHomeDialogActivity.start(this, bean);
                }
            }
        }

    }

    private void initDeviceSdks() {
        AccountManager.getInstance(MyReactActivityTwo.this).login();
        AccountManager.getInstance(MyReactActivityTwo.this).requestCurrentCountryCode();
        registerForceLogoutBroadCast();
    }

    private void unRegisterForceLogoutBroadCast() {
        if (forceLogoutReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 1 is granted.
     * hasPermissions then passes and success is reported, and the once-only flag keeps the setup
     * from repeating.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void requirePermission() {
        try {
            if (EasyPermissions.hasPermissions((Context) this, permissions)) {
                LogUtils.logInfo("已经获取权限：" + Arrays.toString(permissions));
                RequestPermissionSuccess();
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.my_app_name) + permissionTip,
                        PERMISSION_REQUEST_CODE, permissions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestPermissionsIfNeeded() {
        requestPermissionsWithTip(getString(R.string.openPermissionrequest), PERMISSIONS);
    }

    public void requestPermissionsWithTip(String permissionTip, String... permissions) {
        // Both fields must be set before requirePermission reads them, and they stay set for the
        // later check in onPermissionsGranted.
        this.permissions = permissions;
        this.permissionTip = permissionTip;
        requirePermission();
    }

    /**
     * Eight permissions are requested together; ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE are
     * normal permissions granted at install, and onPermissionsDenied has no readable name for
     * them.
     */
    public static String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
}
