/*
 * Lets the user choose how a camera alerts: one of three sound modes, or, for device type 1252, a
 * light-alarm switch. start can pass the current mode, which onCreate reads with a default of 0
 * and marks through updateModeIcons. For type 1252, onCreate queries the alarm switches to set the
 * checkbox, then sends the user's toggles through setLightAlarm; clicks on the three mode rows go
 * to setSoundMode. Both requests show a progress dialog, post JSON with the logged-in user's token
 * and id, and hide the dialog on each of the three callback paths.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraControlAlarmRequestBean;
import com.melteren.watermeter.bean.CameraSetAlarmSoundModeRequestBean;
import com.melteren.watermeter.bean.CameraSoundAlarmQueryResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.SetCameraDeviceTipsTypeFinishedEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄像头 设备提示类型
 */

public class CameraDeviceTipsTypeActivity extends BaseActivity {
    @BindView(R.id.iv_one)
    public ImageView iv_one;
    @BindView(R.id.iv_two)
    public ImageView iv_two;
    @BindView(R.id.iv_three)
    public ImageView iv_three;
    @BindView(R.id.ll_sound)
    public LinearLayout ll_sound;
    @BindView(R.id.ll_light)
    public LinearLayout ll_light;
    @BindView(R.id.checkbox_light)
    public CheckBox checkbox_light;


    private FamilyDeviceList.FamilyDevice device;
    /**
     * Mode the screen opened with; setSoundMode uses its own parameter and leaves this field as it
     * was read from the Intent.
     */
    private int mode;

    private final static String modeExtraKey = "mode";

    public static void start(Context context, FamilyDeviceList.FamilyDevice device, Integer mode) {
        Intent intent = new Intent(context, CameraDeviceTipsTypeActivity.class);
        intent.putExtra("object", device);
        // A null mode leaves the extra out, so onCreate falls back to 0.
        if (mode != null) {
            intent.putExtra(modeExtraKey, mode);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_device_tips_type);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");
        // A missing extra gives 0, which marks the second row's icon.
        mode = getIntent().getIntExtra(modeExtraKey, 0);
        if (device != null) {

            setTitleView(R.id.title_add_smart_device, getString(R.string.device_tips_type), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);

            // Type 1252 shows the light-alarm panel; every other type shows the sound panel.
            if (device.getDeviceType() == 1252) {

                ll_light.setVisibility(View.VISIBLE);

                // 查询声光告警
                soundAlarmQuery(device, new SoundAlarmQueryCallback() {
                    @Override
                    public void onSoundAlarmQueried(CameraSoundAlarmQueryResult result) {
                        // Only the first switch entry of type 301 sets the checkbox; with no
                        // result body, no switch list or no such entry, the checkbox keeps its
                        // layout state.
                        if (result.getReResult() != null && result.getReResult().getSwitchInfos() != null) {
                            for (CameraSoundAlarmQueryResult.ReResult.SwitchInfosBean switchInfosBean : result.getReResult().getSwitchInfos()) {
                                if (switchInfosBean.getType() == 301) { // 灯光告警
                                    boolean checked = switchInfosBean.getEnable();
                                    checkbox_light.setChecked(checked);
                                    break;
                                }
                            }
                        }
                    }
                });

                // Registered after the query starts, so the query's later setChecked call also
                // fires this listener.
                checkbox_light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed filters out programmatic changes such as the query's
                        // setChecked, so only a user tap sends a request: checked sends 1,
                        // unchecked sends 0.
                        if (buttonView.isPressed()) {
                            setLightAlarm(isChecked ? 1 : 0);
                        }
                    }
                });

            } else {
                ll_sound.setVisibility(View.VISIBLE);
            }
        }
        // Runs even when no device was passed, using the mode read above.
        updateModeIcons(mode);
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void onViewClick(View view) {
        // Row-to-mode mapping: ll_one sends 1, ll_two sends 0 and ll_three sends 2, matching
        // updateModeIcons, so row n marks icon iv_n.
        switch (view.getId()) {
            case R.id.ll_one:
                setSoundMode(1);
                break;
            case R.id.ll_two:
                setSoundMode(0);
                break;
            case R.id.ll_three:
                setSoundMode(2);
                break;
        }
    }

    /**
     * Sends the command for alarm type 301 on channel 1. The checkbox keeps its new state whatever
     * the outcome; only a toast reports the result.
     */
    private void setLightAlarm(int command) {
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlAlarmRequestBean requestBean = new CameraControlAlarmRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setChannelNo(1);
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setCommand(command);
        requestBean.setAlarmType(301);

        HttpUtil.postJsonTyped(UrlConfig.soundAlarmControlUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                // A result code of "0" means success; any other code shows the server's message.
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtils.showToast(getString(R.string.operate_successfully));
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String responseStr) {
                hideProgressDialog();
                ToastUtils.showToast(responseStr);
            }
        });
    }

    /**
     * Shows exactly one check icon for modes 0, 1 and 2, and changes nothing for any other value.
     * Example: mode 2 hides iv_one and iv_two and shows iv_three.
     */
    private void updateModeIcons(int mode) {
        switch (mode) {
            case 0:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.GONE);
                break;
            case 1:
                iv_one.setVisibility(View.VISIBLE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                break;
            case 2:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The icons move only after the server confirms. On success this also posts
     * SetCameraDeviceTipsTypeFinishedEvent on the default EventBus so subscribers elsewhere can
     * react; on failure the previous icon stays marked.
     */
    protected void setSoundMode(int mode) {
        showProgressDialog();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraSetAlarmSoundModeRequestBean requestBean = new CameraSetAlarmSoundModeRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(device.getDeviceId());
        requestBean.setType(mode);

        HttpUtil.postJsonTyped(UrlConfig.setAlarmSoundModeUrl, requestBean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                if ("0".equals(resultBean.getRetCode())) {
                    updateModeIcons(mode);
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    EventBus.getDefault().post(new SetCameraDeviceTipsTypeFinishedEvent());
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String responseStr) {
                hideProgressDialog();
                ToastUtils.showToast(responseStr);
            }
        });
    }

}
