/*
 * Shows and changes a camera's settings for the device passed in the launching intent. Camera info
 * comes from the static CameraInfoCache when it is set, otherwise from the server, and initView
 * then fills the motion-detection checkbox, level label and night-mode text. The humanoid-tracking
 * checkbox is filled by a separate switch query started in onCreate. User actions either open
 * other setting screens or post control commands through controlCamera, controlCameraSwitch and
 * flipCamera. Successful controlCamera results are written back into cameraInfo, the same object
 * held by the cache, so later loads see the new values.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraControlRequestBean;
import com.melteren.watermeter.bean.CameraGetNightModeResult;
import com.melteren.watermeter.bean.CameraMirrorControlRequestBean;
import com.melteren.watermeter.bean.CameraSoundAlarmQueryResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Field binding happens in onCreate through ButterKnife, so the bound views are only usable after
 * setContentView and bind have run.
 */
public class CameraSettingActivity extends BaseActivity {
    @BindView(R.id.checkbox_humanoid_tracking)
    public CheckBox checkbox_humanoid_tracking;
    @BindView(R.id.checkbox_motion)
    public CheckBox checkbox_motion;
    @BindView(R.id.tv_motioncurrentvalue)
    public TextView tv_motioncurrentvalue;
    @BindView(R.id.tv_night_mode)
    public TextView tv_night_mode;//夜视模式

    @BindView(R.id.ll_humtracking)
    public LinearLayout ll_humtracking;
    /**
     * Read from the "object" extra that start puts in; every request built here takes its device
     * id from it.
     */
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Always the same object as CameraInfoCache.cameraInfo once loaded, whether it came from the
     * cache or the network, so changes made to it also change the cache.
     */
    private GetCameraInfoResultBean.CameraInfoBean cameraInfo;//动检状态、动检值

    private static final String encryptStatusKey = "encryptStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_setting);
        unbinder = ButterKnife.bind(this);
        // Without a device the screen returns before loading anything or setting the title,
        // leaving the layout unfilled.
        device = getIntent().getParcelableExtra("object");
        if (device == null) return;
        loadCameraInfo();
        setTitleView(R.id.title_add_smart_device, this.getString(R.string.more_setting), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        // Only device type 1251 shows the humanoid-tracking row; for other types it keeps the
        // layout's default visibility.
        if(device.getDeviceType() == 1251) {
            ll_humtracking.setVisibility(View.VISIBLE);
        }
        // Looks for the first switch entry of type 650, the same type the tracking checkbox sends
        // through controlCameraSwitch. Calling setChecked here sends no command, because that
        // listener only acts when the button is pressed.
        soundAlarmQuery(device, new SoundAlarmQueryCallback() {
            @Override
            public void onSoundAlarmQueried(CameraSoundAlarmQueryResult result) {
                if(result.getReResult()!=null){
                    if(result.getReResult().getSwitchInfos()!=null) {
                        for(CameraSoundAlarmQueryResult.ReResult.SwitchInfosBean bean: result.getReResult().getSwitchInfos()){
                            if(bean.getType() == 650) {
                                boolean isOpen = bean.getEnable();
                                checkbox_humanoid_tracking.setChecked(isOpen);
                                break;
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * A cache hit skips the progress dialog and the request and fills the view at once. A miss
     * posts the token, user id and device id, and caches the result before filling the view.
     */
    private void loadCameraInfo() {
        if (CameraInfoCache.cameraInfo != null) {
            cameraInfo = CameraInfoCache.cameraInfo;
            initView();
            return;
        }
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetCameraInfoRequestBean bean = new GetCameraInfoRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, bean.toJsonString(), GetCameraInfoResultBean.class, new Callback2<GetCameraInfoResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show("" + errorMsg);
            }

            @Override
            public void onSuccess(GetCameraInfoResultBean bean) {
                hideProgressDialog();
                // A retCode of "0" means success. If such a response carries no camera info,
                // nothing is cached and initView is never called, so the motion views stay
                // unfilled without a message.
                if ("0".equals(bean.getRetCode())) {
                    if (bean.getCameraInfo() != null) {
                        CameraInfoCache.cameraInfo = bean.getCameraInfo();
                        cameraInfo = bean.getCameraInfo();
                        initView();
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show("" + errorMsg);
            }
        });
    }

    /**
     * Starts as true so that the setChecked call in initView, which fires the listener, does not
     * post open or close smartCheck. It is cleared right after that call, and from then on every
     * change to the motion checkbox sends a command.
     */
    boolean motionListenerSuppressed = true;
    private void initView() {
        if(cameraInfo == null) return;
        checkbox_humanoid_tracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user's touch, so programmatic changes such as the
                // sound alarm query result send nothing. Checked sends value 1 for switch type 650
                // and unchecked sends 0.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        controlCameraSwitch(device, 1, 650);

                    } else {
                        controlCameraSwitch(device, 0, 650);
                    }
                }

            }
        });
        checkbox_motion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!motionListenerSuppressed) { // only process user-initiated checks, not internal init
                    if (isChecked) {
                        controlCamera("openSmartCheck", null);
                    } else {
                        controlCamera("closeSmartCheck", null);
                    }
                }
            }
        });

        // Fills the view only after the listeners are attached. The order of setChecked and
        // clearing the suppression flag must stay as written, or loading the screen would post a
        // command.
        tv_motioncurrentvalue.setText(getMotionLevelText(cameraInfo.getMotionValue()));
        checkbox_motion.setChecked(cameraInfo.getSmartCheck() == 1);
        motionListenerSuppressed = false;

        getNightMode(device, new NightModeCallback() {
            @Override
            public void onNightModeResult(CameraGetNightModeResult result) {
                try {
                    // Any missing link in the result chain throws, and the catch only logs it.
                    // graphicType 0, 1 and 2 each map to a label string, and any other value
                    // leaves the text unchanged.
                    Integer graphicType = result.getReResult().getValueInfo().getGraphicType();
                    result.getReResult().getValueInfo().getLuminance();
                    if(graphicType.intValue() == 0) {
                        tv_night_mode.setText(getString(R.string.hbys));
                    } else if(graphicType.intValue() == 1) {
                        tv_night_mode.setText(getString(R.string.qcys));
                    } else if(graphicType.intValue() == 2) {
                        tv_night_mode.setText(getString(R.string.smart_ys));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the 0 to 6 seek range to three labels: 0 to 2 give low, 3 and 4 give medium, and 5 and
     * 6 give high. For example, a value of 4 fails the first test, passes value < 5, and returns
     * medium.
     */
    private String getMotionLevelText(int value) {
        if (value < 3) return getString(R.string.alarm_level_low);
        if (value < 5) return getString(R.string.alarm_level_medium);
        return getString(R.string.alarm_level_high);
    }

    /**
     * Callers must make sure cameraInfo is non-null, because it seeds the seek bar and the label.
     * The onViewClick check on ll_motion does this.
     */
    private void showMotionDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_motion, null);
        TextView tvCurrent = view.findViewById(R.id.tvcurrent);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        // The range is 0 to 6, matching the thresholds in getMotionLevelText.
        seekBar.setMax(6);
        seekBar.setProgress(cameraInfo.getMotionValue());
        tvCurrent.setText(getMotionLevelText(cameraInfo.getMotionValue()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvCurrent.setText(getMotionLevelText(seekBar.getProgress()));
                controlCamera("openMotion", seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick({R.id.ll_common, R.id.ll_motion, R.id.ll_sdcard, R.id.ll_motion_setting, R.id.ll_flip
            , R.id.ll_night_model})
    public void onViewClick(View view) {
        // Each row either opens another screen for the same device or runs a command. Only
        // ll_motion needs cameraInfo, so it is checked there.
        switch (view.getId()) {
            case R.id.ll_common:
                CommonSettingsActivity.start2(mContext, device);
                break;
            case R.id.ll_motion:
                if (cameraInfo != null) {
                    showMotionDialog();
                }
                break;
            case R.id.ll_motion_setting:
                CameraSettingMotionActivity.start(mContext, device);
                break;
            case R.id.ll_sdcard:
                YSCameraSDcardSettingActivity.start3(mContext, device);
                break;
            case R.id.ll_flip:
                flipCamera();
                break;
            case R.id.ll_night_model:
                CameraNightModeActivity.start(mContext, device);
                break;
        }
    }

    /**
     * Posts mirror command 2 on channel 1 for this device. The result is only shown as a toast,
     * and no local state records the flip.
     */
    private void flipCamera() {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraMirrorControlRequestBean bean = new CameraMirrorControlRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setChannelNo(1);
        bean.setDeviceId(device.getDeviceId());
        bean.setCommand(2);
        HttpUtil.postJsonTyped(UrlConfig.mirrorControlUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(mContext.getString(R.string.operate_successfully));
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * Puts the device under the "object" key, the one onCreate reads.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CameraSettingActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    /**
     * Sends a named command on channel 1. A non-null value is wrapped as a "value" entry in
     * controlParams, and a null value sends no params. For example, openMotion with 5 sends
     * {"value": 5}, while openSmartCheck sends none.
     */
    private void controlCamera(final String cmd, final Integer value) {
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlRequestBean bean = new CameraControlRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setChannelNo(1);
        bean.setDeviceId(device.getDeviceId());
        bean.setCommand(cmd);
        if (value != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("value", value);
            bean.setControlParams(params);
        }
        HttpUtil.postJsonTyped(UrlConfig.cameraControlUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(BaseResultBean bean) {
                hideProgressDialog();
                if ("0".equals(bean.getRetCode())) {
                    ToastUtils.show(mContext.getString(R.string.operate_successfully));
                    // openMotion and open/closeSmartCheck write back into cameraInfo, which is
                    // the cached camera info.
                    if ("openSmartCheck".equals(cmd)) {
                        cameraInfo.setSmartCheck(1);
                    } else if ("closeSmartCheck".equals(cmd)) {
                        cameraInfo.setSmartCheck(0);
                    }
                    // openMotion always comes with a value from the seek bar. The null check keeps
                    // a call without a value from clearing the cached level.
                    if ("openMotion".equals(cmd)) {
                        if (value != null) {
                            cameraInfo.setMotionValue(value);
                            tv_motioncurrentvalue.setText(getMotionLevelText(cameraInfo.getMotionValue()));
                        }
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String errorMsg) {
                hideProgressDialog();
                ToastUtils.show(errorMsg);
            }
        });

    }

}
