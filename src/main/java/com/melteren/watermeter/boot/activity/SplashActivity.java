/*
 * Decides where the app goes at startup, after an optional user-agreement step. onCreate builds a
 * Handler whose message codes pick the destination: 0 guide, 1 login, 2 home, 3 the React Native
 * screen. It then either runs initData directly or, for the chongwang and yzf builds without prior
 * acceptance, shows the agreement dialog first. initData chooses the code from the saved token,
 * the first-launch flag and the saved server address, and posts it with a delay. When the home
 * path preloads React Native, the splash stays open until an RNPreloadFinishedEvent arrives and
 * posts code 3.
 */
package com.melteren.watermeter.boot.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.RNPreloadFinishedEvent;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.family.device.activity.react_native.preloadreact.PreLoadViewCache;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.DeviceUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.user.activity.LoginActivity;
import com.mob.MobSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity implements BaseActivity.PermissionCallback
{
    /**
     * Read with a default of true, so it holds until GuideActivity stores false when the user
     * leaves the guide.
     */
    public static final String FIRST_LAUNCHER_KEY = "firstLauncher";
    /**
     * Requested together with the first showing of the agreement dialog; the permission result
     * callbacks below do nothing with the outcome.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE//写存储卡
    };
    /**
     * Created in onCreate before initData can run, since every navigation path in initData posts a
     * message to it.
     */
    private Handler handler;

    private void initData()
    {
        // Marks the agreement as accepted under the same names onCreate reads, so the dialog is
        // skipped on the next launch. Both dialog "continue" buttons and the no-dialog path reach
        // here, so acceptance is recorded on each route into the app.
        PrefsUtils.putBoolean(this,"useragreement_chongwang","useragreement_chongwang",true);
        // Example: with no saved token on a first launch, the flag defaults to true, so code 0
        // opens the guide after 1.5 s; once the guide has been left, it reads false and code 1
        // opens login.
        if (TextUtils.isEmpty(PrefsUtils.getString(SplashActivity.this, "token"))) {
            // The guide comes first until the user has left it once.
            handler.sendEmptyMessageDelayed(PrefsUtils.getBoolean(this, FIRST_LAUNCHER_KEY, true) ? 0 : 1, 1500);
        } else {
            String oldServiceName = PrefsUtils.getString(SplashActivity.this, "serviceName", "");
                //如果和打包的baseurl一致

                MyApp app = MyApp.getInstance();
                // The session is kept only if it was saved against the same server address this
                // build uses. Otherwise all stored preferences are cleared and a fresh UserInfo
                // replaces the current one before going to login.
                boolean isDemo = UrlConfig.baseUrl.equals(oldServiceName);

                if (isDemo) {
                    UserInfo userInfo = app.getUserInfo();
                    // -1 is treated as no device, so those values are not written into the user
                    // info.
                    long lastDeviceId = userInfo.getDeviceId();
                    int lastDeviceType = userInfo.getDeviceType();
                    //更新userInfo中的设备数据
                    if (lastDeviceId != -1L) {
                        userInfo.setDeviceId(lastDeviceId);
                    }
                    if (lastDeviceType != -1) {
                        userInfo.setDeviceType(lastDeviceType);
                    }
                    LogUtils.logInfo("SplashActivity userInfo = " + userInfo.toJsonString());
                    // The home route waits 1 s, shorter than the 1.5 s used for guide and login.
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    PrefsUtils.clearAll(SplashActivity.this);
                    app.setUserInfo(new UserInfo());
                    handler.sendEmptyMessageDelayed(1, 1500);
                }
        }
    }

    private void requestStoragePermission(){
            requestPermission(getString(R.string.openPermissionrequest), this, storagePermissions);
    }

    /**
     * Controller builds open the controller screen at once. Otherwise, with React Native enabled,
     * only the preload starts and its callback is empty: the splash stays visible until
     * onRNPreloadFinished posts code 3. Without React Native, MainActivity opens directly.
     */
    private void navigateToHome(){
        if (getResources().getBoolean(R.bool.is_controller)) {
            startActivity(new Intent(SplashActivity.this, ControllerMainActivity.class));
            finish();
        } else {
            if (getResources().getBoolean(R.bool.use_rn)) {
                PreLoadViewCache.preload(this, "mirunRN", new PreLoadViewCache.LoadCallback() {
                    @Override
                    public void onLoaded() {
                    }
                });
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    /**
     * 显示用户协议
     */
    public void showAgreementDialog() {

        // The span offsets below index into this exact string, so 107–113 and 114–120 must cover
        // the two link phrases; if the text is shorter than 120 characters, setSpan throws.
        String userAgreeMent = getResources().getString(R.string.user_agreement_for_all);

        final InputDialog dialog = new InputDialog(this, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.user_agreement_title));
        dialog.setMessageText(userAgreeMent);
        dialog.setCancelable(false);
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.agreement_disagree),
                getString(R.string.agreement_and_continue));

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(userAgreeMent);
        //设置文本“用户使用协议”的颜色
        ForegroundColorSpan spanColorUser = new ForegroundColorSpan(Color.parseColor("#229fff"));
        spanBuilder.setSpan(spanColorUser, 107, 113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod delivers touches to the ClickableSpans; without it, the phrases would
        // be coloured but not clickable.
        dialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击文本“用户使用协议”跳转
        UserAgreementSpan userAgreeMentClick = new UserAgreementSpan();
        spanBuilder.setSpan(userAgreeMentClick, 107, 113, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文本“隐私政策”的颜色
        ForegroundColorSpan spanColorPrivacy = new ForegroundColorSpan(Color.parseColor("#229fff"));
        spanBuilder.setSpan(spanColorPrivacy, 114, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击文本“隐私政策”跳转
        PrivacyPolicySpan privcySpan = new PrivacyPolicySpan();
        spanBuilder.setSpan(privcySpan, 114, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getMessageView().setText(spanBuilder);

        // A fully transparent highlight hides the background flash a tapped link would otherwise
        // show.
        dialog.getMessageView().setHighlightColor(Color.parseColor("#00ffffff"));

        dialog.setSureListener(new InputDialog.SureListener() {
            @Override
            public void onSure(View v) {
                // Accepting runs the normal startup routing, which also stores the acceptance.
                initData();
                dialog.dismiss();
            }
        });

        dialog.setCancelListener(new InputDialog.CancelListener() {
            @Override
            public void onCancel(View v) {
                // Declining does not close the app yet; a second dialog explains that agreement is
                // required.
                showAgreementDeclineDialog();
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回键事件处理
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed, so this non-cancelable dialog can only be left through its
                    // two buttons.
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * updateDrawState sets only the colour and does not call the base method, so the link is drawn
     * without the default underline.
     */
    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            DateUtil.showPrivacyPolicy(mContext);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#229fff"));
        }
    }
    /**
     * Drawn the same way as PrivacyPolicySpan; only the page opened on click differs.
     */
    private class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            DateUtil.showUserAgreement(mContext);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#229fff"));
        }
    }

    /**
     * 再次拒绝协议
     */
    public void showAgreementDeclineDialog() {

        InputDialog dialog = new InputDialog(this, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.user_agreement_title));
        dialog.setMessageText(getString(R.string.need_agreement_message));
        dialog.setCancelable(false);
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.agreement_disagree),
                getString(R.string.agreement_and_continue));
        dialog.setSureListener(new InputDialog.SureListener() {
            @Override
            public void onSure(View v) {
                initData();
                dialog.dismiss();
            }
        });

        dialog.setCancelListener(new InputDialog.CancelListener() {
            @Override
            public void onCancel(View v) {
                dialog.dismiss();
                // A second refusal closes the splash without opening any other screen.
                finish();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回键事件处理
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Unless the build hides Bluetooth prompts, the app-wide adapter, when present, is asked
        // to turn on.
        if(!getResources().getBoolean(R.bool.hide_ble_open_tips)) {
            BluetoothAdapter adapter = MyApp.getInstance().getBluetoothAdapter();
            if (adapter != null && !adapter.enable()) {
                adapter.enable();
            }
        }

        MobSDK.init(SplashActivity.this, getResources().getString(R.string.mobAppKey, ""), getResources().getString(R.string.mobAppSecret, ""));
        LogUtils.logInfo("deviceBrand = " + DeviceUtils.getDeviceBrand());

        //获取屏幕的分辨率
        LogUtils.logInfo("分辨率 = " + DensityUtil2.getScreenWidth(this) + ", " + DensityUtil2.getScreenHeight((Context) this));

        // Returning false passes the message on to the Handler's own handleMessage, which does
        // nothing here; codes other than 0–3 are ignored.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                        finish();
                        break;
                    case 2:
                        navigateToHome();
                        break;
                    case 1:
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 3:
                        //RN页面加载完成
                        MyReactActivityTwo.startActivity(SplashActivity.this);
                        finish();
                        break;
                }
                return false;
            }
        });


        // Registration lets onRNPreloadFinished receive the preload event; the check avoids
        // registering this instance twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        final boolean agreementAccepted = PrefsUtils.getBoolean(this, "useragreement_chongwang", "useragreement_chongwang", false);
        // Only the chongwang and yzf builds require the agreement; other builds route immediately.
        if (getResources().getBoolean(R.bool.is_chongwang)||getResources().getBoolean(R.bool.is_yzf)){

            if (agreementAccepted){
                initData();
            }else {
                showAgreementDialog();
                // The permission request runs alongside the dialog and does not affect which
                // screen opens next.
                requestStoragePermission();
            }
        }else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed navigation messages, so a destroyed splash cannot start another
        // screen 1–1.5 s later.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void RequestPermissionSuccess() {

    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissions) {
    }


    /**
     * react native预加载滚动首页完成
     * @param event
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onRNPreloadFinished(RNPreloadFinishedEvent event){
        // Uses the same handler as the other destinations; code 3 opens the React Native screen
        // and closes the splash.
        handler.sendEmptyMessage(3);
    }

}
