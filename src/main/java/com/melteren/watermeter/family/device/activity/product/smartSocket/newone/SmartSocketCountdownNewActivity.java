/*
 * Shows a countdown screen for the smart socket in the user's session and keeps the on-screen
 * timer in step with the server. On creation it reads the current remaining time from the server
 * and shows it in the countdown view. Tapping a preset or entering a custom value only previews a
 * duration in whole minutes. The start button then posts that duration, or, when its label reads
 * stop, deletes the running countdown. The button label acts as the running flag, and socket
 * status events update the power state passed to every countdown view call.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownView;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateCoutdownEvent;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceCountdownBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketCountdownNewActivity extends BaseActivity {
    private static final String DEVICE_STATUS_KEY = "device_status";
    private static final String DEVICE_TYPE_KEY = "device_type";
    @BindView(R.id.tvOneMin)
    TextView tvOneMin;
    @BindView(R.id.tvThreeMin)
    TextView tvThreeMin;
    @BindView(R.id.tvFiveMin)
    TextView tvFiveMin;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.diver)
    View diver;
    private UserInfo userInfo;
    /**
     * Chosen duration in minutes; 0 means nothing has been picked yet, which the start button
     * rejects. Set by the preset buttons or the custom dialog, and never cleared after a start or
     * stop.
     */
    private int selectedMinutes;
    /**
     * Socket power state handed to the countdown view with every call: 0 means off, 1 means on.
     * Seeded from the launch extra and later overwritten by matching status events.
     */
    private int deviceStatus = 0;
    /**
     * Stays -1 when launched without the extra. Status events are matched by the device id.
     */
    private int deviceType;

    /**
     * userInfo must be loaded before fetchCountdownStatus, because the request reads the token,
     * user id and device id from it.
     */
    private void init(){
        userInfo = MyApp.getInstance().getUserInfo();
        deviceStatus = getIntent().getIntExtra(DEVICE_STATUS_KEY, 0);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        fetchCountdownStatus();
    }

    /**
     * Asks for a custom duration in minutes and accepts only values from 1 to 60. A valid value
     * only previews the timer; nothing is sent until the start button is pressed.
     */
    private void showCustomTimeDialog(){
        InputDialog2 dialog = new InputDialog2(mContext, false);
        dialog.show();
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.setTitleText(getString(R.string.please_input_count_down_m));
        dialog.hideMessage();
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setInputConfigWithLength(2, 1, 2);
        dialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View view, String text) {
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(getString(R.string.please_input_time));
                }else {
                    // Stays -1 when the text is not a valid integer, so unparsable input falls
                    // into the same "enter a valid time" toast as zero. For example, "0" shows
                    // that toast and "75" shows the over-60 message.
                    int minutes = -1;
                    try {
                        minutes = Integer.parseInt(text);
                    } catch (Exception e) {}
                    if (minutes <= 0) {
                        ToastUtils.show(getString(R.string.please_input_right_time));
                        return;
                    }
                    if (minutes > 60) {
                        ToastUtils.show(getString(R.string.time_can_not_over_60_m));
                        return;
                    }
                    // Hides the soft keyboard before dismissing, so it does not stay open over the
                    // activity.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    selectedMinutes = minutes;
                    // Converts minutes to seconds for the view: entering "5" previews 300.
                    countdownView.playEntranceAnimation(minutes * 60, deviceStatus);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the chosen duration to the server. The request sends whole minutes in totalTime, while
     * the view is given seconds, so 3 minutes starts the on-screen timer at 180.
     */
    public void startCountdown(final int minutes){
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("token", userInfo.getToken());
        postParams.put("userId", userInfo.getUserId());
        postParams.put("version", "1.0.0");
        postParams.put("language", MyApp.getInstance().getLanguage());
        postParams.put("deviceId", userInfo.getDeviceId());
        postParams.put("totalTime", minutes);
        Callback2<BaseResultBean> callback2 = new Callback2<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean bean) {
                // A retCode of "0" means success; any other code shows the server's message and
                // leaves the view and button unchanged.
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(getString(R.string.setSuccess));
                    countdownView.startCountdown(minutes * 60, deviceStatus);
                    // This event also reaches onCoutDownFinished in this activity, which changes
                    // the button only when the event reports finished.
                    EventBus.getDefault().post(new UpdateCoutdownEvent());
                    // Switching the label to stop is what makes the next press of btnStart call
                    // stopCountdown instead of starting again.
                    updateStartButton(true);
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String string) {
            }

            @Override
            public void onFailure(String error) {
            }
        };
        HttpUtil.postMap(UrlConfig.addSmartDeviceCountdownUrl, postParams, callback2);
    }

    /**
     * Deletes the device's countdown on the server. It sends no duration, only the same session
     * fields as the other requests.
     */
    public void stopCountdown(){
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("token", userInfo.getToken());
        postParams.put("userId", userInfo.getUserId());
        postParams.put("version", "1.0.0");
        postParams.put("language", MyApp.getInstance().getLanguage());
        postParams.put("deviceId", userInfo.getDeviceId());
        Callback2<BaseResultBean> callback2 = new Callback2<BaseResultBean>() {

            @Override
            public void onSuccess(BaseResultBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(getString(R.string.operate_successfully));
                    // Restarting the view at 0 seconds clears the displayed timer.
                    countdownView.startCountdown(0, deviceStatus);
                    EventBus.getDefault().post(new UpdateCoutdownEvent());
                    updateStartButton(false);
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String string) {
            }

            @Override
            public void onFailure(String error) {
            }
        };
        HttpUtil.postMap(UrlConfig.deleteSmartDeviceCountdownUrl, postParams, callback2);
    }

    /**
     * Reads the time still left on the device's countdown so that reopening the screen resumes it.
     * Unlike the other two requests, it sends no language field.
     */
    public void fetchCountdownStatus(){
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("token", userInfo.getToken());
        postParams.put("userId", userInfo.getUserId());
        postParams.put("version", "1.0.0");
        postParams.put("deviceId", userInfo.getDeviceId());
        Callback2<DeviceCountdownBean> callback2 = new Callback2<DeviceCountdownBean>() {

            @Override
            public void onSuccess(DeviceCountdownBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    // remainTime goes to the view unchanged, both to animate it in and to start
                    // ticking. It is not multiplied by 60 as the minute values are elsewhere.
                    countdownView.playEntranceAnimation(bean.getRemainTime(), deviceStatus);
                    countdownView.startCountdown(bean.getRemainTime(), deviceStatus);
                    // A positive remaining time means a countdown is running, so the button offers
                    // stop; zero or less offers start.
                    if (bean.getRemainTime() > 0) {
                        updateStartButton(true);
                    }else {
                        updateStartButton(false);
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String string) {
            }

            @Override
            public void onFailure(String error) {
            }
        };
        HttpUtil.postMap(UrlConfig.getSmartDeviceCountdownUrl, postParams, callback2);
    }

    /**
     * Preset taps only set selectedMinutes and preview it; the request is sent only from btnStart.
     */
    @OnClick({R.id.tvOneMin, R.id.tvThreeMin, R.id.tvFiveMin, R.id.tvCustom, R.id.btnStart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOneMin:
                selectedMinutes = 1;
                countdownView.playEntranceAnimation(selectedMinutes * 60, deviceStatus);
                break;
            case R.id.tvThreeMin:
                selectedMinutes = 3;
                countdownView.playEntranceAnimation(selectedMinutes * 60, deviceStatus);
                break;
            case R.id.tvFiveMin:
                selectedMinutes = 5;
                countdownView.playEntranceAnimation(selectedMinutes * 60, deviceStatus);
                break;
            case R.id.tvCustom:
                showCustomTimeDialog();
                break;
            case R.id.btnStart:
                // The mode comes from the visible label, which updateStartButton sets. A running
                // countdown is stopped even if no duration has been selected on this screen.
                if (getString(R.string.stop).equals(btnStart.getText().toString())) {
                    stopCountdown();
                    return;
                }
                if (selectedMinutes == 0) {
                    ToastUtils.show(getString(R.string.please_input_count_down_first));
                    return;
                }
                startCountdown(selectedMinutes);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_contdown_new);
        // Binding must happen before init, because the request callbacks write to countdownView
        // and btnStart.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_countdown, getString(R.string.count_down));
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true)
                .init();
        // mTitleView, mTitleName and imgBack come from BaseActivity, presumably set up by
        // setNormalTitleView. The null checks skip recolouring when a title view is absent.
        View mTitleView = this.mTitleView;
        if (mTitleView != null) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        diver.setVisibility(View.GONE);
        TextView mTitleName = this.mTitleName;
        if (mTitleName != null) {
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }
        imgBack.setImageResource(R.mipmap.ic_back_two);
        // Runs before EventBus registration, so status events posted before this point are not
        // received.
        init();
        // The isRegistered check avoids registering twice, since EventBus does not allow a
        // subscriber to be registered more than once.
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
        // Stops the view's animation so it does not keep running after the screen is gone.
        if (null != countdownView) {
            countdownView.stopAnimation();
        }
    }

    /**
     * Delivered on the main thread, so it can change the button text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoutDownFinished(UpdateCoutdownEvent event){
        if (null == event) {
            return;
        }
        // Only a finished countdown resets the button to start; other events of this type leave it
        // as it is.
        if (event.isFinished()) {
            updateStartButton(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel deviceStatusUpdateModel){
        if (null == deviceStatusUpdateModel) {
            return;
        }
        // Events for other devices are ignored. Every status other than the power-off text counts
        // as on, and it affects only calls to the countdown view made afterwards.
        if (deviceStatusUpdateModel.getDeviceId() == userInfo.getDeviceId()) {
            String status = deviceStatusUpdateModel.getCurrentStatus();
            if ("插座电源关闭".equals(status)) { //切换为插座电源关闭
                deviceStatus = 0;
            }else { //其他情况都当做开启
                deviceStatus = 1;
            }
        }
    }

    /**
     * Entry point for other screens: it passes the socket's current power state and device type as
     * extras, which init reads back.
     */
    public static void launch(Context context, int deviceStatus, int deviceType) {
        Intent intent = new Intent(context, SmartSocketCountdownNewActivity.class);
        intent.putExtra(DEVICE_STATUS_KEY, deviceStatus);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    /**
     * The label written here is the only state the start button checks, so start and stop must go
     * through this method for the button to switch mode correctly.
     */
    private void updateStartButton(boolean isStarting) {
        if (isStarting) {
            btnStart.setText(getString(R.string.stop));
        }else {
            btnStart.setText(getString(R.string.common_start));
        }
    }
}
