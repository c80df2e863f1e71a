/*
 * Shows the live picture of a door viewer device and lets the user talk to it or listen to it.
 * Startup is a chain of steps. onCreate checks the intent extras, and initDevice fetches a cloud
 * config by hardware id. The handler's message 3 then starts the P2P layer and checks activation,
 * message 4 prepares the surface and connects, and startChannel unlocks the channel, sets up the
 * voice helper and starts drawing frames. The init string and device DID pass between steps
 * through static DoorViewerConfig fields, while channelId, player and surfaceHolder are shared by
 * the stream, the voice toggles and releasePlayer.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quarovia.nativelibs.api.CloudApi;
import cn.quarovia.nativelibs.api.callback.CloudCallback;
import cn.quarovia.nativelibs.config.NetConfig;
import cn.quarovia.nativelibs.model.DeviceInitInfo;
import cn.quarovia.nativelibs.net.DeviceHelper2;
import cn.quarovia.nativelibs.net.VoiceHelper;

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
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class DoorViewerVideoActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.checkbox_speak)
    CheckBox mSpeakView;
    @BindView(R.id.checkbox_video_record)
    CheckBox mVideoRecordView;
    @BindView(R.id.checkbox_mute)
    CheckBox mMuteView;
    @BindView(R.id.checkbox_multi)
    CheckBox mMultiView;
    @BindView(R.id.iv_play_list)
    ImageView mPlayListView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;
    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;
    @BindView(R.id.sfv_play)
    SurfaceView sfv_play;


    /**
     * Read from the intent in onCreate; an empty or missing value closes the activity before
     * anything starts.
     */
    private String deviceId = "";
    private String roomName = "";


    /**
     * Channel number emitted by the connect call; it stays 0 until a connection succeeds, and
     * releasePlayer passes it to disconnect either way.
     */
    private int channelId = 0;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Destination box for every video frame, built once in startFrameStream and cleared in
     * releasePlayer.
     */
    private RectF videoRect = null;
    /**
     * Cached display size, filled by initSurface and refreshed on configuration changes.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Created lazily in startChannel after a successful unlock; the speak and mute toggles do
     * nothing while it is null.
     */
    private VoiceHelper player = null;
    private FamilyDeviceList.FamilyDevice deviceInfo;
    /**
     * Only set by cacheHardwareId in message 4, so it is null before that step runs.
     */
    private String hardwareId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_viewer_video);
        unbinder = ButterKnife.bind(this);
        deviceId = getIntent().getStringExtra("device_id");
        roomName = getIntent().getStringExtra("room_name");
        deviceInfo = getIntent().getParcelableExtra("device");
        // A missing room name becomes empty so the title never falls back to null.
        if (roomName == null)
            roomName = "";
        String title = roomName;
        // The device name, when present, takes priority over the room name as title.
        if (deviceInfo != null)
            title = deviceInfo.getDeviceName();
        // Both extras are required. The check runs before any view or handler work, so a failed
        // launch leaves no clock messages queued.
        if (TextUtils.isEmpty(deviceId) || deviceInfo == null) {
            ToastUtils.showToast(getString(R.string.get_device_data_failed));
            finish();
            return;
        }
        setTitleView(R.id.title_video, title, false, 0);
        initView();
        // Starts the clock loop, which reschedules itself every second.
        uiHandler.sendEmptyMessage(1);
        // Begins the start chain that ends in message 4 and video playback.
        initDevice();

    }


    /**
     * Connects using the DID that initDevice stored in DoorViewerConfig, so it must run after that
     * success path; the emitted channel number goes to startChannel.
     */
    private void initPlayer() {

        addSubscription(DeviceHelper2.Companion.getInstance().connectDevice(DoorViewerConfig.deviceDid)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        startChannel(integer);
                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Message 1 reposts itself every second, so it must be removed here or the handler keeps
        // updating views of a destroyed activity.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        unDisposable();
        // Shuts down P2P, the channel and the voice helper after the subscriptions are disposed,
        // so no frame callback runs during teardown.
        releasePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns to portrait; in portrait, it closes the activity. The
        // event is consumed in both cases, so default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same extras as start, plus FLAG_ACTIVITY_NEW_TASK so it can be launched from a context that
     * is not an activity.
     */
    public static void startInNewTask(Context c, String deviceId, String roomName,
                                      FamilyDeviceList.FamilyDevice deviceInfo) {
        Intent i = new Intent();
        i.setClass(c, DoorViewerVideoActivity.class);
        i.putExtra("device_id", deviceId);
        i.putExtra("room_name", roomName);
        i.putExtra("device", deviceInfo);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    private void startChannel(final int channel) {
        this.channelId = channel;
        // A channel of zero or below counts as a failed connection and only shows the init error.
        if (channel > 0) {
            addSubscription(DeviceHelper2.Companion.getInstance().doorUnlock(channel)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The helper is reused across calls, but init runs again with the
                                // new channel on every successful unlock.
                                if (player == null) {
                                    player = new VoiceHelper();
                                }
                                player.init(channel);
                                startFrameStream();
                            } else {
                                showInitError();
                            }
                        }
                    }));
        } else {
            showInitError();
        }
    }

    private void showInitError() {
        ToastUtils.showToast(getString(R.string.init_failed));
    }

    private void startFrameStream() {
        LogUtils.logDebug((Object) "开始获取视频数据..");
        videoRect = new RectF();
        // Frames go into a 16:9 box at the top, sized from the current width: a width of 1080
        // gives 1080 by 607.5. Only this call sets the box size.
        videoRect.set(0, 0, screenWidth, (float) (screenWidth * 0.5625));
        addSubscription(DeviceHelper2.Companion.getInstance().getVideoFrame(channelId, this)
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Frames arriving before the surface exists or after it is gone are
                        // dropped, as are recycled bitmaps, because lockCanvas needs a valid
                        // surface.
                        if (bitmap == null || bitmap.isRecycled() || !surfaceHolder.getSurface().isValid()) {
                            return;
                        }
                        Canvas canvas = surfaceHolder.lockCanvas();
                        // A null source rect scales the whole bitmap into videoRect.
                        canvas.drawBitmap(bitmap, null, videoRect, null);
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }));
    }


    /**
     * This connect path passes the server address, cached hardwareId and product name along with
     * the DID. It relies on cacheHardwareId having run in message 4, and like initPlayer it hands
     * the channel to startChannel.
     */
    private void startPlayback() {
        addSubscription(DeviceHelper2.Companion.getInstance().connectAfterActivate(DoorViewerConfig.serverAddress, hardwareId,
                DoorViewerConfig.productName, DoorViewerConfig.deviceDid)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        startChannel(integer);
                    }
                }));
    }

    private void releasePlayer() {
        videoRect = null;
        // P2P is de-initialised and the channel disconnected even when no connection was made, in
        // which case channelId is still 0.
        DeviceHelper2.Companion.getInstance().deInitP2P();
        DeviceHelper2.Companion.getInstance().disconnect(channelId);
        if (player != null) {
            player.destroyVoice();
        }

    }

    private void initView() {
        // Checking speak calls startSendVoice and unchecking calls stopPhoneVoice; both do nothing
        // before the player exists.
        mSpeakView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (player == null) {
                    return;
                }
                if (b) {
                    player.startSendVoice();
                } else {
                    player.stopPhoneVoice();
                }
            }
        });
        // The record, multi and play list controls are hidden, and their listeners are empty.
        mVideoRecordView.setVisibility(View.GONE);
        mVideoRecordView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        // Checking mute calls playPhoneVoice on the current channel and unchecking calls
        // stopSendVoice, again only once the player exists.
        mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (player == null) {
                    return;
                }
                if (b) {
                    player.playPhoneVoice(channelId);
                } else {
                    player.stopSendVoice();
                }
            }
        });
        mMultiView.setVisibility(View.GONE);
        mMultiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        mPlayListView.setVisibility(View.GONE);
        mPlayListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Toggles by the requested orientation rather than the current one, so the first tap
        // always asks for landscape.
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全屏显示
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // deviceInfo is always non-null here because onCreate returns earlier otherwise; the right
        // title icon is shown with an empty click listener.
        if (deviceInfo != null) {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the cached display size is refreshed on rotation.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    private void initSurface() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Placing the surface above the window keeps frames visible over the layout, and the
        // transparent format lets undrawn areas show what lies beneath.
        sfv_play.setZOrderOnTop(true);
        sfv_play.setZOrderMediaOverlay(true);
        surfaceHolder = sfv_play.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    private void cacheHardwareId() {
        // Copies the id from deviceInfo for use by startPlayback.
        hardwareId = deviceInfo.getHardwareId();
    }

    /**
     * Launches with the extras onCreate reads; a null deviceInfo or empty deviceId makes the
     * activity close at once.
     */
    public static void start(Context context, String deviceId, String roomName,
                             FamilyDeviceList.FamilyDevice deviceInfo) {
        Intent i = new Intent();
        i.setClass(context, DoorViewerVideoActivity.class);
        i.putExtra("device_id", deviceId);
        i.putExtra("room_name", roomName);
        i.putExtra("device", deviceInfo);
        context.startActivity(i);
    }


    /**
     * What codes 1 to 4 do: 1 ticks the clock, 2 enables the play list button, and 3 and 4 are the
     * later steps of the start chain.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    //更新顶部时间
                    try {
                        // Any error from date formatting is swallowed so the loop below still
                        // reschedules.
                        mTimeView.setText(DateUtil.getNowDateTime());
                        mWeekView.setText(DateUtil.getWeekdayName(System.currentTimeMillis()));
                    } catch (Exception e) {
                    }
                    // Reposting with a one-second delay gives one clock update per second until
                    // onDestroy removes the message.
                    uiHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                }
                case 2:
                    //更新录像列表是否可点击
                    if (mPlayListView != null) {
                        mPlayListView.setEnabled(true);
                    }
                    break;
                case 3:
                    //调用deviceInitString初始化SDK
                    addSubscription(DeviceHelper2.Companion.getInstance().initP2PWithAddress(
                            DoorViewerConfig.deviceInitString)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // Activation is checked with only the first 16 characters
                                        // of the hardware id, so an id shorter than 16 characters
                                        // throws here.
                                        addSubscription(DeviceHelper2.Companion.getInstance().isDeviceActivated(DoorViewerConfig.serverAddress,
                                                deviceInfo.getHardwareId().substring(0, 16),
                                                DoorViewerConfig.productName)
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(final Boolean connected) throws Exception {
                                                        // The progress dialog from initDevice is hidden on
                                                        // both outcomes of this last network step.
                                                        hideProgressDialog();
                                                        if (connected) {
                                                            // The chain continues to surface setup and
                                                            // connection only when the device reports as
                                                            // activated.
                                                            uiHandler.sendEmptyMessage(4);
                                                        } else {
                                                            // The numbered suffixes (1) to (4) in these toasts
                                                            // tell which step of the chain failed.
                                                            ToastUtils.showToast(getString(R.string.get_device_data_failed) + "（1）");
                                                        }
                                                    }
                                                }));
                                    } else {
                                        // Failed P2P init stops the chain here and hides the
                                        // progress dialog.
                                        ToastUtils.showToast(getString(R.string.get_device_data_failed) + "（2）");
                                        hideProgressDialog();
                                    }
                                }
                            }));
                    break;
                case 4:
                    // hardwareId is cached before the surface and player are set up.
                    cacheHardwareId();
                    //开启播放
                    initSurface();
                    initPlayer();
                    break;
            }
        }
    };

    /**
     * First step of the chain. It configures the SDK with product name, server address, port and
     * protocol version, then asks the cloud for the device's init data by hardware id, showing a
     * progress dialog until a later step hides it.
     */
    private void initDevice() {
        showProgressDialog();
        LogUtils.logDebug((Object) ("mFamilyDevice.getHardwareId()=====" + deviceInfo.getHardwareId()));
        // 配置相关的SDK配置，如中心服务端地址，端口等
        NetConfig.getInstance().init(DoorViewerConfig.productName, DoorViewerConfig.serverAddress, "8080", "2.0");

        CloudApi.getInstance().getCloudConfig(deviceInfo.getHardwareId(),
                new CloudCallback() {

                    @Override
                    public void onSuccess(int id, Object result) {
                        // The result is cast directly to DeviceInitInfo, whose init string and DID
                        // drive every later step.
                        DeviceInitInfo initInfo = (DeviceInitInfo) result;
                        String deviceInitString = initInfo.deviceInitString;
                        // 从结果中获取设备初始化字符串和设备DID
                        if (deviceInitString != null && initInfo.deviceDID != null) {
                            // These are static fields, so the values outlive this activity and are
                            // replaced whenever this callback succeeds again.
                            DoorViewerConfig.deviceInitString = deviceInitString;
                            DoorViewerConfig.deviceDid = initInfo.deviceDID;
                            // Moves to message 3 through the handler, so P2P init starts on the
                            // handler's thread.
                            uiHandler.sendEmptyMessage(3);
                        } else {
                            ToastUtils.showToast(getString(R.string.get_device_data_failed) + "（3）");
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Network or SDK errors end the chain here with the (4) suffix and hide
                        // the dialog.
                        ToastUtils.showToast(getString(R.string.get_device_data_failed) + "（4）");
                        hideProgressDialog();
                    }
                });
    }


    /**
     * Posts the user's token, ids, language and a one-element device list to the delete-device
     * endpoint. Only a return code of "0" has an effect: device discovery is triggered, an
     * UpdateEvent is posted, and the React Native bridge is notified.
     */
    private void uploadDeviceList(FamilyDeviceList.FamilyDevice device) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("homeId", userInfo.getHomeId());
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        map.put("deviceList", deviceList);
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, map, new Callback2<BaseResultBean>() {
            @Override
            public void onResponse(String json) {

            }

            @Override
            public void onSuccess(BaseResultBean returnData) {
                if ("0".equals(returnData.getRetCode())) {
                    //返回成功
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    EventBus.getDefault().post(new UpdateEvent(707));
                    // Both the package and its module are checked, so the bridge call is skipped
                    // when React Native has not set them up.
                    if (!(MyApp.getInstance().reactNativePackage == null || MyApp.getInstance().reactNativePackage.commModule == null))
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


}
