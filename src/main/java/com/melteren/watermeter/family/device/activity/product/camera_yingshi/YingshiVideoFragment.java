/*
 * Plays one camera's live feed and its recorded clips through a single EZOpenSDK EZPlayer drawn on
 * a SurfaceView, for the device passed in the fragment arguments. initData first checks the shared
 * user's allowed time window. It then requests camera info, whose reply supplies hardwareId and
 * validateCode, starts live play if the surface already exists and loads seven days of on-device
 * records into the list. Player messages reach handleMessage through the Handler built in
 * initSubData and move realPlayStatus between its states; onStop, onResume, the screen-off
 * receiver and the play button read that state to choose between stopping and restarting. Tapping
 * a record switches the same player to playback, with a one-second timer driving the seek bar, and
 * the go-live or SD-card buttons switch it back. Snapshots, PTZ moves, quality changes and record
 * searches run off the main thread, and those that touch the UI come back through the handler,
 * runOnUiThread or AsyncTask.onPostExecute.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.CloudRecordAdapter;
import com.melteren.watermeter.adapter.DeviceRecordAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CameraControlAlarmRequestBean;
import com.melteren.watermeter.bean.CameraControlRequestBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.ShareDeviceAllBean;
import com.melteren.watermeter.bean.ShareDeviceAuthorityItemBean;
import com.melteren.watermeter.bean.ShareDeviceTimeBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.YingshiCameraFullScreenEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ScreenshotCache;
import com.melteren.watermeter.util.ToastUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SurfaceHolder.Callback to hand the current surface to the player, Handler.Callback so
 * live-play messages arrive in handleMessage, and both record adapters' click listeners so a
 * tapped row goes to startPlayback.
 */
public class YingshiVideoFragment extends BaseFragment implements SurfaceHolder.Callback, Handler.Callback,
        DeviceRecordAdapter.OnRecordClickListener, CloudRecordAdapter.OnRecordClickListener {

    private static final int RETRY_LIMIT = 7;

    private static final String TAG = YingshiVideoFragment.class.getSimpleName();

    /**
     * 500MS
     */
    private static final int DELAY_MS_500 = 500;

    public static final int MSG_REAL_PLAY_READY = 200;

    /**
     * 清晰度发生改变
     */
    public static final int MSG_QUALITY_CHANGED = 105;

    /**
     * 清晰度改变失败
     */
    public static final int MSG_QUALITY_FAILED = 106;

    /**
     * 尝试开始播放
     */
    public static final int MSG_START_REAL_PLAY = 202;

    public static final int MSG_RETRY_REAL_PLAY = 203;

    public static final int MSG_REAL_PLAY_STATE = 204;

    public static final int MSG_PLAYBACK_STATE = 205;

    public static final int MSG_PLAYBACK_ERROR = 206;

    /**
     * 重置播放状态后重新开始播放
     */
    public static final int MSG_RESTART_REAL_PLAY = 207;

    @BindView(R.id.ll_camera)
    LinearLayout ll_camera;
    @BindView(R.id.ll_yuntai)
    LinearLayout ll_yuntai;
    @BindView(R.id.ll_speek)
    LinearLayout ll_speek;
    @BindView(R.id.ll_alarm)
    LinearLayout ll_alarm;
    @BindView(R.id.ll_hd)
    LinearLayout ll_hd;
    /**
     * Hidden by hideControlHandler five seconds after the play views are set up and again five
     * seconds after each single tap on the video.
     */
    @BindView(R.id.ll_control)
    LinearLayout ll_control;

    @BindView(R.id.iv_mute)
    ImageView iv_mute;

    @BindView(R.id.tv_hd)
    TextView tv_hd;

    /**
     * Toggled by iv_yuntai together with ll_record, so at most one of the PTZ pad and the record
     * panel shows at a time.
     */
    @BindView(R.id.ll_yuntai_control)
    LinearLayout ll_yuntai_control;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_recordlist)
    LinearLayout ll_recordlist;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    /**
     * Shown while a local recording runs; tv_record_time inside it is updated once a second by the
     * record timer.
     */
    @BindView(R.id.ll_record_time)
    LinearLayout ll_record_time;

    @BindView(R.id.iv_record_to_sdcard)
    ImageView iv_record_to_sdcard;

    @BindView(R.id.vg_play_window)
    ViewGroup vg_play_window;

    @BindView(R.id.iv_speak)
    ImageView iv_speak;

    @BindView(R.id.ll_record_to_sdcard)
    LinearLayout ll_record_to_sdcard;

    @BindView(R.id.ptz_control_ly)
    LinearLayout ptz_control_ly;

    @BindView(R.id.ptz_top_btn)
    ImageButton ptz_top_btn;

    @BindView(R.id.iv_yuntai)
    ImageView iv_yuntai;

    @BindView(R.id.ptz_bottom_btn)
    ImageButton ptz_bottom_btn;

    @BindView(R.id.ptz_left_btn)
    ImageButton ptz_left_btn;

    @BindView(R.id.ptz_right_btn)
    ImageButton ptz_right_btn;

    @BindView(R.id.tv_record_time)
    TextView tv_record_time;

    @BindView(R.id.iv_play)
    ImageView iv_play;
    /**
     * Its max is the clip length in seconds and its progress is seconds since the clip's start,
     * both set in setPlaybackRange; it is hidden again whenever playback stops.
     */
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;

    @BindView(R.id.iv_cloud)
    public ImageView iv_cloud;
    @BindView(R.id.iv_sdcard)
    public ImageView iv_sdcard;


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Shown by startPlayback while a recorded clip plays and hidden by startRealPlay, so it only
     * appears during playback.
     */
    @BindView(R.id.tv_goto_live)
    public TextView mGotoLiveButton;

    /**
     * The SDK's LocalInfo singleton, set in initSubData; it holds the screen size read by
     * updateLayoutParams and the sound-open flag read by the mute button and applySound.
     */
    private LocalInfo localInfo = null;
    private Handler handler = null;
    /**
     * Updated only in onConfigurationChanged; onResume does nothing while this is landscape, and
     * the fullscreen button flips the activity to the other orientation.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private Rect rect = null;
    // 预览/回放显示区域
    private LinearLayout playWindowLayout = null;
    // 预览/回放显示画面
    private SurfaceView surfaceView = null;
    // 画面显示层
    private SurfaceHolder surfaceHolder = null;

    private ImageButton ptzButton = null;
    // 屏幕状态广播
    private ScreenReceiver screenReceiver = null;
    // 播放器
    private EZPlayer player = null;
    // 视频质量
    private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    // 播放状态: 0 初始, 1 开始播放, 2 已停止, 3 播放中, 4 因熄屏/退到后台而停止
    private int realPlayStatus = 0;
    // 在线状态
    private int onlineStatus = -1;
    // 验证码
    private String validateCode = null;

    /**
     * Set in surfaceCreated; the camera-info reply starts live play by itself only when this is
     * already set and realPlayStatus is still 0.
     */
    private boolean surfaceReady = false;
    private CustomTouchListener touchListener = null;
    /**
     * Height over width, used only by the landscape branch of updateLayoutParams when sizing the
     * play window.
     */
    private float aspectRatio = 9.0f / 16.0f;
    /**
     * Any message hides the control bar; callers send what=1, so removeMessages(1) can cancel a
     * pending hide before a new one is scheduled.
     */
    private Handler hideControlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (ll_control != null) {
                    ll_control.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Each message re-runs checkAuthority, which schedules the next one 60 seconds later while
     * access holds, so access is rechecked about once a minute.
     */
    private Handler timeAuthHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkAuthority();
        }
    };

    private boolean voiceTalking = false;

    /**
     * Each popup button maps to one EZVideoLevel; setVideoLevel does the network call, and the
     * popup closes when the result message arrives.
     */
    private View.OnClickListener qualityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.quality_super_hd_btn:
                    setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR);
                    break;
                case R.id.quality_hd_btn:
                    setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    break;
                case R.id.quality_balanced_btn:
                    setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.quality_flunet_btn:
                    setVideoLevel(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                default:
                    break;
            }
        }
    };
    private String recordFilePath = null;
    private boolean localRecording = false;
    /**
     * Reset by startRecord and incremented once a second by the record timer; formatSeconds turns
     * it into the shown text.
     */
    int recordSeconds = 0;
    /**
     * Flipped as soon as controlAlarm is called, whatever the server replies; while false the next
     * tap sends command 1, while true it sends command 2.
     */
    private boolean alarmOn = false;
    /**
     * The quality menu; dismissPopup closes it and nulls this field, so at most one menu is kept
     * at a time.
     */
    PopupWindow popupWindow;
    /**
     * Both bounds are rewritten by initTimeRange at the start of each record search, on the
     * AsyncTask's background thread.
     */
    private Calendar startCalendar = null;
    private Calendar endCalendar = null;
    /**
     * At most one of each search task is kept; cancelRecordTasks cancels and clears both before a
     * new search starts.
     */
    private DeviceRecordTask deviceRecordTask = null;
    private CloudRecordTask cloudRecordTask = null;
    /**
     * Backs the list adapter and holds either device or cloud record files; each search clears it
     * and refills it in the reverse of the order the SDK returned.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;
    private FamilyDeviceList.FamilyDevice device;
    private boolean playbackPlaying = false;

    /**
     * The playback timer, seek bar and labels work in whole seconds: progressSeconds counts from
     * playbackStart and totalSeconds is the clip length.
     */
    Timer progressTimer = null;
    TimerTask progressTimerTask = null;
    Calendar playbackStart = null;
    Calendar playbackEnd = null;
    int progressSeconds = 0;
    int totalSeconds = 0;

    /** Seconds as minutes and seconds, so 125 gives "2:05"; minutes go past 59. */
    static String formatSeconds(int seconds) {
        return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
    }

    /**
     * startPlayback gives the player this handler in place of handler, so live-play codes such as
     * 102 and 103 do not reach handleMessage while a clip plays; startRealPlay switches back.
     */
    private Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PLAYBACK_ERROR:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Pressing an arrow sends a START command for that direction and lights that side of the pad;
     * releasing sends STOP for the same direction and restores the plain background.
     */
    private View.OnTouchListener ptzTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (view.getId()) {
                        case R.id.ptz_bottom_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_bottom_sel);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_left_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_left_sel);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_right_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_right_sel);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_top_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_up_sel);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        default:
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (view.getId()) {
                        case R.id.ptz_bottom_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_bg);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_left_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_bg);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_right_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_bg);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_top_btn:
                            ptz_control_ly.setBackgroundResource(R.mipmap.ptz_bg);
                            controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the touch to the button's own handling as well.
            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yingshi_video;
    }

    @Override
    protected void initData() {
        super.initData();
        device = getArguments().getParcelable(ARG_DEVICE);
        if (device == null) {
            ToastUtils.showMessage(getString(R.string.get_device_info_failed));
            return;
        }
        boolean isAuthorityTime = checkAuthority();
        if (!isAuthorityTime) {
            return;
        }

        // The request goes out first, and its reply relies on handler, surfaceHolder and the list
        // adapter, which the three calls after it set up.
        loadCameraInfo();
        initSubData();
        initPtzListeners();
        initPlayViews();
        // The device type shows speak and PTZ first; loadShareAuthority then hides what a shared
        // user is not granted.
        updateSpeakAndPtzVisibility();
        loadShareAuthority();


    }

    /**
     * Only hides controls: a feature whose authority entry is missing or unselected is hidden, and
     * when there is no share bean or no authority map nothing changes.
     */
    private void loadShareAuthority() {
        if (device != null) {
            ShareDeviceAllBean shareDeviceAllBean = DateUtil.toShareDeviceAllBean(device);
            if (shareDeviceAllBean != null) {
                Map<String, ShareDeviceAuthorityItemBean> authority = shareDeviceAllBean.getAuthority();
                if (authority != null) {
                    ShareDeviceAuthorityItemBean playback = authority.get(AppConstants.VideoFunction.PLAYBACK.getKey());
                    ShareDeviceAuthorityItemBean speak = authority.get(AppConstants.VideoFunction.SPEAK.getKey());
                    ShareDeviceAuthorityItemBean ptz = authority.get(AppConstants.VideoFunction.PTZCONTROL.getKey());
                    // ll_recordlist is used without the null checks that the other two views get.
                    if (playback == null || !playback.isSelected()) {
                        ll_recordlist.setVisibility(View.GONE);
                    }
                    if (speak == null || !speak.isSelected()) {
                        if (ll_speek != null) {
                            ll_speek.setVisibility(View.GONE);
                        }
                    }
                    if (ptz == null || !ptz.isSelected()) {
                        if (ll_yuntai != null) {
                            ll_yuntai.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns true unless a type-2 time section denies access; when access is denied it shows a
     * toast and finishes the host activity before returning false.
     */
    private boolean checkAuthority() {
        boolean isAuthority = true;
        if (device != null) {
            ShareDeviceAllBean shareDeviceAllBean = DateUtil.toShareDeviceAllBean(device);
            LogUtils.logDebug("shareDeviceAllBean========" + new Gson().toJson(shareDeviceAllBean));
            if (shareDeviceAllBean != null) {
                ShareDeviceTimeBean timeSection = shareDeviceAllBean.getTimeSection();
                // Only a section of type 2 restricts access; any other type, or no section, leaves
                // access at true and schedules no recheck.
                if (timeSection != null && timeSection.getType() == 2) {
                    String repeat = timeSection.getRepeat();
                    List<ShareDeviceTimeBean.TimeSection> timeSections = timeSection.getTimeSections();
                    // Today's code from DateUtils.getWeekDayCode must appear in the repeat string;
                    // a null repeat counts as not today.
                    boolean isToday = repeat != null && repeat.contains(DateUtils.getWeekDayCode());
                    if (isToday) {
                        isAuthority = true;
                    } else {
                        isAuthority = false;
                    }
                    // A section outside its window sets access to false, and a section inside its
                    // window never sets it back to true, so every usable section must contain the
                    // current time.
                    for (ShareDeviceTimeBean.TimeSection section : timeSections) {
                        String statTime = section.getStatTime();
                        String endTime = section.getEndTime();
                        // A section with an empty start or end, or without a colon-separated hour
                        // and minute, is skipped and does not affect the result.
                        if (!TextUtils.isEmpty(statTime) && !TextUtils.isEmpty(endTime)) {
                            String[] split = statTime.split(":");
                            String[] split2 = endTime.split(":");
                            if (split.length >= 2 && split2.length >= 2) {
                                // Times are split as hour:minute, so "08:30" to "18:00" checks the
                                // window 8:30 to 18:00; non-numeric parts make Integer.valueOf
                                // throw.
                                boolean isInTime = DateUtils.isInTimeWindow(Integer.valueOf(split[0]), Integer.valueOf(split[1])
                                        , Integer.valueOf(split2[0]), Integer.valueOf(split2[1]));
                                if (!isInTime) {
                                    isAuthority = false;
                                }

                            }

                        }
                    }
                    if (isAuthority) {
                        // Rechecks in 60 seconds only while access holds; onDestroyView removes
                        // this pending message.
                        timeAuthHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                    }
                }


            }
            // Finishing the activity ends the whole screen, not only this fragment.
            if (!isAuthority) {
                ToastUtils.showToast(getString(R.string.no_authority_user_device));
                getActivity().finish();
            }
        }
        return isAuthority;
    }

    /**
     * Stores the screen size in LocalInfo for updateLayoutParams and sets the navigation bar
     * height to 25 dp rounded up, so a density of 3.0 gives 75 px. It also creates the message
     * handler and registers the screen receiver.
     */
    private void initSubData() {

        LogUtils.logDebug("initSubData================");
        localInfo = LocalInfo.getInstance();

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        int screenHeigh = metric.heightPixels;
        localInfo.setScreenWidthHeight(screenWidth, screenHeigh);
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));

        // Built with this as its callback, so messages posted by the player are handled in
        // handleMessage on this thread.
        handler = new Handler(this);

        screenReceiver = new ScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        // Registered on the activity; onDestroyView unregisters it there.
        getActivity().registerReceiver(screenReceiver, intentFilter);
    }

    private void initPtzListeners() {
        ptz_top_btn.setOnTouchListener(ptzTouchListener);
        ptz_bottom_btn.setOnTouchListener(ptzTouchListener);
        ptz_left_btn.setOnTouchListener(ptzTouchListener);
        ptz_right_btn.setOnTouchListener(ptzTouchListener);
    }

    /**
     * Posts the user's token and id with the device id; a reply with retCode "0" and camera info
     * stores the online status, verify code and hardwareId that every later SDK call needs.
     */
    private void loadCameraInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetCameraInfoRequestBean bean = new GetCameraInfoRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(device.getDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, bean.toJsonString(), GetCameraInfoResultBean.class, new Callback2<GetCameraInfoResultBean>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showMessage("" + msg);
            }

            @Override
            public void onSuccess(GetCameraInfoResultBean data) {
                dismissLoading();
                if ("0".equals(data.getRetCode())) {
                    if (data.getCameraInfo() != null) {
                        // The camera info and model are also stored in the static CameraInfoCache
                        // fields, where they outlive this fragment.
                        CameraInfoCache.cameraInfo = data.getCameraInfo();
                        onlineStatus = data.getCameraInfo().getOnlineStatus();
                        validateCode = data.getCameraInfo().getValidateCode();
                        hardwareId = data.getCameraInfo().getHardwareId();
                        CameraInfoCache.model = data.getCameraInfo().getModel();
                        // Starts live play only if the surface exists and nothing has been started
                        // yet; otherwise the play icon or onResume starts it later.
                        if (surfaceReady && realPlayStatus == 0) {
                            startRealPlay();
                        }
                        // Highlights the SD-card tab and starts the device-record search, which
                        // needs the hardwareId stored just above.
                        updateSwitchButtons(true);
                    }
                } else {
                    ToastUtils.showMessage(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                dismissLoading();
                ToastUtils.showMessage("" + msg);
            }
        });
    }

    /**
     * Finds the play-window views that ButterKnife does not bind, registers this as the surface
     * callback and sets up the record list, tap handling, mute icon and seek listener.
     */
    private void initPlayViews() {

        playWindowLayout = (LinearLayout) rootView.findViewById(R.id.realplay_page_ly);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.realplay_loading_rl);
        tipText = (TextView) rootView.findViewById(R.id.realplay_tip_tv);
        loadingText = (TextView) rootView.findViewById(R.id.realplay_loading);
        playIcon = (ImageView) rootView.findViewById(R.id.realplay_play_iv);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.realplay_sv);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        initAdapters();

        // Zoom and drag are turned off by returning false from canZoom and canDrag; a single tap
        // shows the control bar for five seconds.
        touchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                return false;
            }

            @Override
            public void onZoom(float scale) {
                LogUtil.d(TAG, "onZoom:" + scale);
            }

            @Override
            public void onZoomChange(float scale, CustomRect oldRect, CustomRect newRect) {
                LogUtil.d(TAG, "onZoomChange:");
            }

            @Override
            public boolean canDrag(int direction) {
                return false;
            }

            @Override
            public void onDrag(int direction, float xDiff, float yDiff) {
                LogUtil.d(TAG, "onDrag:" + direction);
            }

            @Override
            public void onEnd(int direction) {
                LogUtil.d(TAG, "onEnd:" + direction);
            }

            @Override
            public void onSingleClick() {
                // Cancels any pending hide first, so each tap restarts the five-second countdown
                // instead of adding a second one.
                hideControlHandler.removeMessages(1);
                ll_control.setVisibility(View.VISIBLE);
                hideControlHandler.sendEmptyMessageDelayed(1, 5000);
            }

            @Override
            public void onDoubleClick(View widget, MotionEvent event) {
                LogUtil.d(TAG, "onDoubleClick:");
            }
        };
        surfaceView.setOnTouchListener(touchListener);
        hideControlHandler.sendEmptyMessageDelayed(1, 5000);

        // The mute icon reflects the stored sound setting: sound open shows ic_ys_mute, closed
        // shows ic_ys_mute_sel.
        if (localInfo.isSoundOpen()) {
            iv_mute.setImageResource(R.mipmap.ic_ys_mute);
        } else {
            iv_mute.setImageResource(R.mipmap.ic_ys_mute_sel);
        }
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek target is playbackStart plus the dragged seconds: a clip starting at
                // 10:00:00 dragged to 90 seeks to 10:01:30. The timer then keeps counting from the
                // new progressSeconds.
                progressSeconds = seekBar.getProgress();
                // Nothing is seeked before the first clip has set playbackStart.
                if (playbackStart != null) {
                    Calendar cal = Calendar.getInstance();
                    long calTime = playbackStart.getTime().getTime() + progressSeconds * 1000;
                    cal.setTime(new Date(calTime));
                    player.seekPlayback(cal);
                }
            }
        });
        updateQualityText();
    }

    /**
     * MultiTypeAdapter chooses the row binder by item class, so the one items list can hold device
     * records or cloud records with their own layouts.
     */
    private void initAdapters() {
        adapter = new MultiTypeAdapter();
        adapter.register(EZDeviceRecordFile.class, new DeviceRecordAdapter(getActivity(), this));
        adapter.register(EZCloudRecordFile.class, new CloudRecordAdapter(getActivity(), this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds an 8 dp transparent gap between rows.
        RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.transparent))
                .size(DisplayUtils.dp2px(getActivity(), 8))
                .build()
                .addTo(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        mGotoLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRealPlay();
            }
        });
        iv_cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getString(R.string.developing));
            }
        });
        // The SD-card tab returns to live view and reloads the device records, while the cloud tab
        // only shows a toast.
        iv_sdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRealPlay();
                updateSwitchButtons(true);
            }
        });
    }

    /**
     * Needs a usable SD card with at least 10485760 bytes (10 MiB) free. The frame is captured on
     * a new thread, saved as a JPEG named by the current milliseconds, media-scanned, and added to
     * the album on the UI thread.
     */
    private void capturePicture() {
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(getActivity(), R.string.remoteplayback_SDCard_disable_use);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(getActivity(), R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        if (player != null) {
            new Thread() {
                @Override
                public void run() {
                    Bitmap bmp = player.capturePicture();
                    try {
                        if (null != bmp) {
                            final String fileName = FilePaths.getPictureDir() + "/" + System.currentTimeMillis() + ".jpg";
                            LogUtil.e(TAG, "captured picture file path is " + fileName);
                            if (TextUtils.isEmpty(fileName)) {
                                return;
                            }
                            BitmapSaver.save(fileName, bmp);
                            MediaScanner mediaScanner = new MediaScanner(getActivity());
                            mediaScanner.scanFile(fileName, "jpg");
                            // The toast must run in UI thread
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlbumUtils.addToAlbum(getActivity(), new File(fileName));
                                    ToastUtils.showMessage("截图已保存至手机相册");
                                }
                            });
                        } else {
                            ToastUtils.showMessage("抓图失败, 检查是否开启了硬件解码");
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is recycled in finally whether or not saving succeeded.
                        if (null != bmp) {
                            bmp.recycle();
                            bmp = null;
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * Works as a toggle: if a recording is running it stops it and returns. Otherwise it checks
     * the same 10 MiB free-space rule and starts recording to an MP4 named by the current
     * milliseconds.
     */
    private void startRecord() {
        recordSeconds = 0;
        if (localRecording) {
            stopLocalRecord();
            return;
        }
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(getActivity(), R.string.remoteplayback_SDCard_disable_use);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(getActivity(), R.string.remoteplayback_record_fail_for_memory);
            return;
        }
        if (player != null) {
            String fileName = FilePaths.getVideoDir() + "/" + System.currentTimeMillis() + ".mp4";
            LogUtil.i(TAG, "recorded video file path is " + fileName);

            // The download callback adds the finished file to the album and shows a toast.
            player.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                @Override
                public void onSuccess(final String filePath) {
                    LogUtil.i(TAG, "EZStreamDownloadCallback onSuccess " + filePath);
                    AlbumUtils.addVideoToAlbum(getActivity(), new File(filePath));
                    ToastUtils.showMessage("录像已保存至手机相册");
                }

                @Override
                public void onError(EZOpenSDKListener.EZStreamDownloadError erroCode) {
                    LogUtil.e(TAG, "EZStreamDownloadCallback onError " + erroCode.name());
                }
            });

            // The timer, the flag and the path are set only when the player accepts the file; on
            // refusal a toast is shown.
            if (player.startLocalRecordWithFile(fileName)) {
                startRecordTimer();
                localRecording = true;
                recordFilePath = fileName;
            } else {
                Utils.showToast(getActivity(), R.string.remoteplayback_record_fail);
                if (localRecording) {
                    stopLocalRecord();
                }
            }
        }
    }

    /**
     * Clears the list and the empty view and cancels any running search before starting a new one,
     * so an older search cannot fill the list afterwards.
     */
    private void loadCloudRecords() {
        ll_empty.setVisibility(View.GONE);
        items.clear();
        adapter.notifyDataSetChanged();
        cancelRecordTasks();
        cloudRecordTask = new CloudRecordTask();
        cloudRecordTask.execute();
    }


    private void loadDeviceRecords() {
        ll_empty.setVisibility(View.GONE);
        items.clear();
        adapter.notifyDataSetChanged();
        cancelRecordTasks();
        deviceRecordTask = new DeviceRecordTask();
        deviceRecordTask.execute();
    }


    /**
     * 预览成功UI处理
     */
    private void setLoadingSuccess() {
        // Hides the tip text at once and hides the loading overlay one second later, then caches a
        // snapshot of the first frames.
        LogUtils.logDebug("setLoadingSuccess=============");
        tipText.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != loadingLayout)
                    loadingLayout.setVisibility(View.INVISIBLE);
                if (null != loadingText)
                    loadingText.setVisibility(View.GONE);
            }
        }, 1000);
        playIcon.setVisibility(View.GONE);

        captureToScreenshotCache();
    }

    /**
     * 设置声音状态
     */
    private void applySound() {
        if (player != null) {
            if (localInfo.isSoundOpen()) {
                player.openSound();
            } else {
                player.closeSound();
            }
        }
    }

    /**
     * 重置surface尺寸参数
     */
    private void updateLayoutParams() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            int screenWidth = localInfo.getScreenWidth();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    screenWidth,
                    DensityUtil2.dp2px(200));
            vg_play_window.setLayoutParams(lp);
            EventBus.getDefault().post(new YingshiCameraFullScreenEvent(false));
        } else {
            int screenWidth = localInfo.getScreenWidth();
            int sreenHeight = orientation == Configuration.ORIENTATION_PORTRAIT ?
                    localInfo.getScreenHeight() - localInfo.getNavigationBarHeight() : localInfo.getScreenHeight();

            RelativeLayout.LayoutParams playViewLp = Utils.getPlayViewLp(aspectRatio, orientation, localInfo.getScreenWidth(),
                    (int) (localInfo.getScreenWidth() * 0.5625f), screenWidth, sreenHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    playViewLp.width,
                    playViewLp.height);
            vg_play_window.setLayoutParams(lp);
            EventBus.getDefault().post(new YingshiCameraFullScreenEvent(true));
        }
    }

    /**
     * Matches on the numeric level value and falls back to the text "unknown" for any level not
     * listed.
     */
    private void updateQualityText() {
        if (videoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            tv_hd.setText(R.string.quality_flunet);
        } else if (videoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            tv_hd.setText(R.string.quality_balanced);
        } else if (videoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            tv_hd.setText(R.string.quality_hd);
        } else if (videoLevel.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            tv_hd.setText(R.string.quality_super_hd);
        } else {
            tv_hd.setText("unknown");
        }
    }

    /**
     * Device type 1252 hides both the talk and PTZ entries, 1251 shows both, and any other type
     * shows talk only; loadShareAuthority can hide more afterwards.
     */
    private void updateSpeakAndPtzVisibility() {
        if (device.getDeviceType() == 1252) {
            ll_speek.setVisibility(View.GONE);
            ll_yuntai.setVisibility(View.GONE);
        } else if (device.getDeviceType() == 1251) {
            ll_speek.setVisibility(View.VISIBLE);
            ll_yuntai.setVisibility(View.VISIBLE);
        } else {
            ll_speek.setVisibility(View.VISIBLE);
            ll_yuntai.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces any running timer with one that ticks every second, starting at once, so progress
     * reads 1 right away. The counter keeps climbing past totalSeconds, but the seek bar and
     * labels stop moving there; a 60-second clip stops at 1:00.
     */
    private void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        progressSeconds++;
                        if (progressSeconds <= totalSeconds) {
                            seekbar.setProgress(progressSeconds);
                            updateProgressText();
                        }
                    }
                });

            }
        };
        progressTimer.schedule(progressTimerTask, 0, 1000);
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        LogUtils.logDebug("startRealPlay=============");
        if (realPlayStatus == 1 || realPlayStatus == 3) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        stopPlayback();
        mGotoLiveButton.setVisibility(View.GONE);
        // Without either id from the camera-info reply no player is started, but the 0% loading
        // text is still shown below.
        if (null != hardwareId || null != validateCode) {
            if (null == player) {
                player = EZOpenSDK.getInstance().createPlayer(hardwareId, 1);
                if (null == player) {
                    return;
                }
            }
            player.setPlayVerifyCode(validateCode);
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            // Set before startRealPlay so that a second call made before the player reports
            // success is ignored by the guard above.
            realPlayStatus = 1;
            player.startRealPlay();
            LogUtils.logDebug("startRealPlay=2============");
        }
        updateLoadingProgress(0);
    }

    /**
     * Replaces any running record timer with a one-second one that starts at once, so the label
     * reads 0:01 right after recording starts.
     */
    private void startRecordTimer() {
        cancelRecordTimer();
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        recordSeconds++;
                        // 75 s shows 1:15 and 3725 s shows 62:05.
                        tv_record_time.setText(formatSeconds(recordSeconds));
                    }
                });

            }
        };
        recordTimer.schedule(recordTimerTask, 0, 1000);

    }

    /**
     * 开启语音对讲
     */
    private void startVoiceTalk() {
        LogUtil.d(TAG, "startVoiceTalk------");
        if (null == player) {
            LogUtil.d(TAG, "EZPlaer is null");
            return;
        }

        voiceTalking = true;
        player.closeSound();
        player.startVoiceTalk(); // 开启对讲
    }


    /**
     * Stops any clip and clears the playback flag, then cancels the progress timer and hides the
     * seek bar and time labels. Each step catches its own exceptions so that one failure does not
     * block the other.
     */
    private void stopPlayback() {
        LogUtils.logDebug("stopPlayback=============");
        if (player != null) {
            try {
                player.stopPlayback();
                playbackPlaying = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            cancelProgressTimer();
            if (seekbar != null) {
                seekbar.setVisibility(View.INVISIBLE);
            }
            tv_starttime.setVisibility(View.INVISIBLE);
            tv_endtime.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * Both cancels the AsyncTask and raises its own flag; onPostExecute checks the flag and drops
     * the results of a search that has been replaced.
     */
    private void cancelRecordTasks() {
        if (deviceRecordTask != null) {
            deviceRecordTask.cancel(true);
            deviceRecordTask.setCancelled(true);
            deviceRecordTask = null;
        }
        if (cloudRecordTask != null) {
            cloudRecordTask.cancel(true);
            cloudRecordTask.setCancelled(true);
            cloudRecordTask = null;
        }
    }

    /**
     * 停止播放
     */
    private void stopRealPlay() {
        LogUtils.logDebug("stopRealPlay=============");
        realPlayStatus = 2;
        if (null != player) {
            player.stopRealPlay();
        }
    }

    /**
     * Does nothing unless a recording is running; the timer is cancelled, but the shown time stays
     * until the next recording resets it.
     */
    private void stopLocalRecord() {
        if (null != player && localRecording) {
            player.stopLocalRecord();
            localRecording = false;
            cancelRecordTimer();
        }
    }

    private void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
    }

    /**
     * 停止语音对讲
     */
    private void stopVoiceTalk() {
        LogUtil.d(TAG, "stopVoiceTalk--------");
        if (null == player) {
            return;
        }

        voiceTalking = false;
        player.stopVoiceTalk();

    }

    /**
     * Shows the progress and the total as minutes and seconds, so 75 of 330 reads 1:15 and 5:30.
     */
    private void updateProgressText() {
        LogUtils.logDebug("progress=====" + progressSeconds);
        LogUtils.logDebug("total=====" + totalSeconds);
        tv_starttime.setText(formatSeconds(progressSeconds));
        tv_endtime.setText(formatSeconds(totalSeconds));
    }

    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        if (!isAdded()) {
            return false;
        }
        LogUtils.logDebug("handleMessage=============" + msg.what);
        switch (msg.what) {
            case 100:
                updateLoadingProgress(20);
                break;
            case 134:
                LogUtil.d(TAG, "MSG_VIDEO_SIZE_CHANGED");
                break;
            case 200:
            case 300:
                break;
            case 102:
                handlePlaySuccess();
                break;
            case 103:
                LogUtils.logDebug("handlePlayFail=============");
                ErrorInfo info = null;
                int errorCode = 0;
                // A failure message without an ErrorInfo reaches handlePlayFail with code 0, which
                // shows the play icon and no error text.
                if (msg.obj != null) {
                    info = (ErrorInfo) msg.obj;
                    errorCode = info.errorCode;
                    LogUtil.d(TAG, "handlePlayFail:" + info.errorCode);
                }
                handlePlayFail(errorCode);
                break;
            // Both quality messages come from the worker thread in setVideoLevel.
            case MSG_QUALITY_CHANGED:
                restartAfterQuality();
                break;
            case MSG_QUALITY_FAILED:
                onSetVideoModeFailed(msg.arg1);
                break;
            case 113:
            case 115:
                break;
            case 114: {
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
            }
            break;
            case 124:
                break;
            case 125:
                updateLoadingProgress(40);
                break;
            case 126:
                updateLoadingProgress(60);
                break;
            case 127:
                updateLoadingProgress(80);
                break;
            case MSG_START_REAL_PLAY:
                startRealPlay();
                break;
            case MSG_RESTART_REAL_PLAY: {
                realPlayStatus = 0;
                startRealPlay();
            }
            break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.logDebug("onConfigurationChanged==================" + newConfig.orientation);
        orientation = newConfig.orientation;
        updateLayoutParams();
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (realPlayStatus != 2) {
                stopRealPlay();
            }

            stopPlayback();

            if (player != null) {
                player.release();
            }
            handler.removeMessages(MSG_START_REAL_PLAY);
            handler.removeMessages(MSG_REAL_PLAY_STATE);
            handler.removeMessages(MSG_RETRY_REAL_PLAY);
            handler.removeMessages(MSG_PLAYBACK_STATE);
            timeAuthHandler.removeMessages(1);
            // handler is nulled after its pending messages are removed.
            handler = null;
            if (screenReceiver != null) {
                getActivity().unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            stopLocalRecord();

            // Tells the listeners that the view is leaving fullscreen, as the portrait branch of
            // updateLayoutParams does.
            EventBus.getDefault().post(new YingshiCameraFullScreenEvent(false));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtil.i(TAG, "onResume real play status:" + realPlayStatus);
        if (null != hardwareId) {
            if (onlineStatus != 1) {
                if (realPlayStatus != 2) {
                    stopRealPlay();
                }
            } else {
                if (realPlayStatus == 4 || realPlayStatus == 5) {
                    startRealPlay();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            handler.removeMessages(MSG_START_REAL_PLAY);
            if (realPlayStatus != 2) {
                stopRealPlay();
                // Overwrites the 2 that stopRealPlay has just set, so this order must stay.
                realPlayStatus = 4;
            } else {
                setStopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_play, R.id.iv_camera, R.id.iv_alarm, R.id.iv_yuntai, R.id.iv_mute,
            R.id.iv_record_to_sdcard, R.id.iv_speak, R.id.iv_fullscreen, R.id.tv_hd, R.id.realplay_play_iv})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.realplay_play_iv:
                startRealPlay();
                playIcon.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                // During playback the button only stops the clip. Otherwise it restarts live view
                // when the user stopped it (status 2) and stops it in any other state.
                if (playbackPlaying) {
                    stopPlayback();

                    iv_play.setImageResource(R.mipmap.ic_ys_play);
                } else {
                    if (realPlayStatus == 2) {
                        startRealPlay();

                        iv_play.setImageResource(R.mipmap.ic_ys_pause);
                    } else {
                        stopRealPlay();
                        iv_play.setImageResource(R.mipmap.ic_ys_play);
                    }
                }
                break;
            case R.id.iv_camera:
                capturePicture();
                break;
            case R.id.iv_fullscreen:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_mute:
                // The sound setting is kept in LocalInfo, so it persists across plays, and is
                // applied to the current player at once.
                if (localInfo.isSoundOpen()) {
                    localInfo.setSoundOpen(false);
                    iv_mute.setImageResource(R.mipmap.ic_ys_mute_sel);
                } else {
                    localInfo.setSoundOpen(true);
                    iv_mute.setImageResource(R.mipmap.ic_ys_mute);
                }
                applySound();
                break;
            case R.id.iv_alarm:
                if (alarmOn) {
                    controlAlarm(2);
                    alarmOn = false;
                } else {
                    controlAlarm(1);
                    alarmOn = true;

                }
                break;
            case R.id.iv_yuntai:
                // Swaps the PTZ pad and the record panel and marks the PTZ icon as selected while
                // the pad shows.
                if (ll_yuntai_control.getVisibility() == View.VISIBLE) {
                    iv_yuntai.setImageResource(R.mipmap.ic_camera_feature_yuntai);
                    ll_yuntai_control.setVisibility(View.GONE);
                    ll_record.setVisibility(View.VISIBLE);
                } else {
                    iv_yuntai.setImageResource(R.mipmap.ic_camera_feature_yuntai_sel);
                    ll_yuntai_control.setVisibility(View.VISIBLE);
                    ll_record.setVisibility(View.GONE);

                }
                break;
            case R.id.iv_speak:
                if (!voiceTalking) {
                    startVoiceTalk();
                    iv_speak.setImageResource(R.mipmap.ic_camera_feature_speek_sel);
                } else {
                    stopVoiceTalk();
                    iv_speak.setImageResource(R.mipmap.ic_camera_feature_speek);
                }

                break;
            case R.id.iv_record_to_sdcard:
                // Stopping here also hides the time row. Starting sets the selected icon and shows
                // the row even when startRecord refuses because of the SD card or free space.
                if (localRecording) {
                    stopLocalRecord();
                    iv_record_to_sdcard.setImageResource(R.mipmap.ic_camera_feature_record);
                    ll_record_time.setVisibility(View.GONE);
                } else {
                    startRecord();
                    iv_record_to_sdcard.setImageResource(R.mipmap.ic_camera_feature_record_sel);
                    ll_record_time.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_hd:
                showQualityMenu(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        LogUtils.logDebug("surfaceChanged=============");
        if (null != player) {
            player.setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug("surfaceCreated=============");
        surfaceReady = true;
        if (null != player) {
            player.setSurfaceHold(surfaceHolder);
        }
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug("surfaceDestroyed=============");
        if (null != player) {
            player.setSurfaceHold(null);
        }
        this.surfaceHolder = null;
    }

    /**
     * Posts the alarm command for channel 1 of the device; the loading indicator is dismissed in
     * all three callbacks, and retCode "0" counts as success.
     */
    private void controlAlarm(int command) {
        showLoading();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlAlarmRequestBean bean = new CameraControlAlarmRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setChannelNo(1);
        bean.setDeviceId(device.getDeviceId());
        bean.setCommand(command);
        HttpUtil.postJsonTyped(UrlConfig.soundAlarmControlUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showMessage(msg);
            }

            @Override
            public void onSuccess(BaseResultBean data) {
                dismissLoading();
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showMessage(getActivity().getString(R.string.operate_successfully));
                } else {
                    ToastUtils.showMessage(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                dismissLoading();
                ToastUtils.showMessage(msg);
            }
        });
    }

    /**
     * Closes the menu and refreshes the label, which now shows the FLUNET level that the worker
     * thread set on failure.
     */
    private void onSetVideoModeFailed(int code) {
        dismissPopup();
        updateQualityText();
        Utils.showToast(getActivity(), R.string.realplay_set_vediomode_fail, code);
    }

    /**
     * Restarts only when live view is playing (status 3). stopRealPlay sets status 2, so the
     * following startRealPlay passes its guard; the 500 ms pause runs on the main thread that
     * delivers this message.
     */
    private void restartAfterQuality() {
        dismissPopup();
        updateQualityText();
        if (realPlayStatus == 3) {
            stopVoiceTalk();
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }


    /**
     * 进度更新
     */
    private void updateLoadingProgress(final int progress) {

        LogUtils.logDebug("updateLoadingProgress=============" + progress);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setTag(progress);
        loadingText.setText(progress + "%");
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != loadingText) {
                    Integer progressTag = (Integer) loadingText.getTag();
                    // The Integer tag is unboxed for the comparison, so the values are compared,
                    // not the objects.
                    if (null != progressTag && progressTag == progress) {
                        Random rand = new Random();
                        loadingText.setText(progress + rand.nextInt(20) + "%");
                    }
                }
            }
        }, DELAY_MS_500);
    }

    /**
     * Marks live view as playing, applies the stored sound setting and runs the success UI, which
     * also caches a snapshot.
     */
    private void handlePlaySuccess() {
        LogUtils.logDebug("handlePlaySuccess=============");
        realPlayStatus = 3;
        applySound();
        setLoadingSuccess();

    }

    /**
     * Stopping first leaves status at 2, so the play icon shown next can start live view again.
     */
    private void handlePlayFail(int errorCode) {
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }

    /**
     * 播放失败UI处理
     */
    private void updateRealPlayFailUI(int errorCode) {
        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);

        String errorStr = null;
        // Only the codes listed here get text; 400903 uses the fixed string literal rather than a
        // resource.
        switch (errorCode) {
            case 380045:
                errorStr = getString(R.string.remoteplayback_over_link);
                break;
            case 400034:
                errorStr = getString(R.string.realplay_fail_connect_device);
                break;
            case 400901:
                errorStr = getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400902:
                return;
            case 400903:
                errorStr = "请在萤石客户端关闭终端绑定 Please close the terminal binding on the fluorite client";
                break;
            default:
                break;
        }
        // The play icon is shown again, with the error text over it. Code 400902 returns before
        // that, and unlisted codes show no text.
        setStopLoading();
        if (!TextUtils.isEmpty(errorStr)) {
            LogUtils.logError(errorStr);
            tipText.setText(errorStr);
            tipText.setVisibility(View.VISIBLE);
        }
    }


    private void dismissPopup() {
        if (popupWindow != null) {
            dismissWindow(popupWindow);
            popupWindow = null;
        }
    }

    /**
     * 屏幕广播
     */
    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && realPlayStatus != 2) {
                stopRealPlay();
                realPlayStatus = 4;
            }
        }

    }

    /**
     * 抓图快照
     */
    private void captureToScreenshotCache() {
        if (player != null) {
            new Thread() {
                @Override
                public void run() {
                    Bitmap bmp = player.capturePicture();
                    if (null != bmp) {
                        ScreenshotCache.cache(bmp);
                        LogUtils.logDebug("抓图成功==============");
                    } else {
                        LogUtils.logError("抓图失败, 检查是否开启了硬件解码");
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * Shows the overlay with the play icon and with neither the tip nor the percent text.
     */
    public void setStopLoading() {
        LogUtils.logDebug("setStopLoading=============");
        loadingLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the device under ARG_DEVICE; initData reads it back and shows a toast and stops if it
     * is missing.
     */
    public static YingshiVideoFragment newInstance(Context context, FamilyDeviceList.FamilyDevice device) {
        YingshiVideoFragment fragment = new YingshiVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DEVICE, device);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses only while the fragment is attached and ignores any exception from dismiss.
     */
    private void dismissWindow(PopupWindow popupWindow) {
        if (popupWindow != null) {
            if (isAdded()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Needs a network and an existing player. The SDK call runs on a new thread; success stores
     * the level and posts MSG_QUALITY_CHANGED, and failure stores FLUNET and posts
     * MSG_QUALITY_FAILED, both to handler.
     */
    private void setVideoLevel(final EZConstants.EZVideoLevel videoLevel) {
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            Utils.showToast(getActivity(), R.string.network_bad);
            return;
        }
        if (null != player) {
            Thread setLevelThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(hardwareId, 1, videoLevel.getVideoLevel());
                        YingshiVideoFragment.this.videoLevel = videoLevel;
                        Message msg = Message.obtain();
                        msg.what = MSG_QUALITY_CHANGED;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success");
                    } catch (BaseException e) {
                        YingshiVideoFragment.this.videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = MSG_QUALITY_FAILED;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }

            });
            setLevelThread.start();
        }
    }


    /**
     * true highlights the SD-card tab and searches device records; false highlights the cloud tab
     * and searches cloud records.
     */
    private void updateSwitchButtons(boolean sdcardDisplay) {
        if (sdcardDisplay) {
            iv_cloud.setImageResource(R.mipmap.ic_camera_cloud);
            iv_cloud.setBackgroundColor(getResources().getColor(R.color.transparent));
            iv_sdcard.setImageResource(R.mipmap.ic_camera_sdcard_sel);
            iv_sdcard.setBackgroundResource(R.drawable.shape_bg_playback_switch_right);
            loadDeviceRecords();
        } else {
            iv_cloud.setImageResource(R.mipmap.ic_camera_cloud_sel);
            iv_cloud.setBackgroundResource(R.drawable.shape_bg_playback_switch_left);
            iv_sdcard.setImageResource(R.mipmap.ic_camera_sdcard);
            iv_sdcard.setBackgroundColor(getResources().getColor(R.color.transparent));
            loadCloudRecords();
        }
    }

    /**
     * Bundle key shared by newInstance and initData.
     */
    private static final String ARG_DEVICE = "device";

    /**
     * Shows the go-live button, stops live view and any earlier clip, then reuses or creates the
     * player and plays the given record. A device record is used when both arguments are set.
     */
    private void startPlayback(EZDeviceRecordFile record, EZCloudRecordFile file) {
        LogUtils.logDebug("startPlayback=============");
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        mGotoLiveButton.setVisibility(View.VISIBLE);
        stopRealPlay();
        stopPlayback();
        if (null != hardwareId || null != validateCode) {
            if (null == player) {
                player = EZOpenSDK.getInstance().createPlayer(hardwareId, 1);
                if (null == player) {
                    return;
                }
            }
            player.setPlayVerifyCode(validateCode);
            // Live-play messages now go to playbackHandler, so handleMessage sees none until
            // startRealPlay sets handler again.
            player.setHandler(playbackHandler);
            player.setSurfaceHold(surfaceHolder);
            if (record != null) {
                player.startPlayback(record);
                setPlaybackRange(record.getStartTime(), record.getStopTime());
            } else if (file != null) {
                player.startPlayback(file);
                setPlaybackRange(file.getStartTime(), file.getStopTime());
            }
            // Set even when both records are null, in which case nothing was started.
            playbackPlaying = true;
        }
    }

    /**
     * Seconds between the clip's start and stop become the seek range: a clip from 10:00:00 to
     * 10:05:30 gives totalSeconds 330 and an end label of 5:30. Progress resets to 0 and the timer
     * restarts.
     */
    private void setPlaybackRange(Calendar start, Calendar end) {
        seekbar.setVisibility(View.VISIBLE);
        tv_starttime.setVisibility(View.VISIBLE);
        tv_endtime.setVisibility(View.VISIBLE);
        playbackStart = start;
        playbackEnd = end;
        progressSeconds = 0;
        long startTimeInMillis = playbackStart.getTime().getTime();
        long endTimeInMillis = playbackEnd.getTime().getTime();
        totalSeconds = (int) ((endTimeInMillis - startTimeInMillis) / 1000);
        seekbar.setMax(totalSeconds);
        startProgressTimer();
        updateProgressText();
    }

    /**
     * Both overloads funnel into startPlayback, with the other record argument null.
     */
    @Override
    public void onRecordClick(EZDeviceRecordFile record) {
        startPlayback(record, null);
    }

    @Override
    public void onRecordClick(EZCloudRecordFile record) {
        startPlayback(null, record);
    }

    /**
     * Each press or release starts its own thread for the SDK call; the boolean result, or false
     * on an SDK exception, is only logged.
     */
    private void controlPtz(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ptzResult;
                try {
                    ptzResult = EZOpenSDK.getInstance().controlPTZ(hardwareId, 1, command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                    ptzResult = false;
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + ptzResult);
            }
        }).start();
    }

    /**
     * Searches the cloud for the last seven days on a background thread; an SDK exception leaves
     * the result null, which shows the empty view.
     */
    private class CloudRecordTask extends AsyncTask<String, Integer, List<EZCloudRecordFile>> {
        private volatile boolean cancelled = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<EZCloudRecordFile> doInBackground(String... arg0) {
            List<EZCloudRecordFile> infos = null;
            try {
                initTimeRange();
                infos = EZOpenSDK.getInstance().searchRecordFileFromCloud(hardwareId, 1, startCalendar, endCalendar);
            } catch (BaseException e) {
                e.printStackTrace();
            }
            return infos;
        }

        @Override
        protected void onPostExecute(List<EZCloudRecordFile> recordFiles) {
            // Results of a search that cancelRecordTasks replaced are dropped here.
            if (!cancelled) {
                if (recordFiles != null && recordFiles.size() > 0) {
                    items.clear();
                    LogUtils.logDebug("获取到的云端录像：" + recordFiles.size());
                    // Filled back to front, so the last file the SDK returned comes first.
                    for (int i = recordFiles.size() - 1; i >= 0; i--) {
                        items.add(recordFiles.get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty result shows the empty view and leaves the list as
                    // loadCloudRecords cleared it.
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }


        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    /**
     * The range runs from now back seven days to now: a search made at noon starts at noon seven
     * days earlier. It writes the shared fields that both search tasks read.
     */
    private void initTimeRange() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LogUtils.logDebug("startTime====" + timeFormat.format(startCalendar.getTime()));
        LogUtils.logDebug("endTime====" + timeFormat.format(endCalendar.getTime()));
    }

    /**
     * Same flow as CloudRecordTask but searches the camera's own storage, and its results fill the
     * list in the same reversed order.
     */
    private class DeviceRecordTask extends AsyncTask<String, Integer, List<EZDeviceRecordFile>> {

        private volatile boolean cancelled = false;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<EZDeviceRecordFile> doInBackground(String... arg0) {
            List<EZDeviceRecordFile> infos = null;
            try {
                initTimeRange();
                infos = EZOpenSDK.getInstance().searchRecordFileFromDevice(hardwareId, 1, startCalendar,
                        endCalendar);
            } catch (BaseException e) {
                e.printStackTrace();
            }
            return infos;
        }

        @Override
        protected void onPostExecute(List<EZDeviceRecordFile> deviceRecordFiles) {

            if (!cancelled) {
                if (deviceRecordFiles != null && deviceRecordFiles.size() > 0) {
                    items.clear();
                    LogUtils.logDebug("获取到的sdcard录像：" + deviceRecordFiles.size());
                    for (int i = deviceRecordFiles.size() - 1; i >= 0; i--) {
                        items.add(deviceRecordFiles.get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }

        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    /**
     * Does nothing before a player exists. It closes any open menu, builds the four-level popup,
     * measures its content unconstrained and shows it above the anchor.
     */
    private void showQualityMenu(View v) {
        if (player == null) {
            return;
        }
        dismissPopup();
        LayoutInflater layoutInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.realplay_quality_items, null, true);
        Button btnSuperHD = (Button) popViewGroup.findViewById(R.id.quality_super_hd_btn);
        btnSuperHD.setOnClickListener(qualityClickListener);
        Button btnHD = (Button) popViewGroup.findViewById(R.id.quality_hd_btn);
        btnHD.setOnClickListener(qualityClickListener);
        Button btnNormal = (Button) popViewGroup.findViewById(R.id.quality_balanced_btn);
        btnNormal.setOnClickListener(qualityClickListener);
        Button btnFluency = (Button) popViewGroup.findViewById(R.id.quality_flunet_btn);
        btnFluency.setOnClickListener(qualityClickListener);
        popupWindow = new PopupWindow(popViewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.i(TAG, "KEYCODE_BACK DOWN");
                popupWindow = null;
                dismissPopup();
            }
        });

        try {
            int heightMeasureSpec;
            int widthMeasureSpec;
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            popupWindow.getContentView().measure(widthMeasureSpec, heightMeasureSpec);

            // A negative y offset equal to the anchor height plus the menu height places the
            // menu's bottom at the anchor's top: a 40 px anchor and a 200 px menu give -240.
            int yPos = -(v.getHeight() + popupWindow.getContentView().getMeasuredHeight());
            popupWindow.showAsDropDown(v, -50, yPos);
        } catch (Exception e) {
            e.printStackTrace();
            dismissPopup();
        }
    }

    /**
     * Set from the camera-info reply and passed as the device id to every SDK call here; it is
     * null until that reply arrives.
     */
    private String hardwareId;
    Timer recordTimer;
    TimerTask recordTimerTask;

    /**
     * Same request shape and callbacks as controlAlarm, but it sends a string command to the
     * camera-control URL.
     */
    private void sendCameraControl(String command) {
        showLoading();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        CameraControlRequestBean bean = new CameraControlRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setChannelNo(1);
        bean.setDeviceId(device.getDeviceId());
        bean.setCommand(command);
        HttpUtil.postJsonTyped(UrlConfig.cameraControlUrl, bean.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showMessage(msg);
            }

            @Override
            public void onSuccess(BaseResultBean data) {
                dismissLoading();
                if ("0".equals(data.getRetCode())) {
                    ToastUtils.showMessage(getActivity().getString(R.string.operate_successfully));
                } else {
                    ToastUtils.showMessage(data.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                dismissLoading();
                ToastUtils.showMessage(msg);
            }
        });
    }

    /**
     * Found by id in initPlayViews rather than bound by ButterKnife, so they are null until
     * initData has run.
     */
    private RelativeLayout loadingLayout;
    private ImageView playIcon;
    private TextView tipText;
    private TextView loadingText;
}
