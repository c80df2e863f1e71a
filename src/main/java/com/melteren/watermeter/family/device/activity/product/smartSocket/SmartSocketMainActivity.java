/*
 * Shows a smart socket's daily and monthly consumption, its power and its on/off state, and lets
 * the user switch it or open related screens. onCreate binds the views, then init reads either a
 * device or a bare id from the intent and calls loadPlugInfo, whose reply fills the labels and
 * sets powerState. A tap on the socket image or the switch reads powerState to choose the opposite
 * command for sendPowerCommand. A successful reply, or an EventBus status event for the same
 * device id, updates the image, the label and powerState together, while plugInfo, device and
 * deviceId are shared by the menu, the countdown screen and the event handler.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceIntelligenceListActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.SmartPlugInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartSocketMainActivity extends BaseActivity {

    /**
     * Values sent as "command" to the control endpoint, also reused as the local on/off flag in
     * powerState.
     */
    private static final int COMMAND_CLOSE = 0, COMMAND_OPEN = 1;
    /**
     * Holds -1 when the activity is started without a device object and without a "deviceId"
     * extra.
     */
    private long deviceId;
    private UserInfo user;
    @BindView(R.id.tvDayUse)
    TextView tvDayUse;
    @BindView(R.id.imgSocket)
    ImageView imgSocket;
    @BindView(R.id.tvSocketState)
    TextView tvSocketState;
    @BindView(R.id.tvMonthUse)
    TextView tvMonthUse;
    @BindView(R.id.tvPower)
    TextView tvPower;
    /**
     * Starts at 0, which equals COMMAND_CLOSE, so a tap before loadPlugInfo succeeds sends
     * COMMAND_OPEN.
     */
    private int powerState;

    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;

    @BindView(R.id.imgRight)
    ImageView imgRight;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;

    @BindView(R.id.imgTiming)
    ImageView imgTiming;

    @BindView(R.id.imgCountdown)
    ImageView imgCountdown;

    private PopupWindow popupMenu;
    private FamilyDeviceList.FamilyDevice device;
    private List<String> menuItems;
    /**
     * Stays null until loadPlugInfo returns retCode "0"; the menu and the countdown button read it
     * anyway.
     */
    private SmartPlugInfo plugInfo;

    /**
     * Must run after ButterKnife.bind, because imgRight is touched here, and user must be set
     * before loadPlugInfo reads its token.
     */
    private void init() {
        imgRight.setVisibility(View.VISIBLE);
        menuItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.socketSetting)));
        user = MyApp.getInstance().getUserInfo();

        String deviceName;
        device = getIntent().getParcelableExtra("object");
        // With no parcelable device, the id comes from a long extra and the title falls back to a
        // generic string; device then stays null, which disables the countdown screen and status
        // events.
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
            deviceName = getString(R.string.socket);
        } else {
            deviceId = device.getDeviceId();
            deviceName = device.getDeviceName();
        }
        setNormalTitleView(R.id.title_smart_socket, deviceName, R.color.transparent, R.color.socketStartBg, true);

        loadPlugInfo();
    }

    private void loadPlugInfo() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", user.getToken());
        requestMap.put("userId", user.getUserId());
        requestMap.put("version", "1.0.0");
        requestMap.put("deviceId", deviceId);

        // onResponse and onFailure are empty, so a failed request leaves the labels unfilled and
        // plugInfo null without telling the user.
        HttpUtil.postMap(UrlConfig.querySmartPlugInfoUrl, requestMap, new Callback2<SmartPlugInfo>() {
            @Override
            public void onSuccess(SmartPlugInfo data) {
                if ("0".equals(data.getRetCode())) {
                    plugInfo = data;
                    tvDayUse.setText(getString(R.string.currentDayUse, valueOrZero(data.getDayPowerConsumed())));
                    tvMonthUse.setText(getString(R.string.eleMonthUse, valueOrZero(data.getMonthPowerConsumed())));
                    tvPower.setText(getString(R.string.socketPower, valueOrZero(data.getPower())));
                    // Any status other than 1 is shown as closed, for example 0 or an unexpected
                    // 2.
                    if (data.getStatus() == 1) {
                        imgSocket.setImageResource(R.mipmap.kaiqi);
                        tvSocketState.setText(getString(R.string.socket_power_opend));
                        powerState = COMMAND_OPEN;
                    } else {
                        imgSocket.setImageResource(R.mipmap.guanbi);
                        tvSocketState.setText(getString(R.string.socket_power_closed));
                        powerState = COMMAND_CLOSE;
                    }
                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String jsonString) {

            }

            @Override
            public void onFailure(String jsonString) {

            }
        });
    }

    protected void showMenu() {
        // The position p indexes the socketSetting string array loaded in init, so the case
        // numbers must follow that array's order.
        popupMenu = PopupWindowUtils.showListPopup(SmartSocketMainActivity.this, menuItems, (adapter, v, p) -> {
            switch (p) {
                case 0:
                    Intent moreIntent = new Intent(mContext, SmartSocketMoreActivity.class);
                    // plugInfo may still be null here if loading has not finished or has failed.
                    moreIntent.putExtra("object", plugInfo);
                    startActivity(moreIntent);
                    break;
                case 1:
                    Intent logIntent = new Intent(mContext, SmartSocketLogActivity.class);
                    logIntent.putExtra("object", device);
                    startActivity(logIntent);
                    break;
                case 2:
                    CommonDeviceIntelligenceListActivity.start(mContext, deviceId);
                    break;
                case 3:
                    CommonSettingsActivity.start2(SmartSocketMainActivity.this, device);
                    break;
                default:
                    break;
            }
            // Runs after every choice, including unmatched positions, so the popup closes
            // whichever entry was picked.
            popupMenu.dismiss();
        });
    }


    @OnClick({R.id.tvDayUse, R.id.tvMonthUse, R.id.imgSocket, R.id.imgSwitch, R.id.imgTiming, R.id.imgCountdown, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDayUse:
                Intent day = new Intent(mContext, SmartSocketElectricityActivity.class);
                day.putExtra("operateType", 0);
                startActivity(day);
                break;
            case R.id.tvMonthUse:
                Intent month = new Intent(mContext, SmartSocketElectricityActivity.class);
                month.putExtra("operateType", 2);
                startActivity(month);
                break;
            case R.id.imgSocket:
            case R.id.imgSwitch:
                // Toggle example: with powerState 1 the dialog says closing and command 0 is sent;
                // with 0, command 1 is sent. powerState only changes once the server accepts the
                // command.
                if (powerState == COMMAND_OPEN) {
                    showProgressDialog(getString(R.string.power_closing));
                    sendPowerCommand(COMMAND_CLOSE);
                } else {
                    showProgressDialog(getString(R.string.power_opening));
                    sendPowerCommand(COMMAND_OPEN);
                }
                break;
            case R.id.imgTiming:
                Intent intent = new Intent(mContext, SmartSocketTimingActivity.class);
                startActivity(intent);
                break;
            case R.id.imgCountdown:
                // Falls back to 0 when info has not loaded, and nothing opens when the activity
                // was started from a bare id.
                int status = plugInfo != null ? plugInfo.getStatus() : 0;
                if (device != null) {
                    SmartSocketCountdownActivity.start(mContext, status, device.getDeviceType());
                }
                break;
            case R.id.imgRight:
                showMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_main);
        ButterKnife.bind(this);
        init();

        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread, so views can be updated directly. Events are ignored when
     * device is null, even if the ids match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DeviceStatusUpdateModel model) {
        // Matches on this socket's device id.
        if (model != null && device != null && (model.getDeviceId() == deviceId)) {
            // any status other than "power off" is treated as power on
            if ("插座电源关闭".equals(model.getCurrentStatus())) {
                if (plugInfo != null) {
                    // Keeping plugInfo in step means the countdown screen and the "more" screen
                    // get the current state and not the state from the last load.
                    plugInfo.setStatus(0);
                }
                imgSocket.setImageResource(R.mipmap.guanbi);
                tvSocketState.setText(getString(R.string.socket_power_closed));
                powerState = COMMAND_CLOSE;
            } else {
                if (plugInfo != null) {
                    plugInfo.setStatus(1);
                }
                imgSocket.setImageResource(R.mipmap.kaiqi);
                tvSocketState.setText(getString(R.string.socket_power_opend));
                powerState = COMMAND_OPEN;
            }
        }
    }

    /**
     * The caller shows a progress dialog first, and each of the three callbacks hides it so it
     * cannot stay on screen. command is final so the callback can tell which state to show.
     */
    private void sendPowerCommand(final int command) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", user.getToken());
        requestMap.put("userId", user.getUserId());
        requestMap.put("version", "1.0.0");
        requestMap.put("deviceId", deviceId);
        requestMap.put("command", command);
        HttpUtil.postMap(UrlConfig.smartPlugControlUrl, requestMap, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean data) {
                hideProgressDialog();
                // The UI changes only when retCode is "0"; otherwise the server message is shown
                // and powerState keeps its old value, so the next tap repeats the same command.
                if ("0".equals(data.getRetCode())) {
                    if (command == COMMAND_OPEN) {
                        imgSocket.setImageResource(R.mipmap.kaiqi);
                        tvSocketState.setText(getString(R.string.socket_power_opend));
                        powerState = COMMAND_OPEN;
                        ToastUtils.showToast(getString(R.string.socket_power_opend));
                    } else {
                        imgSocket.setImageResource(R.mipmap.guanbi);
                        tvSocketState.setText(getString(R.string.socket_power_closed));
                        ToastUtils.showToast(getString(R.string.socket_power_closed));
                        powerState = COMMAND_CLOSE;
                    }
                } else {
                    ToastUtils.showToast(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String jsonString) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String jsonString) {
                hideProgressDialog();
            }
        });
    }


    /**
     * Formats the missing consumption or power values for the labels, for example null or "" gives
     * "0" and "1.5" stays "1.5".
     */
    private String valueOrZero(String dec) {
        return TextUtils.isEmpty(dec) ? "0" : dec;
    }
}
