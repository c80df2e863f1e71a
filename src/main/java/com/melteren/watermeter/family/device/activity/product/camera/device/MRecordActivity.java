/*
 * Plays back a recorded camera clip for one device, either from the cloud or from the device's SD
 * card, starting at a start time and running for a known length. It also shows a seek bar with the
 * elapsed and total time. onCreate restores the saved position, then initData reads the intent
 * extras and builds the player and record presenters, initView hides the live-view controls, and
 * resumeData sets up the player and calls seekTo. seekTo asks cloudSdPresenter for playback info,
 * and the answer arrives in handleCloudStartVideo or handleSDStartVideo, which start the player.
 * onVideoStateChanged then starts or stops a one-second timer that advances seekTime and redraws
 * the progress.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

/**
 * 预览回放
 */
public class MRecordActivity extends MBaseVideoActivity implements ICloudSdPlayView {

    @BindView(R.id.splayer)
    SPlayer splayer;       ///<视频播放控件

    @BindView(R.id.checkbox_speak)
    CheckBox talk;         ///<对讲功能

    @BindView(R.id.checkbox_video_record)
    CheckBox mVideoRecordView; ///<录像

    @BindView(R.id.checkbox_mute)
    CheckBox mMuteView;        ///<静音功能

    @BindView(R.id.checkbox_multi)
    CheckBox mMultiView;      ///<多窗口

    @BindView(R.id.iv_play_list)
    ImageView mPlayListView;  ///<播放列表

    @BindView(R.id.iv_live)
    ImageView mLiveView;      ///<进入直播

    @BindView(R.id.ll_speak)
    LinearLayout mSpeakLayout;  ///<对讲布局

    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_week)
    TextView mWeekView;

    @BindView(R.id.iv_full_screen)
    ImageView mFullScreenView;

    @BindView(R.id.ll_actions)
    LinearLayout mActionsLayout;   ///<视频底部操作栏

    @BindView(R.id.ll_play_control)
    LinearLayout mPlayControlLayout;   //播放控制栏

    @BindView(R.id.tv_start_time)
    TextView mStartTimeView;   //当前播放时间

    @BindView(R.id.tv_end_time)
    TextView mEndTimeView;   //总时长

    @BindView(R.id.seekbar)
    SeekBar mSeekBar;   //拖动进度条

    @BindView(R.id.iv_play)
    ImageView mPlayImageView;   //播放/暂停

    String deviceId;  ///<设备ID
    VideoDataType dataType; ///<视频类型

    /**
     * Start of the recording in milliseconds; seek targets are built as timestamp plus seekTime
     * times 1000.
     */
    long timestamp;     //开始时间

    /**
     * Stays 0 when the extra is missing, which leaves totalTime at 0 and makes the timer show
     * 00:00.
     */
    long timelen;    //录像时长（毫秒）

    PushMsg pushMsg;   //消息云

    ICloudAndSDPresenter cloudSdPresenter;  ///<SD和云录presenter

    /**
     * Latest state reported to onVideoStateChanged; null until the first report, and the play
     * button and the pause/resume callbacks check it.
     */
    private MediaState mediaState;   //播放状态

    public Handler handler = new Handler();

    /**
     * Elapsed seconds from timestamp. The timer increments it, a seek-bar drag sets it, and it is
     * saved across instance state so playback can resume at that point.
     */
    private float seekTime = 0;   //记录拖动时间（单位秒）

    private float totalTime = 0;   //总共的时间（单位秒）
    private String roomName;

    //进度条定时器，1s执行一次
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run assumes one second of playback has passed; the count is clamped so it
                // never runs past the end.
                seekTime++;
                if (seekTime > totalTime)
                    seekTime = totalTime;
                LogUtils.logDebug((Object) ("currentseekTime====" + seekTime + ",totalTime====" + totalTime));
                //显示时间
                if (totalTime == 0) {
                    mStartTimeView.setText("00:00");
                    mEndTimeView.setText("00:00");
                } else {
                    // Splits the seconds into parts; for example, 3725 seconds gives 1, 2 and 5,
                    // shown as "1:2:5", while 125 seconds gives "2:5".
                    int h = (int) seekTime / 60 / 60;   //小时
                    int m = (int) seekTime / 60 % 60;  //分钟
                    int s = (int) seekTime % 60;      //秒
                    if (h > 0)
                        mStartTimeView.setText(h + ":" + m + ":" + s);
                    else
                        mStartTimeView.setText(m + ":" + s);

                    h = (int) totalTime / 60 / 60;   //小时
                    m = (int) totalTime / 60 % 60;  //分钟
                    s = (int) totalTime % 60;      //秒
                    if (h > 0)
                        mEndTimeView.setText(h + ":" + m + ":" + s);
                    else
                        mEndTimeView.setText(m + ":" + s);

                }

                //获取当前的播放进度
                int currentProgress = (int) (seekTime / totalTime * 100);
                LogUtils.logDebug((Object) ("currentProgress====" + currentProgress));
                mSeekBar.setProgress(currentProgress);
                mSeekBar.setMax(100);//设置最大长度

                //进度条拖动事件
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    //拖动结束时
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (handler != null && progressRunnable != null) {
                            // Stops the timer while the new position loads; onVideoStateChanged
                            // posts it again once playback reports RUNNING.
                            handler.removeCallbacks(progressRunnable);
                        }
                        //计算停止时间（单位秒）
                        seekTime = (float) seekBar.getProgress() / 100 * totalTime;
                        long sktime = (long) (timestamp + seekTime * 1000);
                        seekTo(sktime);
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the timer keeps re-posting itself even after a failed tick,
            // until something removes it.
            handler.postDelayed(progressRunnable, 1000);
        }
    };


    private void initData() {
        deviceId = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        timelen = getIntent().getLongExtra("timelen", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");

        // Runs after ButterKnife binding in onCreate, because the player presenter is given the
        // bound splayer view.
        presenter = new VideoPresenter(this, dataType, splayer);
        cloudSdPresenter = new CloudAndSdPresenter(this, dataType);
        if (timelen > 0)
            totalTime = (int) (timelen / 1000);
    }

    private void initView() {
        // Hides the talk, playlist, multi-window, clock and action-bar controls, and shows the
        // playback control bar in their place.
        mSpeakLayout.setVisibility(View.GONE);
        mPlayListView.setVisibility(View.INVISIBLE);
        mMultiView.setVisibility(View.INVISIBLE);
        mLiveView.setImageResource(R.mipmap.ic_vcr);
        imgRight.setVisibility(View.GONE);
        mTimeView.setVisibility(View.GONE);
        mWeekView.setVisibility(View.GONE);
        mActionsLayout.setVisibility(View.GONE);

        mPlayControlLayout.setVisibility(View.VISIBLE);
        //全屏
        mFullScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between landscape and portrait; onKeyDown turns landscape back to
                // portrait when Back is pressed.
                if (MRecordActivity.this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    MRecordActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    MRecordActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    /**
     * Called only after a start succeeds, so the play button has no listener until then. The
     * button stops playback while RUNNING and restarts it in any other state.
     */
    private void bindPlayClick() {
        mPlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaState == MediaState.RUNNING) {
                    presenter.pause();
                    presenter.stopVideo();
                } else {
                    presenter.startVideo(true);
                    presenter.resume();
                }
            }
        });
    }

    private void resumeData() {
        WindowManager windowManager = (WindowManager) this.getSystemService(MRecordActivity.this.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Both presenters need the device id before initPlay and seekTo.
        presenter.setData(deviceId);
        cloudSdPresenter.setData(deviceId);

        // 4:3 画面比例
        presenter.initPlay(displayMetrics.widthPixels, 1.3333334F, ScreenType.One);
        // Starts from the restored seekTime, which is 0 on a fresh launch, so a recreated activity
        // continues where it was saved.
        seekTo((long) (timestamp + seekTime * 1000));
    }

    public static void startActivity(Context context, String deviceId, VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        // Start time and length come from pushMsg, so pushMsg must be non-null. No roomName extra
        // is put here, so the title in onCreate gets null.
        intent.putExtra("timestamp", pushMsg.getRecordStartTime());
        intent.putExtra("timelen", pushMsg.getRecordTimeLen());
        intent.setClass(context, MRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int code) {
        // Code 0 means the cloud lookup succeeded; any other code only shows a failure toast and
        // leaves the player stopped.
        if (code == 0) {
            presenter.setCloudPlayData(cloudRecordDevice);
            presenter.prepare();
            presenter.startVideo();

            bindPlayClick();
        } else {
            ToastUtils.showToast(getString(R.string.cloud_play_failure));
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        // Unlike the cloud path, no result code is checked; playback starts with whatever record
        // is given.
        presenter.setSDRecordData(sdRecordDevice);
        presenter.prepare();
        presenter.startVideo();

        bindPlayClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        unbinder = ButterKnife.bind(this);

        roomName = getIntent().getStringExtra("roomName");
        setTitleView(R.id.title_video, roomName, false, 0);

        if (savedInstanceState != null) {
            // Only a positive saved position is restored; anything else starts from the beginning.
            if (savedInstanceState.getFloat("currentseekTime") > 0) {
                seekTime = savedInstanceState.getFloat("currentseekTime");
                LogUtils.logDebug((Object) ("onCreate currentseekTime=======" + seekTime));
            } else {
                seekTime = 0;
            }
        } else {
            seekTime = 0;
        }

        // The order matters: initData creates the presenters that resumeData uses, and views are
        // bound before both.
        initData();
        initView();

        resumeData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending timer so it stops touching views after the activity is gone.
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if (mediaState != null) {
            if (mediaState == MediaState.RUNNING) {
                presenter.pause();
                presenter.stopVideo();
            }
        }
    }

    /**
     * 监听返回键, 全屏时按返回键先变为非全屏.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in landscape only rotates to portrait, and Back in portrait closes the
                // screen. Any other orientation consumes the key without acting, and the key is
                // consumed in every case.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish(); //直接退出
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Does nothing before the first state report, since mediaState is still null then.
        if (mediaState != null) {
            if (mediaState == MediaState.RUNNING) {
                presenter.pause();
                presenter.stopVideo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaState != null) {
            // Restarts playback that was stopped, including by onPause. It is skipped before the
            // first state report.
            if (mediaState != MediaState.RUNNING) {
                presenter.startVideo(true);
                presenter.resume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.logDebug((Object) ("onSaveInstanceState======="));
        super.onSaveInstanceState(outState);
        // Stores the elapsed seconds so onCreate can pass them to seekTo when the activity is
        // recreated.
        outState.putFloat("currentseekTime", seekTime);
    }

    /**
     * 录播播放
     */
    public static void startRecord(Context context, String deviceId, VideoDataType dataType, long timestamp, long timelen, String roomName) {
        Intent intent = new Intent();
        intent.setClass(context, MRecordActivity.class);
        // Unlike startActivity, no push_msg extra is put here, so pushMsg is null for this entry
        // point.
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("timelen", timelen);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    /*
     * 跳转到指定播放时间的点,拖动（毫秒）
     *
     */
    private void seekTo(long seekToTime) {

        LogUtils.logDebug((Object) ("startTime=====" + timestamp + ",seektoTime====" + seekToTime));
        // Stops current playback first; the new stream starts only when the presenter answers
        // through handleCloudStartVideo or handleSDStartVideo.
        presenter.stopVideo();

        if (dataType == VideoDataType.CLOUD) {
            cloudSdPresenter.getCloudPlayerInfo(seekToTime, 1);
        } else if (dataType == VideoDataType.DISK) {
            cloudSdPresenter.getSDPlayerInfo(seekToTime, 1);
        } else if (dataType == VideoDataType.CLOUD_SINGLE) {
            // Ignores seekToTime and always plays the recording from pushMsg, so the progress
            // restarts at 0. Any other dataType only stops the video.
            seekTime = 0;
            cloudSdPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }
    }

    @Override
    protected void onVideoStateChanged(MediaState mediaState) {
        super.onVideoStateChanged(mediaState);
        // Null states are ignored and leave the stored mediaState unchanged.
        if (mediaState != null) {
            LogUtils.logDebug((Object) ("onVideoStatusChanged======" + mediaState));
            this.mediaState = mediaState;

            switch (mediaState) {
                // Starting the timer only on RUNNING keeps seekTime from advancing while the video
                // is loading or paused.
                case RUNNING:
                    if (mPlayImageView != null) {
                        mPlayImageView.setImageResource(R.mipmap.ic_beam_pause);
                    }
                    if (handler != null && progressRunnable != null) {
                        handler.postDelayed(progressRunnable, 1000);
                    }
                    break;
                // Every non-running state listed here shows the play icon and stops the timer, so
                // seekTime holds its value until playback runs again.
                case START_FAIL:
                case STARTED:
                case STOPPED:
                case PAUSE:
                case TIME_OUT:
                    if (mPlayImageView != null) {
                        mPlayImageView.setImageResource(R.mipmap.ic_beam_play);
                    }
                    if (handler != null && progressRunnable != null) {
                        handler.removeCallbacks(progressRunnable);
                    }
                    break;
                default:
            }
        }
    }
}
