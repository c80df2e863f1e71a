/*
 * Lets the user pick a countdown length for a smart socket, previews it on a CountdownView and
 * sends it to the server. On creation it reads the user info and the device status and type from
 * the intent, then asks the server for any remaining countdown, which it animates in and starts.
 * The preset taps (1, 3 or 5 minutes) and the custom dialog (1 to 60 minutes) set countdownMinutes
 * and play only the entrance animation. The start button posts countdownMinutes and starts the
 * running countdown once the server answers with retCode "0". An EventBus subscription keeps
 * deviceStatus current, and every CountdownView call receives it.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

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
import com.melteren.watermeter.family.device.activity.product.bean.DeviceCountdownBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 智能插座定时
 */

public class SmartSocketCountdownActivity extends BaseActivity {
    /**
     * Intent extra keys: start writes them and init reads them, so the two must stay in step.
     */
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
    /**
     * Set in init; its token, user id and device id go into every request, so init must run before
     * loadCountdownStatus or sendCountdown.
     */
    private UserInfo userInfo;
    private int deviceType;
    /**
     * Starts from the intent extra (0 if absent) and is then switched between 0 and 1 by
     * onStatusChanged; it is passed to every CountdownView call.
     */
    private int deviceStatus = 0;
    /**
     * Minutes currently chosen; 0 means nothing has been picked and blocks the start button. It is
     * not reset after a send, so pressing start again resends the same value.
     */
    private int countdownMinutes;

    /**
     * Reads the intent and requests the current countdown; it must run after binding because the
     * request callback uses countdownView. A missing device type becomes -1.
     */
    private void init() {
        userInfo = MyApp.getInstance().getUserInfo();
        deviceStatus = getIntent().getIntExtra(DEVICE_STATUS_KEY, 0);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        loadCountdownStatus();
    }

    /**
     * The dialog stays open on invalid input and shows a toast; it is dismissed only when a value
     * from 1 to 60 is accepted.
     */
    private void showCustomTimeDialog() {
        InputDialog2 countdownDialog = new InputDialog2(mContext, false);
        countdownDialog.show();
        countdownDialog.setMessageGravity(Gravity.CENTER);
        countdownDialog.setTitleText(getString(R.string.please_input_count_down_m));
        countdownDialog.hideMessage();
        countdownDialog.showCancelButton();
        countdownDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        countdownDialog.setInputConfigWithLength(InputType.TYPE_CLASS_NUMBER, 1, 2);
        countdownDialog.setInputListener(new InputDialog2.InputListener() {
            @Override
            public void onInput(View dialogView, String inputMsg) {
                if (TextUtils.isEmpty(inputMsg)) {
                    ToastUtils.showToast(getString(R.string.please_input_time));
                } else {
                    // -1 is the fallback when parsing fails, so bad text lands in the "<= 0"
                    // branch: "0" or unparsable text gives the wrong-time toast, "61" gives the
                    // over-60 toast, "45" is accepted.
                    int inputMinute = -1;
                    try {
                        inputMinute = Integer.parseInt(inputMsg);
                    } catch (Exception e) {

                    }
                    if (inputMinute <= 0) {
                        ToastUtils.showToast(getString(R.string.please_input_right_time));
                    } else if (inputMinute > 60){
                        ToastUtils.showToast(getString(R.string.time_can_not_over_60_m));
                    } else {
                        // Hides the soft keyboard through the dialog view's window token before
                        // the dialog goes away.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
                        countdownMinutes = inputMinute;
                        // Minutes become seconds for the view, e.g. 45 gives 2700; this is only a
                        // preview and nothing is sent until start is pressed.
                        countdownView.playEntranceAnimation(inputMinute * 60, deviceStatus);
                        countdownDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Posts totalTime in minutes; only on retCode "0" does it start the view with minutes * 60
     * seconds. Other codes show the server message, and failures show nothing. minutes is final so
     * the callback can use it.
     */
    public void sendCountdown(final int minutes) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());
        paramsMap.put("totalTime", minutes);

        HttpUtil.postMap(UrlConfig.addSmartDeviceCountdownUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean model) {
                if ("0".equals(model.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.setSuccess));
                    //请求成功后，开始倒计时动画
                    countdownView.startCountdown(minutes * 60, deviceStatus);
                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Fetches the device's remaining countdown. On retCode "0" the remaining time goes unchanged
     * into the same view methods that elsewhere receive minutes * 60, so it is treated as seconds.
     */
    public void loadCountdownStatus() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", userInfo.getDeviceId());

        HttpUtil.postMap(UrlConfig.getSmartDeviceCountdownUrl, paramsMap, new Callback2<DeviceCountdownBean>() {
            @Override
            public void onSuccess(DeviceCountdownBean model) {
                if ("0".equals(model.getRetCode())) {
                    // Entrance animation first, then the running countdown: the same order as a
                    // preset tap followed by a successful send.
                    countdownView.playEntranceAnimation(model.getRemainTime(), deviceStatus);
                    countdownView.startCountdown(model.getRemainTime(), deviceStatus);
                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Preset taps overwrite countdownMinutes, so the last choice before start is the one sent.
     */
    @OnClick({R.id.btnStart, R.id.tvCustom, R.id.tvThreeMin, R.id.tvOneMin, R.id.tvFiveMin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                if (countdownMinutes == 0) {
                    ToastUtils.showToast(getString(R.string.please_input_count_down_first));
                } else {
                    //发送定时
                    sendCountdown(countdownMinutes);
                }

                break;
            case R.id.tvCustom:
                showCustomTimeDialog();
                break;
            case R.id.tvThreeMin:
                countdownMinutes = 3;
                countdownView.playEntranceAnimation(countdownMinutes * 60, deviceStatus);
                break;
            case R.id.tvOneMin:
                countdownMinutes = 1;
                countdownView.playEntranceAnimation(countdownMinutes * 60, deviceStatus);
                break;
            case R.id.tvFiveMin:
                countdownMinutes = 5;
                countdownView.playEntranceAnimation(countdownMinutes * 60, deviceStatus);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_contdown);
        // The binding's handle is kept in unbinder; setContentView must come first because binding
        // looks views up in the window's content.
        unbinder = butterknife.ButterKnife.bind(this);
        setNormalTitleView(R.id.title_socket_countdown, getString(R.string.count_down), R.color.transparent, R.color.socketStartBg, false);
        init();
        // The isRegistered check guards against registering twice, which EventBus rejects with an
        // exception.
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
        // Null-checked because unbinding sets this field to null.
        if (countdownView != null) {
            countdownView.stopAnimation();
        }
    }

    /**
     * Delivered on the main thread. It only reacts to events for this activity's deviceType. The
     * exact power-off status text sets 0, and any other text, including null, sets 1. The view is
     * not redrawn here; the new value is used on the next CountdownView call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel statusUpdateModel) {
        if (statusUpdateModel != null) {
            if (statusUpdateModel.getDeviceType() == deviceType) {
                if ("插座电源关闭".equals(statusUpdateModel.getCurrentStatus())) {
                    deviceStatus = 0;
                } else {
                    deviceStatus = 1;
                }
            }
        }
    }

    /**
     * Packs status and deviceType under the keys init reads, then launches the activity.
     */
    public static void start(Context context, int status, int deviceType) {
        Intent starter = new Intent(context, SmartSocketCountdownActivity.class);
        starter.putExtra(DEVICE_STATUS_KEY, status);
        starter.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(starter);
    }
}
