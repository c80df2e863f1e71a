/*
 * Shows and controls one smart socket as the control tab. On init it reads the device from its
 * arguments, registers for EventBus events and queries the plug's info, which fills the usage,
 * power and on/off views and then triggers a countdown query. A Handler counts down once a second
 * through message 1, redrawing the mm:ss text and flipping the shown on/off state when it reaches
 * zero. Tapping the socket or switch sends the opposite command, while EventBus status and
 * countdown events keep the view current; onDestroyView unregisters and stops the ticking.
 * socketStatus and plugInfo's status together hold the displayed state and are updated on each
 * path.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket.newone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateCoutdownEvent;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceCountdownBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketElectricityActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketNewFragment extends BaseSimpleActivity {

    private static final String ARG_DEVICE = "device";
    @BindView(R.id.imgSocket)
    ImageView imgSocket;
    @BindView(R.id.tvSocketState)
    TextView tvSocketState;
    @BindView(R.id.tvDayUse)
    TextView tvDayUse;
    @BindView(R.id.tvMonthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.tvCoutDown)
    TextView tvCoutDown;
    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;
    @BindView(R.id.imgTiming)
    ImageView imgTiming;
    @BindView(R.id.imgCountdown)
    ImageView imgCountdown;

    /**
     * Taken from the device argument, or from a "deviceId" long argument when no device was given,
     * which defaults to -1 if that is missing too.
     */
    private long deviceId;
    private UserInfo userInfo;

    private static final int STATUS_CLOSED = 0;
    private static final int STATUS_OPEN = 1;
    /**
     * Decides which command the socket and switch taps send: STATUS_OPEN sends close, anything
     * else sends open.
     */
    private int socketStatus;
    private List<String> settingItems;
    private SmartPlugInfo plugInfo;
    private PopupWindow popupWindow;

    private FamilyDeviceList.FamilyDevice device;

    /**
     * Passes the device in the arguments bundle so it survives recreation; initArguments reads it
     * back under the same ARG_DEVICE key.
     */
    public static SmartSocketNewFragment newInstance(Context context, FamilyDeviceList.FamilyDevice device) {
        SmartSocketNewFragment fragment = new SmartSocketNewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEVICE, device);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each message 1 takes one second off remainTime, redraws with needToggle true, and posts
     * itself again after 1000 ms while time remains; when remainTime reaches 0 no new message is
     * posted, which ends the loop.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (remainTime > 0) {
                remainTime--;
                updateCountdownText(true);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    /**
     * Seconds left on the device's countdown, set from the server in tryLazyLoad and lowered by
     * the handler.
     */
    private int remainTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_socket_new;
    }

    @Override
    protected void initData() {
        super.initData();
        initArguments();
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initArguments() {
        settingItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.socketSetting)));
        userInfo = MyApp.getInstance().getUserInfo();
        device = getArguments().getParcelable(ARG_DEVICE);
        if (device == null) {
            deviceId = getArguments().getLong("deviceId", -1);
            getString(R.string.socket);
        } else {
            deviceId = device.getDeviceId();
            device.getDeviceName();
        }
        // Needs userInfo and deviceId, both set just above, before the request is built.
        refreshPlugInfo();
    }

    private void refreshPlugInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", deviceId);
        HttpUtil.postMap(UrlConfig.querySmartPlugInfoUrl, params, new Callback2<SmartPlugInfo>() {
            @Override
            public void onSuccess(SmartPlugInfo bean) {
                try {
                    if ("0".equals(bean.getRetCode())) {
                        plugInfo = bean;
                        // Starts the countdown query only after plugInfo is set, because
                        // tryLazyLoad reads the device id from plugInfo.
                        if (plugInfo != null) {
                            tryLazyLoad();
                        }

                        // formatValue turns a missing or empty reading into "0" before it goes
                        // into the display strings.
                        tvDayUse.setText(getString(R.string.currentDayUse, formatValue(bean.getDayPowerConsumed())));
                        tvMonthUse.setText(getString(R.string.eleMonthUse, formatValue(bean.getMonthPowerConsumed())));
                        tvPower.setText(getString(R.string.socketPower, formatValue(bean.getPower())));
                        // Only status 1 counts as on; 0 or any other value shows the socket as
                        // closed.
                        if (bean.getStatus() == STATUS_OPEN) {
                            imgSocket.setImageResource(R.mipmap.kaiqi_new);
                            tvSocketState.setText(getString(R.string.socket_power_opend));
                            socketStatus = STATUS_OPEN;
                        } else {
                            imgSocket.setImageResource(R.mipmap.guanbi_new);
                            tvSocketState.setText(getString(R.string.socket_power_closed));
                            socketStatus = STATUS_CLOSED;
                        }
                    } else {
                        ToastUtils.showToast(bean.getRetMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String msg) {

            }
        });
    }

    @OnClick({R.id.tvDayUse, R.id.tvMonthUse, R.id.imgSocket, R.id.imgTiming, R.id.imgCountdown, R.id.imgSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDayUse:
                Intent intent = new Intent(getActivity(), SmartSocketElectricityActivity.class);
                intent.putExtra("operateType", 0);
                startActivity(intent);
                break;
            case R.id.tvMonthUse:
                intent = new Intent(getActivity(), SmartSocketElectricityActivity.class);
                intent.putExtra("operateType", 2);
                startActivity(intent);
                break;
            case R.id.imgSocket:
            case R.id.imgSwitch:
                // The loading dialog opens before the request; sendSwitchCommand's callbacks close
                // it.
                if (socketStatus == STATUS_OPEN) {
                    showMessageDialog(getString(R.string.power_closing));
                    sendSwitchCommand(STATUS_CLOSED);
                } else {
                    showMessageDialog(getString(R.string.power_opening));
                    sendSwitchCommand(STATUS_OPEN);
                }
                break;
            case R.id.imgTiming:
                startActivity(new Intent(getActivity(), SmartSocketTimingNewActivity.class));
                break;
            case R.id.imgCountdown:
                // Falls back to status 0 when plugInfo has not loaded, so the countdown screen
                // always receives a status.
                int status = 0;
                if (plugInfo != null) {
                    status = plugInfo.getStatus();
                }
                SmartSocketCountdownNewActivity.launch(getActivity(), status,device.getDeviceType());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoutdownChanged(UpdateCoutdownEvent event) {
        // Reloads the plug info, which in turn refetches the countdown, so a countdown set
        // elsewhere appears here.
        refreshPlugInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels pending ticks so the handler stops updating this view after it is destroyed.
        countdownHandler.removeMessages(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel model) {
        if (model == null) return;
        // Events for other devices, of this type or another, are ignored.
        if (model.getDeviceId() != deviceId) return;
        // Only this exact status text means the socket turned off; any other text is treated as
        // on.
        if ("插座电源关闭".equals(model.getCurrentStatus())) {
            // plugInfo's status is updated too, because updateCountdownText reads it to choose the
            // countdown wording and which way to flip.
            if (plugInfo != null) {
                plugInfo.setStatus(0);
            }
            imgSocket.setImageResource(R.mipmap.guanbi_new);
            tvSocketState.setText(getString(R.string.socket_power_closed));
            socketStatus = STATUS_CLOSED;
        } else {
            if (plugInfo != null) {
                plugInfo.setStatus(1);
            }
            imgSocket.setImageResource(R.mipmap.kaiqi_new);
            tvSocketState.setText(getString(R.string.socket_power_opend));
            socketStatus = STATUS_OPEN;
        }
    }

    /**
     * Fetches the device's remaining countdown and restarts the ticking from it; plugInfo must be
     * non-null when this runs.
     */
    public void tryLazyLoad() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", plugInfo.getDeviceId());
        HttpUtil.postMap(UrlConfig.getSmartDeviceCountdownUrl, params, new Callback2<DeviceCountdownBean>() {
            @Override
            public void onSuccess(DeviceCountdownBean bean) {
                if ("0".equals(bean.getRetCode())) {
                    remainTime = bean.getRemainTime();
                    // Clears any pending tick before restarting, so two loops never run at once
                    // and count down at double speed.
                    countdownHandler.removeMessages(1);
                    if (remainTime > 0) {
                        // The first tick runs at once and takes off one second, so a server value
                        // of 10 first shows 00:09.
                        countdownHandler.sendEmptyMessage(1);
                    } else {
                        // With no countdown running, this only hides the text; needToggle false
                        // keeps the on/off state unchanged.
                        updateCountdownText(false);
                    }
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(String msg) {

            }
        });
    }

    private String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * @param type 0 - 关闭; 1 - 打开
     */
    private void sendSwitchCommand(int type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", deviceId);
        // type is sent as the command: 0 closes the socket, 1 opens it, matching STATUS_CLOSED and
        // STATUS_OPEN.
        paramsMap.put("command", type);

        HttpUtil.postMap(UrlConfig.smartPlugControlUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // The loading dialog is dismissed in each of the three callbacks, so it closes
                // whichever of them runs.
                dismissLoading();
                if ("0".equals(bean.getRetCode())) {
                    //指令下发成功
                    if (type == STATUS_OPEN) {
                        imgSocket.setImageResource(R.mipmap.kaiqi_new);
                        tvSocketState.setText(getString(R.string.socket_power_opend));
                        socketStatus = STATUS_OPEN;
                        // A manual switch also cancels the local countdown display, since the
                        // socket's state no longer follows that countdown.
                        applySocketStatus(STATUS_OPEN);
                        ToastUtils.showToast(getString(R.string.socket_power_opend));
                    } else {
                        imgSocket.setImageResource(R.mipmap.guanbi_new);
                        tvSocketState.setText(getString(R.string.socket_power_closed));
                        ToastUtils.showToast(getString(R.string.socket_power_closed));
                        socketStatus = STATUS_CLOSED;
                        applySocketStatus(STATUS_CLOSED);
                    }
                } else {
                    ToastUtils.showToast(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }

            @Override
            public void onResponse(String msg) {
                dismissLoading();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    private void applySocketStatus(int status) {
        // Does nothing until plugInfo has loaded; otherwise it records the new status, stops the
        // ticks and hides the countdown text.
        if (plugInfo != null) {
            plugInfo.setStatus(status);
            countdownHandler.removeMessages(1);
            tvCoutDown.setVisibility(View.GONE);
        }
    }

    /**
     * @param needToggle 是不是需要转换一次开关状态
     */
    private void updateCountdownText(boolean needToggle) {
        try {
            if (remainTime > 0) {
                tvCoutDown.setVisibility(View.VISIBLE);
            } else {
                tvCoutDown.setVisibility(View.GONE);
            }
            // Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds, shown as
            // "62:05"; 125 seconds shows "02:05".
            int min = remainTime / 60;
            int second = remainTime % 60;

            String time = (min < 10 ? "0" + min : "" + min) + ":" + (second < 10 ? "0" + second : "" + second);
            String result;
            // Status 0 means the socket is off, so the countdown counts toward switching on and
            // uses the openTime wording; otherwise it uses countdownTime.
            if (plugInfo.getStatus() == 0) {
                //设备关闭的情况
                result = getContext().getString(R.string.openTime, time);
            } else {
                result = getContext().getString(R.string.countdownTime, time);
            }

            tvCoutDown.setText(result);
            // When a ticking countdown reaches zero, the shown state and plugInfo's status are
            // both flipped to match the action the device takes when its countdown ends.
            if (remainTime <= 0 && needToggle) {
                if (plugInfo.getStatus() == 0) {
                    imgSocket.setImageResource(R.mipmap.kaiqi_new);
                    tvSocketState.setText(getString(R.string.socket_power_opend));
                    socketStatus = STATUS_OPEN;
                    plugInfo.setStatus(1);
                } else {
                    imgSocket.setImageResource(R.mipmap.guanbi_new);
                    tvSocketState.setText(getString(R.string.socket_power_closed));
                    socketStatus = STATUS_CLOSED;
                    plugInfo.setStatus(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
