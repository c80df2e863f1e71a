package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

public class AboutUSActivity extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so its delayed messages run on the main looper, the
     * same thread as the tap callbacks that change clickCount.
     */
    private Handler handler;


    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Set only on the first tap of a sequence, so every time window below is measured from that
     * first tap.
     */
    private long lastClickTime;
    /**
     * Taps since the last reset; it is set back to zero only when a window is exceeded.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_us, getString(R.string.aboutUs));
        showVersion();

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Reads clickCount when the message is delivered, not when it was posted. For
                // example, after three quick taps the message arrives 500 ms later; if a fourth
                // tap came first, the count is 4, no branch matches and nothing switches.
                if (clickCount == 3) {
                    UrlConfig.replaceBaseUrl("http://192.168.1.28:8080");
                    ToastUtils.showToast("切换到 张三服务器");
                    logoutToLogin();
                } else if (clickCount == 6) {
                    UrlConfig.replaceBaseUrl("http://api.example:8282");
                    ToastUtils.showToast("切换到 8282测试服务器");
                    logoutToLogin();
                } else if (clickCount == 8) {
                    UrlConfig.replaceBaseUrl("http://api.example:8285");
                    ToastUtils.showToast("切换到 8285正式服务器");
                    logoutToLogin();
                } else if (clickCount == 10) {
                    UrlConfig.replaceBaseUrl("http://api.example:8283");
                    ToastUtils.showToast("切换到 8283正式服务器");
                    logoutToLogin();
                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });

        TextView tvAgreement = findViewById(R.id.tv_user_agreement);
        if (tvAgreement != null) {
            String str = tvAgreement.getText().toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            // Offsets 0–4 and 7–11 must match where the two titles sit in the layout text; text
            // shorter than 11 characters would make setSpan throw.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#229fff")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            spannableStringBuilder.setSpan(new UserAgreementSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#229fff")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            spannableStringBuilder.setSpan(new PrivacyPolicySpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAgreement.setText(spannableStringBuilder);
            // Alpha 00 makes the pressed-span highlight fully transparent.
            tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
        }


    }

    private void logoutToLogin() {
        // Finishing first keeps this screen off the back stack of the restarted flow.
        finish();
        PrefsUtils.clearAll(mContext);
        // Together with clearing prefs, this drops both the stored and the in-memory user, so the
        // next screen starts logged out.
        MyApp.getInstance().setUserInfo((UserInfo) null);
        Intent intent;
        if (getResources().getBoolean(R.bool.use_rn)) {
            intent = new Intent(this, MyReactActivityTwo.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // Marks the launch for the target screen, which receives it as a boolean extra.
        intent.putExtra("exist_login", true);
        startActivity(intent);
    }

    @OnClick(R.id.tvVersion)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvVersion:
                // 切换服务器,需要debug版本
                if (LogUtils.debug) {
                    // Only the first tap of a sequence records the start time.
                    if (clickCount == 0) {
                        lastClickTime = System.currentTimeMillis();
                    }
                    clickCount++;
                    // The thresholds are 3 taps within 1 s, 6 within 2 s, 8 within 2.5 s and 10
                    // within 3 s. A tap count over its limit resets clickCount to zero, and the
                    // next tap starts a new sequence.
                    if (clickCount == 3) {
                        long timeInterval = System.currentTimeMillis() - lastClickTime;
                        if (timeInterval > 1000) {
                            clickCount = 0;
                        } else {
                            handler.sendEmptyMessageDelayed(0, 500);
                        }

                    }
                    if (clickCount == 6) {
                        // Cancels a message still pending from count 3, so a burst of six taps
                        // switches only once, to the count-6 server.
                        handler.removeMessages(0);
                        long timeInterval = System.currentTimeMillis() - lastClickTime;
                        if (timeInterval > 2000) {
                            clickCount = 0;
                        } else {
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    }
                    if (clickCount == 8) {
                        handler.removeMessages(0);
                        long timeInterval = System.currentTimeMillis() - lastClickTime;
                        if (timeInterval > 2500) {
                            clickCount = 0;
                        } else {
                            handler.sendEmptyMessageDelayed(0, 500);
                        }
                    }
                    if (clickCount == 10) {
                        handler.removeMessages(0);
                        long timeInterval = System.currentTimeMillis() - lastClickTime;
                        if (timeInterval > 3000) {
                            clickCount = 0;
                        } else {
                            // Waits longer here than the 500 ms used for the other counts.
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                }
                break;
        }
    }

    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void showVersion() {
        tvVersion.setText(getString(R.string.copyright) + getVersionName());

    }

    /**
     * 显示用户协议
     */
    public void showUserAgreementDialog() {
        String title = getString(R.string.user_agreement_title);
        String content = "";
        // The resource flag chooses between two agreement texts.
        if (getResources().getBoolean(R.bool.is_yzf)) {
            content = getString(R.string.user_agreement_yzf);
        } else {
            content = getString(R.string.user_agreement);
        }

        final InputDialog dialog = new InputDialog(mContext, true);
        dialog.show();
        dialog.showCancelButton();
        dialog.setTitleText(title);
        dialog.setMessageText(content);
        dialog.setButtonTexts(getString(R.string.agreement_disagree), getString(R.string.common_know));
        // Both buttons only dismiss; no choice is stored or reported.
        dialog.setSureListener(new InputDialog.SureListener() {
            @Override
            public void onSure(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new InputDialog.CancelListener() {
            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Overriding updateDrawState without calling super drops ClickableSpan's default underline and
     * leaves only the blue text colour.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            DateUtil.showUserAgreement(mContext);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#229fff"));//设置字体颜色
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Opens the privacy policy for text range 7–11.
            DateUtil.showPrivacyPolicy(mContext);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#229fff"));//设置字体颜色
        }
    }

}
