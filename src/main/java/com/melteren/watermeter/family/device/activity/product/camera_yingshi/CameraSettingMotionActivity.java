/*
 * Shows and edits a camera's motion-detection settings for the device passed in the launching
 * intent. Camera info comes from CameraInfoCache, or from a server request when the cache is empty
 * or a refresh is asked for, and initView then fills the level, switch, detection type and alarm
 * tip rows. Area coverage is loaded separately and decoded from base64 data. Changes to the level
 * and the smart-check switch go to the server as control commands, while type, area, message and
 * tip changes open other screens. Those screens post EventBus events that trigger a delayed reload
 * here.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.melteren.watermeter.bean.CameraAreaDataResult;
import com.melteren.watermeter.bean.CameraControlRequestBean;
import com.melteren.watermeter.bean.CameraGetDetectHumanCarResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.SetCameraAreaFinishedEvent;
import com.melteren.watermeter.event.SetCameraDeviceTipsTypeFinishedEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraSettingMotionActivity extends BaseActivity {

    @BindView(R.id.checkbox_motion)
    public CheckBox checkbox_motion;
    @BindView(R.id.tv_motioncurrentvalue)
    public TextView tv_motioncurrentvalue;
    @BindView(R.id.tv_checktype_value)
    public TextView tv_checktype_value;
    @BindView(R.id.tv_checkarea_value)
    public TextView tv_checkarea_value;
    @BindView(R.id.tv_message_tips_value)
    public TextView tv_message_tips_value;
    @BindView(R.id.tv_device_tips_value)
    public TextView tv_device_tips_value;

    /**
     * Camera state shown on this screen; it stays null until loadCameraInfo delivers it, and the
     * level dialog and tips click both depend on it.
     */
    private GetCameraInfoResultBean.CameraInfoBean cameraInfo;
    private FamilyDeviceList.FamilyDevice device;

    /**
     * Filled in only inside the detect-human-car callback, where they decide which detection type
     * label is shown.
     */
    private boolean defenceEnabled = false;
    private boolean smartHumanCheck = false;

    /**
     * Stops the checkbox listener from sending a command when initView sets the checkbox from
     * loaded data. It turns false after the first initView and is never set back to true.
     */
    boolean initializing = true;

    private void initView() {
        try {
            if (cameraInfo != null) {
                // The listener is attached before setChecked below, so initializing must still be
                // true when setChecked runs, or loading the screen would itself send open or
                // close.
                checkbox_motion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (!initializing) {
                            if (isChecked) {
                                sendCameraCommand("openSmartCheck", null);
                            } else {
                                sendCameraCommand("closeSmartCheck", null);
                            }
                        }
                    }
                });
                tv_motioncurrentvalue.setText(motionLevelText(cameraInfo.getMotionValue()));
                checkbox_motion.setChecked(cameraInfo.getSmartCheck() == 1);
                initializing = false;
                // For device type 1252 the tips value is cleared; for other devices, alarm sound
                // modes 0, 1 and 2 map to the tips-sound, alarm-sound and mute labels. Any other
                // mode, or a null one, leaves the text unchanged.
                if (device.getDeviceType() == 1252) {
                    tv_device_tips_value.setText("");
                } else if (cameraInfo.getAlarmSoundMode() != null) {
                    switch (cameraInfo.getAlarmSoundMode()) {
                        case 0:
                            tv_device_tips_value.setText(getString(R.string.tips_sound));
                            break;
                        case 1:
                            tv_device_tips_value.setText(getString(R.string.alarm_sound));
                            break;
                        case 2:
                            tv_device_tips_value.setText(getString(R.string.mute));
                            break;
                    }
                }

                // The detection type needs a second request; defence takes precedence, so defence
                // 1 shows the view-change label even when the human type is 1. If neither is set,
                // the label keeps its previous text.
                getDetectHumanCar(device, new BaseActivity.DetectHumanCarCallback() {
                    @Override
                    public void onDetectHumanCarResult(CameraGetDetectHumanCarResult result) {
                        // A null link anywhere in result.getReResult().getValueInfo() is caught
                        // here, leaving the label as it was.
                        try {
                            defenceEnabled = cameraInfo.getDefence() == 1;
                            smartHumanCheck = result.getReResult().getValueInfo().getType() == 1;

                            if (defenceEnabled) {
                                tv_checktype_value.setText(getString(R.string.view_change_check));
                            } else if (smartHumanCheck) {
                                tv_checktype_value.setText(getString(R.string.smart_hum_check));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the detection grid and decodes its base64 data into a string sized by height and
     * width. A null result leaves the area label untouched.
     */
    private void loadAreaData() {
        if (device != null) {
            getAreaData(device.getDeviceId(), new BaseActivity.AreaDataCallback() {
                @Override
                public void onAreaDataResult(CameraAreaDataResult.ReResult areaData) {
                    int width = areaData.getWidth();
                    int height = areaData.getHeight();
                    String bitString = decodeBase64Data(areaData.getData(), height, width);
                    if (bitString != null) {
                        // Any '0' in the decoded string means the area is shown as partial; only a
                        // string with no '0' counts as full area.
                        if (bitString.contains("0")) {
                            tv_checkarea_value.setText(getString(R.string.part_of_area));
                        } else {
                            tv_checkarea_value.setText(getString(R.string.full_area));
                        }
                    }
                }
            });
        }
    }

    /**
     * Callers check that cameraInfo is non-null before calling this. The seek bar runs from 0 to 6
     * and starts at the stored motion value.
     */
    private void showMotionDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_motion, null);
        TextView tvcurrent = (TextView) bottomView.findViewById(R.id.tvcurrent);
        SeekBar seekBar = (SeekBar) bottomView.findViewById(R.id.seekbar);
        seekBar.setMax(6);
        seekBar.setProgress(cameraInfo.getMotionValue());
        tvcurrent.setText(motionLevelText(cameraInfo.getMotionValue()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The command goes out only when the finger lifts, so one drag sends one openMotion
            // request with the final value. The row behind the dialog is updated later, after the
            // server accepts.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tvcurrent.setText(motionLevelText(seekBar.getProgress()));
                sendCameraCommand("openMotion", seekBar.getProgress());
            }
        });
        bottomSheetDialog.setContentView(bottomView);
        bottomSheetDialog.show();
    }

    /**
     * Runs after the area screen reports a change and reloads area data after a one-second delay
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterSetArea(SetCameraAreaFinishedEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAreaData();
            }
        }, 1000);
    }

    /**
     * Calls loadCameraInfo(true) so the cache is bypassed and the alarm sound mode is fetched
     * again from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterSetTipsType(SetCameraDeviceTipsTypeFinishedEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCameraInfo(true);
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_motion_setting);
        unbinder = ButterKnife.bind(this);
        // The device is read under the same "object" key that start() writes. If it is null,
        // neither camera info nor area data is loaded and the title is not set up.
        device = getIntent().getParcelableExtra("object");
        if (device != null) {
            loadCameraInfo(false);
            setTitleView(R.id.title_add_smart_device, getString(R.string.smart_motion), false, 0);
            mTitleName.setTextColor(getResources().getColor(R.color.white));
            imgRight.setVisibility(View.GONE);

            loadAreaData();
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters with the matching check.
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

    @OnClick({R.id.ll_motion, R.id.ll_check_type, R.id.ll_check_area, R.id.ll_message_setting, R.id.ll_device_tips_type})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Both the level row and the tips row do nothing until camera info has loaded. The
            // check type row passes cameraInfo as is, which may still be null.
            case R.id.ll_motion://移动侦测级别
                //修改移动侦测级别
                if (cameraInfo != null) {
                    showMotionDialog();
                }
                break;
            case R.id.ll_check_type://侦测类型
                CameraCheckTypeActivity.start(mContext, device, cameraInfo);
                break;
            case R.id.ll_check_area://侦测区域设置
                CameraCheckAreaActivity.start(mContext, device);
                break;
            case R.id.ll_message_setting://报警消息设置
                CameraSettingMessageTipsActivity.launch(mContext, device);
                break;
            case R.id.ll_device_tips_type://报警设置
                if (cameraInfo != null) {
                    CameraDeviceTipsTypeActivity.start(mContext, device, cameraInfo.getAlarmSoundMode());
                }
                break;
        }
    }

    /**
     * Maps the level to three bands: below 3 is low, 3 to 4 is medium, and 5 or more is high. For
     * example, a level of 4 gives medium and 5 gives high, so the 0 to 6 seek bar covers all
     * three.
     */
    private String motionLevelText(int level) {
        String text;
        if (level < 3) {
            text = getString(R.string.alarm_level_low);
        } else if (level < 5) {
            text = getString(R.string.alarm_level_medium);
        } else {
            text = getString(R.string.alarm_level_high);
        }
        return text;
    }

    /**
     * Launch helper; the device goes into the intent as a parcelable extra that onCreate reads
     * back.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent starter = new Intent(context, CameraSettingMotionActivity.class);
        starter.putExtra("object", device);
        context.startActivity(starter);
    }

    //获取摄像机信息数据
    private void loadCameraInfo(boolean refresh) {
        // With refresh false, a cached bean is reused without a request; it is shared with other
        // screens through the static cache.
        if (CameraInfoCache.cameraInfo != null && refresh == false) {
            cameraInfo = CameraInfoCache.cameraInfo;
            initView();
        } else {
            showProgressDialog();
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            GetCameraInfoRequestBean bean = new GetCameraInfoRequestBean();
            bean.setToken(userInfo.getToken());
            bean.setUserId(userInfo.getUserId());
            bean.setDeviceId(device.getDeviceId());
            HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, bean.toJsonString(), GetCameraInfoResultBean.class, new Callback2<GetCameraInfoResultBean>() {
                @Override
                public void onFailure(String msg) {
                    hideProgressDialog();
                    ToastUtils.showToast("" + msg);
                }

                @Override
                public void onSuccess(GetCameraInfoResultBean resultBean) {
                    hideProgressDialog();
                    // Only retCode "0" with a non-null camera info updates both the cache and this
                    // screen. A success code with null info just closes the progress dialog.
                    if ("0".equals(resultBean.getRetCode())) {
                        if (resultBean.getCameraInfo() != null) {
                            CameraInfoCache.cameraInfo = resultBean.getCameraInfo();
                            cameraInfo = resultBean.getCameraInfo();
                            initView();
                        }
                    } else {
                        ToastUtils.showToast(resultBean.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String msg) {
                    hideProgressDialog();
                    ToastUtils.showToast("" + msg);
                }
            });
        }
    }

    //发送控制指令
    private void sendCameraCommand(String command, Integer value) {
        // Builds a control request on channel 1 for this device. The optional value is wrapped as
        // {"value": n}, so openMotion with 4 sends controlParams {"value":4}, while the
        // smart-check commands send no params.
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlRequestBean bean = new CameraControlRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setChannelNo(1);
        bean.setDeviceId(device.getDeviceId());
        bean.setCommand(command);
        if (value != null) {
            Map<String, Object> controlParams = new HashMap<>();
            controlParams.put("value", value);
            bean.setControlParams(controlParams);
        }
        HttpUtil.postJsonTyped(UrlConfig.cameraControlUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                hideProgressDialog();
                // Local state changes only after retCode "0". For the smart-check commands the
                // checkbox was already toggled by the user, so only the bean's flag is updated.
                if ("0".equals(resultBean.getRetCode())) {
                    ToastUtils.showToast(mContext.getString(R.string.operate_successfully));
                    // openMotion and smart check on/off change local state. cameraInfo can be the
                    // same object as CameraInfoCache.cameraInfo, so the setters also update the
                    // cached bean.
                    if ("openMotion".equals(command)) {
                        if (value != null) {
                            cameraInfo.setMotionValue(value);
                            tv_motioncurrentvalue.setText(motionLevelText(cameraInfo.getMotionValue()));
                        }
                    } else if ("openSmartCheck".equals(command)) {
                        cameraInfo.setSmartCheck(1);
                    } else if ("closeSmartCheck".equals(command)) {
                        cameraInfo.setSmartCheck(0);
                    }
                } else {
                    ToastUtils.showToast(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                hideProgressDialog();
                ToastUtils.showToast(msg);
            }
        });
    }
}
