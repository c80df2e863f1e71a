/*
 * Runs a three-step curtain installation guide, where each step is a new instance of this activity
 * launched with a step number and a device id. initView reads both extras and shows only the
 * buttons and highlighted tip text for that step. The Next button opens the following step, while
 * the orientation popup and the clear button send control requests over HTTP for the stored device
 * id. The Finish button posts an EventBus event that each open instance, registered in onCreate,
 * receives on the main thread, so all the stacked step screens close together.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CurtainControlRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishCurtainSettingPageEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurtainSettingActivity extends BaseActivity {
    private static final String ACTION_ID_KEY = "action_id";
    private static final String DEVICE_ID_KEY = "device_id";
    /**
     * Step numbers passed through the intent extra; STEP_ONE is public and also used as the
     * default when the extra is missing.
     */
    private static final int STEP_TWO = 2;
    private static final int STEP_THREE = 3;
    public static final int STEP_ONE = 1;

    @BindView(R.id.tv_set_orientation)
    TextView mSetOrientationView;
    @BindView(R.id.tv_clear)
    TextView mClearView;

    @BindView(R.id.btn_set_orientation)
    TextView mSetOrientationButton;
    @BindView(R.id.btn_clear)
    TextView mClearButton;
    @BindView(R.id.btn_next)
    TextView mNextButton;
    @BindView(R.id.btn_finish)
    TextView mFinishButton;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;


    private int actionId = STEP_ONE;
    /**
     * Stays 0 when the launching intent carries no device id, and 0 is then sent in every control
     * request.
     */
    private long deviceId = 0;
    private PopupWindow popupWindow;

    private void initView() {
        actionId = getIntent().getIntExtra(ACTION_ID_KEY, STEP_ONE);
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0);

        // Step one only makes the Next button visible; any other step number matches none of these
        // branches and changes no visibility or tip text.
        if (actionId == STEP_ONE) {
            mNextButton.setVisibility(View.VISIBLE);
        } else if (actionId == STEP_TWO) {
            mSetOrientationButton.setVisibility(View.VISIBLE);
            mNextButton.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.curtain_setting_tips_three));
            try {
                // The phrase to highlight is used as a regular expression, so any regex
                // metacharacters in the string resource change what matches; an invalid pattern is
                // caught below and the tip is shown without colour.
                Pattern pattern= Pattern.compile(getString(R.string.set_pathway_direction));
                Matcher mchMatcher=pattern.matcher(spannableString);
                // Colours every occurrence of the phrase; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // later inserted at either edge uncoloured.
                while(mchMatcher.find()) {
                    int b = mchMatcher.start();
                    int e = mchMatcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_normal)), b, e,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSetOrientationView.setText(spannableString);
        } else if (actionId == STEP_THREE) {
            mClearButton.setVisibility(View.VISIBLE);
            mFinishButton.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.curtain_setting_tips_four));
            try {
                // Same highlighting as step two, here on the clear-route phrase inside the
                // step-three tip.
                Pattern pattern= Pattern.compile(getString(R.string.clear_route));
                Matcher mchMatcher=pattern.matcher(spannableString);
                while(mchMatcher.find()) {
                    int b = mchMatcher.start();
                    int e = mchMatcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_normal)), b, e,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mClearView.setText(spannableString);
        }
    }

    @OnClick({R.id.btn_set_orientation, R.id.btn_clear, R.id.btn_next, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_orientation:
                showSetOrientationPopup();
                break;
            case R.id.btn_clear:
                // Sends a request with only clearPos set to 0; command, level and polarity are
                // left unset.
                sendCommand(null, null, 0, null);
                break;
            case R.id.btn_next:
                // On step three Next does nothing; that step shows Finish instead.
                if (actionId == STEP_ONE) {
                    // Starts a fresh instance for the next step without finishing this one, so
                    // earlier steps stay on the back stack until the finish event closes them.
                    start(this, STEP_TWO, deviceId);
                } else if (actionId == STEP_TWO) {
                    start(this, STEP_THREE, deviceId);
                }
                break;
            case R.id.btn_finish:
                // Every registered instance of this screen handles the event in finishSelf,
                // closing the whole guide at once.
                EventBus.getDefault().post(new FinishCurtainSettingPageEvent());
                break;
        }
    }

    private void showSetOrientationPopup() {
        // Kept in a field so the option listeners below can dismiss the same popup after sending.
        popupWindow = PopupWindowUtils.showCustomPopup(this, mRootView, R.layout.popup_curtain_set_orientation, new PopupWindowUtils.PopupButtonBinder() {
            @Override
            public void setButtonListeners(View popupView) {
                TextView mForwardView = (TextView) popupView.findViewById(R.id.tv_forward);
                TextView mBackwardView = (TextView) popupView.findViewById(R.id.tv_backward);
                mForwardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forward sends setPolarity 0 and backward sends 1; only polarity is set
                        // in either request.
                        sendCommand(null, null, null, 0);
                        popupWindow.dismiss();
                    }
                });
                mBackwardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCommand(null, null, null, 1);
                        popupWindow.dismiss();
                    }
                });
            }
        });
        // Dims the activity window to 0.8 alpha while the popup is shown.
        PopupWindowUtils.setWindowAlpha(this, 0.8f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishCurtainSettingPageEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_setting);
        // Stores the binder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.install_guide));
        initView();
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Launches a new step screen with the given step number and device id, then tears down the
     * ImmersionBar state of the calling activity.
     */
    public static void start(Activity activity, int actionId, long deviceId) {
        final Intent intent = new Intent(activity, CurtainSettingActivity.class);
        intent.putExtra(ACTION_ID_KEY, actionId);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        activity.startActivity(intent);
        ImmersionBar.with(activity).destroy();
    }

    // Only the non-null arguments are set on the request.
    protected void sendCommand(Integer command, Integer curtainLevel, Integer clearPos, Integer setPolarity) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        CurtainControlRequestBean requestBean = new CurtainControlRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);

        if (command != null) {
            requestBean.setCommand(command);
        }
        if (curtainLevel != null) {
            requestBean.setCurtainLevel(curtainLevel);
        }
        if (clearPos != null) {
            requestBean.setClearPos(clearPos);
        }
        if (setPolarity != null) {
            requestBean.setSetPolarity(setPolarity);
        }
        HttpUtil.postJsonTyped(UrlConfig.smartCurtainControlUrl, requestBean.toJsonString(),
                BaseResultBean.class, new Callback2<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean resultBean) {
                        // Only a retCode of "0" counts as success; otherwise the server's message
                        // is shown.
                        if ("0".equals(resultBean.getRetCode())) {
                            ToastUtils.showToast(getString(R.string.cmd_send_successfully));
                        } else {
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String string) {
                        // A raw string response is treated as a failed send, the same as
                        // onFailure.
                        ToastUtils.showToast(getString(R.string.cmd_send_failed));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(getString(R.string.cmd_send_failed));
                    }
                });


    }
}
