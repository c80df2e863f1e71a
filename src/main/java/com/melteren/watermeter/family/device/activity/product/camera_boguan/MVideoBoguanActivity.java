/*
 * Shows a camera's live video and sends commands through GDCameraManager for the device id given
 * in the intent: two-way audio, rotation, night start status, siren and image rotation mode. Each
 * command's callback only shows a success or failure toast. Video runs through
 * BoguanCameraController, which is created in onCreate, initialised on the first onResume, then
 * paused, resumed and destroyed along with the activity. Its connection events are only logged
 * here. A Handler refreshes the date and weekday every second and re-enables the siren button
 * after a delay.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @function： 视频
 */
public class MVideoBoguanActivity extends BaseActivity implements BoguanCameraController.CameraEventListener {
    /**
     * Handed to the controller's initCamera2 on the first resume.
     */
    @BindView(R.id.fl_video_view)
    FrameLayout mScreenView;

    @BindView(R.id.checkbox_speak)
    CheckBox mSpeakView;
    @BindView(R.id.checkbox_video_record)
    CheckBox mVideoRecordView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;
    @BindView(R.id.checkbox_mute)
    CheckBox mMuteView;
    @BindView(R.id.checkbox_multi)
    CheckBox mMultiView;
    @BindView(R.id.iv_play_list)
    ImageView mPlayListView;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;
    /**
     * Every camera command is addressed by this id. An empty id ends the activity before any
     * control is set up.
     */
    private String deviceId = "";
    private String roomName = "";

    private BoguanCameraController presenter;
    /**
     * Optional device record from the intent. When present it supplies the title and makes the
     * right title icon visible.
     */
    private FamilyDeviceList.FamilyDevice device;


    /**
     * Each control fires a command and only reports the callback result in a toast. After a failed
     * command the checkbox stays in the state the user set.
     */
    private void initView() {
        mSpeakView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked opens two-way audio with this activity as context; unchecked stops it.
                if (checked) {//开启对讲
                    GDCameraManager.getInstance().openTwoWayAudio(MVideoBoguanActivity.this, deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean isSucess) {
                            if (isSucess) {
                                ToastUtils.showToast(getString(R.string.open_double_voice_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.open_double_voice_failed));
                            }
                        }
                    });
                } else {//关闭对讲
                    GDCameraManager.getInstance().stopTwoWayAudio(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean isSucess) {
                            if (isSucess) {
                                ToastUtils.showToast(getString(R.string.close_double_voice_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.close_double_voice_failed));
                            }
                        }
                    });
                }
            }
        });

        mVideoRecordView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            }
        });
        // This checkbox drives rotation: checked starts it and unchecked stops it, each with its
        // own result toast.
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    GDCameraManager.getInstance().startRotating(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean b) {
                            if (b) {
                                ToastUtils.showToast(getString(R.string.open_rotating_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.open_rotating_failed));
                            }
                        }
                    });
                } else {//关闭
                    GDCameraManager.getInstance().stopRotating(deviceId, new IPlayStatusCallBack() {
                        @Override
                        public void playResponse(boolean b) {
                            if (b) {
                                ToastUtils.showToast(getString(R.string.close_rotating_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.close_rotating_failed));
                            }
                        }
                    });
                }
            }
        });
        mMultiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {//开启白灯
                    // These commands go through the per-device command manager. true turns the
                    // night start status on and false turns it off.
                    GDCameraManager.getInstance().getCmdManager(deviceId).setNightStartStatus(true, new IValueCallback() {
                        @Override
                        public void response(boolean b, Object o) {
                            if (b) {
                                ToastUtils.showToast(getString(R.string.open_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.open_failed));
                            }
                        }
                    });
                } else {//关闭
                    GDCameraManager.getInstance().getCmdManager(deviceId).setNightStartStatus(false, new IValueCallback() {
                        @Override
                        public void response(boolean b, Object o) {
                            if (b) {
                                ToastUtils.showToast(getString(R.string.close_successfully));
                            } else {
                                ToastUtils.showToast(getString(R.string.close_failed));
                            }
                        }
                    });
                }
            }
        });
        mPlayListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A successful siren disables the button and queues message 2 for 6000 ms, when
                // timeHandler re-enables it. A failure leaves the button enabled so the user can
                // try again.
                GDCameraManager.getInstance().sirene(deviceId, new IPlayStatusCallBack() {
                    @Override
                    public void playResponse(boolean b) {
                        if (b) {
                            ToastUtils.showToast(getString(R.string.alarm_successfully));
                            mPlayListView.setEnabled(false);
                            timeHandler.sendEmptyMessageDelayed(2,6 * 1000);
                        } else {
                            ToastUtils.showToast(getString(R.string.alarm_failed));
                        }
                    }
                });
            }
        });
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qryImageRotate
                GDCameraManager.getInstance().getCmdManager(deviceId).qryImageRotate(new IValueCallback() {
                    @Override
                    public void response(boolean isSucess, Object object) {
                        // A failed query or a non-Integer result stops here, and no mode is
                        // written.
                        if (!isSucess || !(object instanceof Integer)) {
                            ToastUtils.showToast(getString(R.string.setting_failed));
                            return;
                        }
                        int mode = (int) object;
                        // Cycles modes 1 to 3: 1 becomes 2, 2 becomes 3, and 3 wraps to 1. A value
                        // of 0 becomes 1, and any value above 3 resets to 1.
                        if (mode < 3) {
                            mode = mode + 1;
                        } else {
                            mode = 1;
                        }
                        LogUtils.logDebug("mSelectMode=====" + mode);
                        GDCameraManager.getInstance().getCmdManager(deviceId).setImageRotate(mode, new IValueCallback() {
                            @Override
                            public void response(boolean b, Object o) {
                                if (b) {
                                    ToastUtils.showToast(getString(R.string.setting_successfully));
                                } else {
                                    ToastUtils.showToast(getString(R.string.setting_failed));
                                }
                            }
                        });
                    }
                });
            }
        });
        if (device != null) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Message 1 updates the clock and reposts itself every 1000 ms, so it keeps running until
     * onDestroy removes it. Message 2 only re-enables the siren button.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Errors from date formatting are swallowed, and the repost below still runs,
                    // so one bad tick does not end the repeating update.
                    try {
                        mTimeView.setText(DateUtil.getNowDateTime());
                        mWeekView.setText(DateUtil.getWeekdayName(System.currentTimeMillis()));
                    } catch (Exception e) {
                    }
                    timeHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    // Guards against the bound view being null when the delayed message fires.
                    if (mPlayListView != null){
                        mPlayListView.setEnabled(true);
                    }
                    break;
            }
        }
    };


    /**
     * All controller callbacks are only logged; the screen does not react to errors, status,
     * connection or resolution changes.
     */
    @Override
    public void onError(String error) {
        LogUtils.logDebug("onDisConnect======" + error);
    }

    @Override
    public void onStatus(String status) {
        LogUtils.logDebug("onConnecting======" + status);
    }

    @Override
    public void onConnected() {
        LogUtils.logDebug("onConnected======");
    }

    @Override
    public void onResolutionChanged(byte resolution) {
        LogUtils.logDebug("refreshResolutionUi======");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_boguan);
        unbinder = ButterKnife.bind(this);
        // All three extras come from start or startNewTask. The room name falls back to empty and
        // serves as the title unless a device record supplies its name.
        deviceId = getIntent().getStringExtra("device_id");
        roomName = getIntent().getStringExtra("room_name");
        device = getIntent().getParcelableExtra("device");
        if (roomName == null) {
            roomName = "";
        }
        String title = roomName;
        if (device != null){
            title = device.getDeviceName();
        }
        // This check runs before the views, clock and controller are set up. A missing id
        // therefore finishes the screen with presenter still null, which the null checks in
        // onPause, onResume and onDestroy handle.
        if (TextUtils.isEmpty(deviceId)){
            ToastUtils.showToast(getString(R.string.get_device_data_failed));
            finish();
            return;
        }
        setTitleView(R.id.title_video, title, false, 0);
        initView();
        // Starts the self-repeating clock update.
        timeHandler.sendEmptyMessage(1);
        presenter = new BoguanCameraController(this, deviceId,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both message types are removed so no queued update or re-enable runs after destruction.
        timeHandler.removeMessages(1);
        timeHandler.removeMessages(2);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    // 响应Back键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. In landscape it returns to portrait instead of leaving, in
        // portrait it finishes, and in any other orientation it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseLiveView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // The camera is initialised once, on the first resume, with the video container. Later
            // resumes only restart the live view that onPause paused.
            if (!presenter.isInitialized()) {
                presenter.initCamera2(mScreenView);
            }
            presenter.resumeLiveView();
        }
    }

    public static void start(Context context, String deviceId, String roomName, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent();
        intent.setClass(context, MVideoBoguanActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus FLAG_ACTIVITY_NEW_TASK so it can be launched from a context that
     * is not an Activity.
     */
    public static void startNewTask(Context context, String deviceId, String roomName, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent();
        intent.setClass(context, MVideoBoguanActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("room_name", roomName);
        intent.putExtra("device", device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 删除设备并通知设备列表更新
     */
    private void sendDeviceUpdate(FamilyDeviceList.FamilyDevice device) {
        // The request body carries the session token, user id, the fixed version 1.0.0, language,
        // home id and a one-element deviceList holding this device's id.
        UserInfo info = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> items = new HashMap();
        items.put("token", info.getToken());
        items.put("userId", info.getUserId());
        items.put("version", "1.0.0");
        items.put("language", MyApp.getInstance().getLanguage());

        items.put("homeId", info.getHomeId());
        ArrayList<Long> deviceIdList = new ArrayList();
        deviceIdList.add(device.getDeviceId());
        items.put("deviceList", deviceIdList);

        //调用删除的url
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, items, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean response) {
                // Only retCode 0 counts as success. It triggers discovery, posts UpdateEvent 707
                // on the EventBus and, when the React Native module exists, asks it to refresh
                // devices. Other codes and failures get no handling.
                if ("0".equals(response.getRetCode())) {
                    QualerixSdkManager.getInstance(mContext)
                            .triggerDiscovery();
                    EventBus.getDefault().post(new UpdateEvent(707));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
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

}
