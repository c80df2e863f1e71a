/*
 * Shows one camera's live stream through the EZOpenSDK player and lists its recorded clips from
 * the device SD card or the cloud for replay. onCreate reads the device from the "object" extra
 * and posts a camera-info request. Its callback stores the hardware id, verify code and online
 * status, starts live play if the surface already exists, and loads the cloud list. A single
 * EZPlayer serves both live and clip playback, so each mode stops the other before it starts. The
 * playStatus integer, shared by the lifecycle methods, the screen-off receiver and the buttons,
 * decides whether live play may start, stop or resume.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.CloudRecordAdapter;
import com.melteren.watermeter.adapter.DeviceRecordAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraInfoRequestBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.http.HttpCallback;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.LogUtils;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 萤石摄像头
 */

@Deprecated
public class YingshiVideoActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback, Handler.Callback,
		DeviceRecordAdapter.OnRecordClickListener, CloudRecordAdapter.OnRecordClickListener {
	/**
	 * Delay in milliseconds before updateLoadingProgress adds a random bump to the shown
	 * percentage.
	 */
	private static final int LOADING_DELAY = 500;


	/**
	 * Message codes for playerHandler; handleMessage restarts live play on MSG_START_REAL_PLAY and
	 * MSG_RESTART_REAL_PLAY and ignores the others, while onDestroy purges several of them.
	 */
	public static final int MSG_PLAY_STATE = 200;
	public static final int MSG_START_REAL_PLAY = 202;
	public static final int MSG_STOP_REAL_PLAY = 203;
	public static final int MSG_RETRY = 204;
	public static final int MSG_PLAY_CHANGE = 205;
	public static final int MSG_PLAYBACK_EVENT = 206;
	private static final int MAX_RETRY_COUNT = 7;
	public static final int MSG_RESTART_REAL_PLAY = 207;
	public static final int MSG_PREPARING = 105;
	public static final int MSG_PREPARED = 106;
	@BindView(R.id.iv_sdcard)
	public ImageView iv_sdcard;
	@BindView(R.id.iv_cloud)
	public ImageView iv_cloud;
	@BindView(R.id.ll_empty)
	public LinearLayout ll_empty;
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.tv_goto_live)
	public TextView mGotoLiveButton;

	/**
	 * LocalInfo singleton holding screen size and the persisted sound-on flag read by
	 * applySoundState and the mute button.
	 */
	private LocalInfo localInfo = null;
	/**
	 * Receives live-play messages from the player and routes them to handleMessage through this
	 * activity's Handler.Callback; onDestroy sets it to null.
	 */
	private Handler playerHandler = null;
	/**
	 * onResume skips all of its work when this is 2.
	 */
	private int pageState = 1;
	/**
	 * Filled once, on the first global layout, with the window's visible display frame.
	 */
	private Rect visibleFrame = null;
	private LinearLayout pageLayout = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private ImageButton toolButton = null;
	private ScreenStateReceiver screenReceiver = null;
	private EZPlayer player = null;
	private EZConstants.EZVideoLevel videoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;//高清
	/**
	 * Live-play state: 0 not started, 1 start requested, 3 playing, 2 stopped by stopRealPlay, and
	 * 4 stopped by onStop or screen-off. onResume restarts play on 4 or 5, and startRealPlay
	 * refuses to run on 1 or 3.
	 */
	private int playStatus = 0;
	/**
	 * Stays -1 until the camera info arrives; onResume resumes live play only when it is 1.
	 */
	private int onlineStatus = -1;
	private String verifyCode = null;
	private String hardwareId = null;
	/**
	 * Set by surfaceCreated; the camera-info callback starts live play only when this is true.
	 */
	private boolean surfaceReady = false;
	private CustomTouchListener touchListener = null;
	private TextView tipText;
	private ImageView playIcon;
	/**
	 * Message 1 hides the control bar. Each single tap removes the pending message and posts a new
	 * one, so the bar stays visible until 5 seconds after the last tap.
	 */
	private Handler hideControlsHandler = new Handler() {//控制显示或者隐藏的UI

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			ll_control.setVisibility(View.GONE);
		}
	};
	private RelativeLayout loadingLayout;
	private TextView loadingText;
	private boolean voiceTalking = false;
	private String recordFilePath = null;
	private boolean recording = false;

	/**
	 * 当前设备
	 */
	private FamilyDeviceList.FamilyDevice device;
	/**
	 * Search window for both record tasks, filled by initSearchTime on the task's background
	 * thread.
	 */
	private Calendar startCalendar = null;
	private Calendar endCalendar = null;
	private DeviceRecordTask deviceRecordTask = null;
	private CloudRecordTask cloudRecordTask = null;
	private static final String TAG = YingshiVideoActivity.class
			.getSimpleName();

	@BindView(R.id.seekbar)
	SeekBar seekbar;
	@BindView(R.id.tv_starttime)
	TextView tv_starttime;
	@BindView(R.id.tv_endtime)
	TextView tv_endtime;
	@BindView(R.id.iv_speak)
	ImageView iv_speak;
	@BindView(R.id.iv_play)
	ImageView iv_play;
	@BindView(R.id.iv_mute)
	ImageView iv_mute;
	@BindView(R.id.iv_record_to_sdcard)
	ImageView iv_record_to_sdcard;
	@BindView(R.id.ll_control)
	LinearLayout ll_control;
	/**
	 * records is the adapter's backing list; both record tasks and both load methods replace its
	 * contents and then notify the adapter.
	 */
	protected MultiTypeAdapter adapter;
	protected Items records = new Items();
	/**
	 * True between startPlayback and stopPlayback; the play button uses it to tell clip playback
	 * from live play.
	 */
	private boolean playbackActive = false;

	/**
	 * 初始化数据
	 */
	private void initData() {
		getApplication();
		localInfo = LocalInfo.getInstance();
		// The full screen size is stored in LocalInfo for the SDK's use.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		localInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);
		float density = this.getResources().getDisplayMetrics().density;
		// A 25 dp height converted to pixels and rounded up; at density 2.75 that is ceil(68.75) =
		// 69.
		localInfo.setNavigationBarHeight((int) Math.ceil(density * 25));
		playerHandler = new Handler(this);
		screenReceiver = new ScreenStateReceiver();
		// Listens for screen-off and user-present broadcasts; only screen-off changes anything,
		// and onDestroy must unregister the receiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		pageLayout = (LinearLayout) findViewById(R.id.realplay_page_ly);
		// The frame is captured only while visibleFrame is null, so later layouts leave the first
		// value untouched.
		pageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						if (YingshiVideoActivity.this.visibleFrame == null) {
							YingshiVideoActivity.this.visibleFrame = new Rect();
							YingshiVideoActivity.this.getWindow().getDecorView()
									.getWindowVisibleDisplayFrame(YingshiVideoActivity.this.visibleFrame);
						}

					}
				});
		loadingLayout = (RelativeLayout) findViewById(R.id.realplay_loading_rl);
		tipText = (TextView) findViewById(R.id.realplay_tip_tv);
		loadingText = (TextView) findViewById(R.id.realplay_loading);
		playIcon = (ImageView) findViewById(R.id.realplay_play_iv);
		playIcon.setOnClickListener(this);
		// The activity is registered as the holder callback, so the surface lifecycle reaches
		// surfaceCreated, surfaceChanged and surfaceDestroyed.
		this.surfaceView = ((SurfaceView) findViewById(R.id.realplay_sv));
		this.surfaceHolder = surfaceView.getHolder();
		this.surfaceHolder.addCallback(this);

		initRecyclerView();
		// Zoom and drag are refused, so touches on the video only reveal the controls.
		touchListener = new CustomTouchListener() {

			@Override
			public boolean canZoom(float scale) {
				return false;
			}

			@Override
			public boolean canDrag(int direction) {
				return false;
			}

			@Override
			public void onZoomChange(float scale, CustomRect oldRect, CustomRect newRect) {
				LogUtil.d(TAG, "onZoomChange:");
			}

			@Override
			public void onZoom(float scale) {
				LogUtil.d(TAG, "onZoom:" + scale);
			}

			@Override
			public void onEnd(int direction) {
				LogUtil.d(TAG, "onEnd:" + direction);
			}

			@Override
			public void onDrag(int direction, float xOffset, float yOffset) {
				LogUtil.d(TAG, "onDrag:" + direction);
			}

			@Override
			public void onDoubleClick(View view, MotionEvent event) {
				LogUtil.d(TAG, "onDoubleClick:");
			}

			@Override
			public void onSingleClick() {
				//控制显示或者隐藏
				hideControlsHandler.removeMessages(1);
				ll_control.setVisibility(View.VISIBLE);
				hideControlsHandler.sendEmptyMessageDelayed(1, 5000);
			}
		};


		this.surfaceView.setOnTouchListener(touchListener);
		// Hides the controls 5 seconds after the page opens, even with no tap.
		hideControlsHandler.sendEmptyMessageDelayed(1, 5000);//发送一个延迟五秒消失的消息

		// The icon reflects the persisted sound flag: ic_ys_mute while sound is on, ic_ys_mute_sel
		// while it is off.
		if (localInfo.isSoundOpen()) {
			iv_mute.setImageResource(R.mipmap.ic_ys_mute);
		} else {
			iv_mute.setImageResource(R.mipmap.ic_ys_mute_sel);
		}

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar p1) {
				// progress is in seconds from the clip start, so dragging to 90 seeks to
				// playbackStart plus 90 000 ms. Nothing happens until a clip has set
				// playbackStart.
				progress = p1.getProgress();

				if (playbackStart != null) {
					Calendar ca = Calendar.getInstance();
					Date date = new Date(playbackStart.getTime().getTime() + progress * 1000);
					ca.setTime(date);
					player.seekPlayback(ca);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar p1) {


			}

			@Override
			public void onProgressChanged(SeekBar p1, int p2, boolean p3) {

			}

		});
	}

	private void loadDeviceRecords() {
		// The list is emptied and any running search of either kind is cancelled before the device
		// search starts, so only the newest task fills records.
		ll_empty.setVisibility(View.GONE);
		records.clear();
		adapter.notifyDataSetChanged();
		cancelTasks();
		deviceRecordTask = new DeviceRecordTask();
		deviceRecordTask.execute();
	}

	/**
	 * Hides the loading overlay and everything inside it once frames are playing.
	 */
	private void hideLoadingViews() {
		loadingLayout.setVisibility(View.INVISIBLE);
		tipText.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		playIcon.setVisibility(View.GONE);
	}

	/**
	 * Applies the persisted sound flag to the current player. It is called after play succeeds and
	 * after each mute toggle, and does nothing without a player.
	 */
	private void applySoundState() {
		if (player != null) {
			if (localInfo.isSoundOpen()) {
				player.openSound();
			} else {
				player.closeSound();
			}
		}
	}

	/**
	 * Clip progress state: the timer advances progress once a second, and progress and total are
	 * both in seconds.
	 */
	Timer progressTimer = null;
	TimerTask progressTask = null;
	Calendar playbackStart = null;
	Calendar playbackEnd = null;
	int progress = 0;
	int total = 0;
	SimpleDateFormat showformat = new SimpleDateFormat("m:ss");

	private void updateProgressText() {


		// Reads the progress and total fields shared with the timer and the seek bar.
		LogUtils.logDebug("progress=====" + progress);
		LogUtils.logDebug("total=====" + total);
		// Seconds are shown as minutes and seconds, so 125 gives "2:05".
		// Hours are not split out; minutes go past 59.
		tv_starttime.setText(YingshiVideoFragment.formatSeconds(progress));
		tv_endtime.setText(YingshiVideoFragment.formatSeconds(total));
	}

	private void startProgressTimer() {
		// Any earlier timer is cancelled first, so only one task advances progress.
		cancelTimers();
		progressTimer = new Timer();
		progressTask = new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						// The first tick runs at once and later ticks every 1000 ms, each posted
						// to the UI thread. Progress keeps counting past total, but the bar and
						// text change only while it is at or below total: with total 3 the display
						// stops at 3.
						if (++progress <= total) {
							seekbar.setProgress(progress);
							updateProgressText();
						}
					}
				});
			}
		};
		progressTimer.schedule(progressTask, 0, 1000);
	}

	private void cancelTimers() {

		// Both the Timer and its task are cancelled and cleared, so startProgressTimer can
		// recreate them.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}

	}

	private void cancelTasks() {
		if (deviceRecordTask != null) {
			// Besides AsyncTask cancellation, the task's own flag is set because onPostExecute
			// checks that flag before touching records.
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

	private void stopPlayback() {
		LogUtils.logDebug("stopPlayback=============");
		// Two separate try blocks, so the timer and seek-bar reset still run if stopping the
		// player throws. playbackActive is cleared only when a player exists.
		try {

			if (player != null) {
				player.stopPlayback();
				playbackActive = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			cancelTimers();
			seekbar.setVisibility(View.INVISIBLE);
			tv_starttime.setVisibility(View.INVISIBLE);
			tv_endtime.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * 停止实时预览
	 */
	private void stopRealPlay() {
		LogUtils.logDebug("stopRealPlay=============");
		// The status becomes 2 even without a player, so the play button and the lifecycle methods
		// treat live play as stopped.
		playStatus = 2;
		if (player != null) {
			player.stopRealPlay();
		}
	}

	/**
	 * 停止录像
	 */
	private void stopLocalRecord() {
		if (player != null) {
			// The player is told to stop only while a local recording is marked active.
			if (recording) {
				player.stopLocalRecord();
				recording = false;
			}
		}
	}

	private void stopVoiceTalk() {
		LogUtil.d(TAG, "stopVoiceTalk--------");
		// Without a player it returns before clearing voiceTalking.
		if (player == null) {
			return;
		}
		voiceTalking = false;
		player.stopVoiceTalk();
	}

	/**
	 * 开启语音对讲
	 */
	private void startVoiceTalk() {
		LogUtil.d(TAG, "startVoiceTalk------");
		if (player == null) {
			LogUtil.d(TAG, "EZPlaer is null");
			return;
		}
		// Sound is closed before talking starts, so the device audio is muted during the talk.
		voiceTalking = true;
		if (player != null) {
			player.closeSound();
		}
		player.startVoiceTalk();
	}

	/**
	 * 开启实时预览
	 */
	private void startRealPlay() {
		LogUtils.logDebug("startRealPlay=============");
		// Status 1 (connecting) or 3 (playing) means live play is already under way, so repeated
		// taps and messages return here.
		if ((playStatus == 1) || (playStatus == 3)) {
			return;
		}
		if (!ConnectionDetector.isNetworkAvailable(this)) {
			ToastUtils.showShortToast(
					getString(R.string.realplay_play_fail_becauseof_network));
			return;
		}
		// Clip playback is stopped first because the same player instance serves both modes.
		stopPlayback();
		mGotoLiveButton.setVisibility(View.GONE);
		// The player is created lazily from the hardware id and kept for both modes. Either
		// identifier being set lets play proceed, and a failed creation leaves the status
		// unchanged.
		if ((this.hardwareId != null) || (this.verifyCode != null)) {
			if (player == null) {
				player = EZOpenSDK.getInstance().createPlayer(this.hardwareId, 1);

				if (player == null) {
					return;
				}
			}
			player.setPlayVerifyCode(this.verifyCode);
			player.setHandler(playerHandler);
			player.setSurfaceHold(this.surfaceHolder);

			// This is set before play is started, so a repeated call during connection returns at
			// the check above.
			playStatus = 1;
			player.startRealPlay();
		}

		// Runs even when play was not started, resetting the loading text to 0%.
		updateLoadingProgress(0);
		return;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean handleMessage(Message msg) {
		// Messages that arrive after finishing has begun are dropped. The method always returns
		// false.
		if (isFinishing()) {
			return false;
		}

		LogUtils.logDebug("handleMessage=============" + msg.what);
		switch (msg.what) {
			default:
				break;


			case MSG_PREPARING: {

				break;
			}
			case MSG_PREPARED: {

				break;
			}
			// The numeric codes come from the player. 100, 125, 126 and 127 step the loading text
			// to 20, 40, 60 and 80 percent, 102 goes to handlePlaySuccess and 103 to
			// handlePlayFail; the other cases do nothing.
			case 100:
				updateLoadingProgress(20);
				break;
			case 124:
				break;
			case 113:
			case 115:
				break;
			case 114: {
				ErrorInfo error = ((ErrorInfo) msg.obj);
				break;
			}
			case 125:
				updateLoadingProgress(40);
				break;
			case 126:
				updateLoadingProgress(60);
				break;
			case 127:
				updateLoadingProgress(80);
				break;
			case 300:
				break;
			case 102:
				LogUtils.logDebug("handlePlaySuccess=============");
				handlePlaySuccess();
				break;
			case 103:
				LogUtils.logDebug("handlePlayFail=============");
				handlePlayFail(msg);
				break;
			case MSG_START_REAL_PLAY:
				startRealPlay();
				break;
			case MSG_RESTART_REAL_PLAY:
				playStatus = 0;
				startRealPlay();
				break;
			case MSG_STOP_REAL_PLAY:
				break;
			case 200:
				break;
			case 134:
				LogUtil.d(TAG, "MSG_VIDEO_SIZE_CHANGED");

				break;
		}
		return false;
	}

	/**
	 * 更新加载进度
	 *
	 * @param progress 0-20-40-60-80
	 */
	private void updateLoadingProgress(int progress) {
		LogUtils.logDebug("updateLoadingProgress=============" + progress);
		// The tag remembers the latest step, so a delayed bump only applies while no newer step
		// has replaced it.
		loadingText.setTag(progress);
		loadingText.setText(progress + "%");
		final int finalProgress = progress;
		playerHandler.postDelayed(new Runnable() {
			public void run() {
				if (loadingText != null) {

					Integer tag = (Integer) loadingText.getTag();
					if ((tag != null) && (tag == finalProgress)) {
						Random rand = new Random();
						int num = rand.nextInt(20);
						// Integer addition happens before concatenation: step 40 with a random 7
						// shows "47%", so each step ends between its value and value plus 19.
						loadingText.setText(finalProgress + num + "%");
					}
				}
			}
		}, LOADING_DELAY);
	}

	private void handlePlayFail(Message msg) {
		// Without an ErrorInfo the code stays 0, which falls to the default branch: the play icon
		// returns but no message is shown.
		int errorcode = 0;
		if (msg.obj != null) {
			ErrorInfo error = ((ErrorInfo) msg.obj);
			errorcode = error.errorCode;
			LogUtil.d(TAG, "handlePlayFail:" + error.errorCode);
		}
		// Live play is marked stopped (status 2), so the play button can start it again.
		stopRealPlay();
		updateRealPlayFailUI(errorcode);
		return;

	}

	private void updateRealPlayFailUI(int errorcode) {
		LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorcode);
		String err = null;
		switch (errorcode) {
			// Only these codes produce a message, which is logged and shown over the video. 400902
			// returns without logging.
			case 380045:
				err = getString(R.string.remoteplayback_over_link);
				break;
			case 400034:
				err = getString(R.string.realplay_fail_connect_device);
				break;
			case 400901:
				err = getString(R.string.realplay_fail_device_not_exist);
				break;
			case 400902:
				return;
			case 400903:
				err = "请在萤石客户端关闭终端绑定 Please close the terminal binding on the fluorite client";
				break;
			default:
				break;
		}

		// showPlayerControls hides tipText, so the error text has to be set after this call for it
		// to stay visible. Code 400034, for example, shows the connect-failure string above the
		// play icon.
		showPlayerControls();
		if (!TextUtils.isEmpty(err)) {
			LogUtils.logError(err);
			tipText.setText(err);
			tipText.setVisibility(View.VISIBLE);
		}


	}


	/**
	 * 直播成功
	 */
	private void handlePlaySuccess() {
		// Status 3 makes startRealPlay refuse further starts while frames are playing.
		playStatus = 3;
		// Sound is applied only now, when a live stream actually exists.
		applySoundState();
		hideLoadingViews();


	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_camera:
				capturePicture();
				break;
			case R.id.realplay_play_iv:
				startRealPlay();
				break;
			case R.id.iv_mute:

				// The new sound choice is persisted in LocalInfo first, then pushed to the player
				// by applySoundState.
				if (localInfo.isSoundOpen()) {

					localInfo.setSoundOpen(false);
					iv_mute.setImageResource(R.mipmap.ic_ys_mute_sel);
				} else {
					localInfo.setSoundOpen(true);
					iv_mute.setImageResource(R.mipmap.ic_ys_mute);
				}

				applySoundState();
				break;
			case R.id.iv_play:
				// During clip playback the button stops the clip. Otherwise any live state other
				// than 2, including connecting, is stopped, and only a stopped stream is started
				// again.
				if (playbackActive) {
					stopPlayback();
					iv_play.setImageResource(R.mipmap.ic_ys_play);
				} else {
					if (playStatus != 2) {
						stopRealPlay();
						iv_play.setImageResource(R.mipmap.ic_ys_play);
					} else {
						startRealPlay();
						iv_play.setImageResource(R.mipmap.ic_ys_pause);
					}
				}

				break;
			case R.id.iv_record_to_sdcard:
				// The recording flag decides between starting and stopping, and the button
				// background follows that choice.
				if (recording) {
					stopLocalRecord();
					iv_record_to_sdcard.setBackgroundResource(R.mipmap.bg_camera_feature_item);
				} else {
					startLocalRecord();
					iv_record_to_sdcard.setBackgroundResource(R.mipmap.bg_camera_feature_item_sel);
				}
				break;
			case R.id.iv_speak:

				// The voiceTalking flag picks start or stop, and the background marks the talk
				// state.
				if (!voiceTalking) {
					startVoiceTalk();
					iv_speak.setBackgroundResource(R.mipmap.bg_camera_feature_item_sel);
				} else {
					stopVoiceTalk();
					iv_speak.setBackgroundResource(R.mipmap.bg_camera_feature_item);
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen stays on while this window is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.activity_yingshi_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		unbinder = ButterKnife.bind(this);
		// Both start methods put the device under "object"; without it the page finishes before
		// any view or player setup.
		device = getIntent().getParcelableExtra("object");
		if (device == null) {
			ToastUtils.showToast(getString(R.string.get_device_info_failed));
			this.finish();
			return;
		}

		setTitleView(R.id.title_smart_add, device.getDeviceName(), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgRight.setVisibility(View.VISIBLE);
		imgRight.setImageResource(R.mipmap.ic_more_two);
		imgBack.setImageResource(R.mipmap.ic_back_two);

		// The camera-info request is sent before the handler, receiver and views are set up; its
		// callback later reads surfaceReady and the record list.
		loadCameraInfo();

		initData();

		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shutdown order: stop live play unless it is already stopped, stop any clip, release the
		// player, purge pending start, retry, stop and change messages, then unregister the screen
		// receiver.
		if (playStatus != 2) {
			stopRealPlay();
		}
		stopPlayback();
		if (player != null) {
			player.release();
		}
		if (playerHandler != null) {
			playerHandler.removeMessages(MSG_START_REAL_PLAY);
			playerHandler.removeMessages(MSG_RETRY);
			playerHandler.removeMessages(MSG_STOP_REAL_PLAY);
			playerHandler.removeMessages(MSG_PLAY_CHANGE);
		}
		this.playerHandler = null;
		if (this.screenReceiver != null) {
			this.unregisterReceiver(this.screenReceiver);
			this.screenReceiver = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (this.pageState == 2) {
			return;
		}
		LogUtil.i(TAG, "onResume real play status:" + this.playStatus);
		// A null hardware id means the camera info has not arrived yet, so there is nothing to
		// resume.
		if (hardwareId == null) {
			return;
		}
		// Offline cameras are kept stopped. Online ones resume only when status 4 or 5 marks play
		// as paused by onStop or screen-off.
		if (onlineStatus != 1) {
			if (playStatus != 2) {
				stopRealPlay();
			}

		} else if ((this.playStatus == 4) || (this.playStatus == 5)) {
			startRealPlay();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A pending start message is removed so play does not begin after the page is hidden.
		playerHandler.removeMessages(MSG_START_REAL_PLAY);
		if (playStatus != 2) {
			stopRealPlay();
			// 4 is written after stopRealPlay has set 2, so onResume can tell a background pause
			// from a user stop.
			playStatus = 4;
		} else {
			showPlayerControls();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtils.logDebug("surfaceChanged=============");
		// The player and the field follow the current holder so later starts draw on the live
		// surface.
		if (player != null) {
			player.setSurfaceHold(holder);
		}
		surfaceHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtils.logDebug("surfaceCreated=============");
		if (player != null) {
			player.setSurfaceHold(holder);
		}
		surfaceHolder = holder;
		surfaceReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtils.logDebug("surfaceDestroyed=============");
		if (player != null) {
			// The player is detached from the surface before the holder is cleared.
			player.setSurfaceHold(null);
		}
		surfaceHolder = null;
	}



	private void loadCameraInfo() {
		// Posts the user's token and id with the device id; success needs retCode "0" and a
		// non-null camera info, and every other outcome shows a toast.
		showProgressDialog();

		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		GetCameraInfoRequestBean bean = new GetCameraInfoRequestBean();
		bean.setToken(userInfo.getToken());
		bean.setUserId(userInfo.getUserId());
		bean.setDeviceId(device.getDeviceId());
		HttpUtil.postJsonTyped(UrlConfig.getCameraInfoUrl, bean.toJsonString(), GetCameraInfoResultBean.class,
				new HttpCallback<GetCameraInfoResultBean>() {
					@Override
					public void onFailure(String errorMessage) {
						hideProgressDialog();
						ToastUtils.showToast("" + errorMessage);
					}

					@Override
					public void onSuccess(GetCameraInfoResultBean result) {
						hideProgressDialog();
						if ("0".equals(result.getRetCode())) {
							if (result.getCameraInfo() != null) {
								// The info is also stored in the global CameraInfoCache.
								CameraInfoCache.cameraInfo = result.getCameraInfo();


								onlineStatus = result.getCameraInfo().getOnlineStatus();
								verifyCode = result.getCameraInfo().getValidateCode();
								hardwareId = result.getCameraInfo().getHardwareId();

								// Live play starts here only if the surface exists and nothing has
								// started (status 0).
								if (surfaceReady) {
									if (playStatus == 0) {
										startRealPlay();
									}
								}
								// The settings button is wired only after the info has loaded.
								imgRight.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										CameraSettingActivity.start(mContext,device);
									}
								});
								// The cloud tab is selected by default and its records are loaded.
								switchRecordSource(false);
							}

						} else {

							ToastUtils.showToast(result.getRetMsg());
						}
					}

					@Override
					public void onResponse(String responseMessage) {
						// This path also hides the progress dialog and shows the raw response
						// text.
						hideProgressDialog();

						ToastUtils.showToast("" + responseMessage);
					}
				});
	}

	private class ScreenStateReceiver extends BroadcastReceiver {
		private ScreenStateReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// On screen-off, running or connecting live play stops and is marked 4 so that
			// onResume restarts it; user-present is ignored.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
					&& (YingshiVideoActivity.this.playStatus != 2)) {
				YingshiVideoActivity.this.stopRealPlay();
				YingshiVideoActivity.this.playStatus = 4;
			}
		}
	}

	private void initRecyclerView() {
		// Both record types are registered by class, so one list can hold SD card and cloud files,
		// each with its own view binder.
		this.adapter = new MultiTypeAdapter();
		this.adapter.register(EZDeviceRecordFile.class, new DeviceRecordAdapter(this.mContext, this));
		this.adapter.register(EZCloudRecordFile.class, new CloudRecordAdapter(this.mContext, this));

		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));

		// Transparent 8 dp dividers only add spacing between items.
		RecyclerViewDivider.with(this.mContext).color(getResources().getColor(R.color.transparent))
				.size(DisplayUtils.dpToPx(this.mContext, 8)).build().addTo(this.recyclerView);

		this.recyclerView.setItemAnimator(new DefaultItemAnimator());
		this.adapter.setItems(this.records);
		this.recyclerView.setAdapter(this.adapter);

		this.mGotoLiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startRealPlay();

			}
		});

		this.iv_cloud.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both tabs restart live play (which stops any clip) before swapping the list.
				startRealPlay();
				switchRecordSource(false);

			}
		});
		this.iv_sdcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startRealPlay();
				switchRecordSource(true);

			}
		});
	}

	private void initSearchTime() {
		// The window runs from exactly 7 days ago to now; run at 12:00 on the 15th, it starts at
		// 12:00 on the 8th.
		this.startCalendar = Calendar.getInstance();
		this.endCalendar = Calendar.getInstance();
		this.startCalendar.add(Calendar.DAY_OF_MONTH, -7);

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		LogUtils.logDebug("startTime====" + fmt.format(startCalendar.getTime()));
		LogUtils.logDebug("endTime====" + fmt.format(endCalendar.getTime()));
	}

	private void capturePicture() {
		// Capture needs a usable SD card and at least 10485760 bytes (10 MiB) free.
		if (!SDCardUtil.isSDCardUseable()) {
			Utils.showToast(this, R.string.remoteplayback_SDCard_disable_use);
			return;
		}
		if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
			Utils.showToast(this, R.string.remoteplayback_capture_fail_for_memory);
			return;
		}


		if (player != null) {
			// The frame is grabbed and written off the UI thread. The file is named with the
			// current milliseconds, scanned into the media library and announced with a toast on
			// the UI thread.
			new Thread() {
				public void run() {
					Bitmap bitmap = player.capturePicture();
					if (bitmap != null) {

						try {
							String captureURL = StoragePaths.getPictureDir() + "/" + System.currentTimeMillis() + ".jpg";
							LogUtil.e(TAG, "captured picture file path is " + captureURL);

							if (TextUtils.isEmpty(captureURL)) {
								bitmap.recycle();
								return;
							}

							BitmapSaver.save(captureURL, bitmap);
							MediaScanner mediaScanner = new MediaScanner(YingshiVideoActivity.this);
							mediaScanner.scanFile(captureURL, "jpg");

							YingshiVideoActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(YingshiVideoActivity.this,
											(getResources().getString(R.string.already_saved_to_volume) + captureURL),
											Toast.LENGTH_SHORT).show();
								}
							});
						} catch (InnerException e) {
							e.printStackTrace();
						} finally {
							// The bitmap is recycled whether or not saving succeeded.
							if (bitmap != null) {
								bitmap.recycle();
							}
						}
					} else {
						ToastUtils.showToast("抓图失败, 检查是否开启了硬件解码");
					}
					super.run();
				}
			}.start();
		}
	}

	private void startLocalRecord() {
		// Calling this while recording acts as a stop.
		if (recording) {
			stopLocalRecord();
			return;
		}
		if (!SDCardUtil.isSDCardUseable()) {
			Utils.showToast(this, R.string.remoteplayback_SDCard_disable_use);
			return;
		}
		if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
			Utils.showToast(this, R.string.remoteplayback_record_fail_for_memory);
			return;
		}

		if (player != null) {
			// The recording file is named with the current milliseconds under the video directory.
			String recordURL = StoragePaths.getVideoDir() + "/" + System.currentTimeMillis() + ".mp4";
			LogUtil.i(TAG, "recorded video file path is " + recordURL);
			player.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {

				@Override
				public void onSuccess(String file) {
					LogUtil.i(TAG, "EZStreamDownloadCallback onSuccess " + file);
					// The toast shows the path stored in recordFilePath when recording began, not
					// the file argument.
					ToastUtils.showToast("已保存到：" + recordFilePath);
				}

				@Override
				public void onError(EZOpenSDKListener.EZStreamDownloadError error) {
					LogUtil.e(TAG, "EZStreamDownloadCallback onError " + error.name());
				}
			});

			boolean success = player.startLocalRecordWithFile(recordURL);

			// The state and the path are stored only when the player accepts the file.
			if (success) {
				ToastUtils.showToast("正在录制");
				recording = true;
				recordFilePath = recordURL;
			} else {
				Utils.showToast(this, R.string.remoteplayback_record_fail);

				if (recording) {
					stopLocalRecord();
				}
			}
		}
	}

	private class DeviceRecordTask extends AsyncTask<String, Integer, List<EZDeviceRecordFile>> {
		/**
		 * Volatile because cancelTasks sets it from the UI thread while the task may be running.
		 */
		private volatile boolean cancelled = false;

		public DeviceRecordTask() {
		}

		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		@Override
		protected List<EZDeviceRecordFile> doInBackground(String[] params) {
			List recordFiles = null;
			try {
				// Each run recomputes the 7-day window, so a later search ends at the current
				// time.
				initSearchTime();
				recordFiles = EZOpenSDK.getInstance().searchRecordFileFromDevice(hardwareId, 1, startCalendar,
						endCalendar);
			} catch (BaseException e) {
				e.printStackTrace();
			}
			return recordFiles;
		}

		@Override
		protected void onPostExecute(List<EZDeviceRecordFile> recordFiles) {
			// Results from a superseded task are dropped. A non-empty list is added in reverse, so
			// a result [a, b, c] is shown as c, b, a.
			if (!this.cancelled) {
				if ((recordFiles != null) && (recordFiles.size() > 0)) {
					records.clear();
					LogUtils.logDebug("获取到的sdcard录像：" + recordFiles.size());
					for (int i = recordFiles.size() - 1; i >= 0; i--) {

						records.add(recordFiles.get(i));
					}
					adapter.notifyDataSetChanged();
				} else {
					ll_empty.setVisibility(View.VISIBLE);
				}

			}
		}

		@Override
		protected void onPreExecute() {
		}
	}

	private class CloudRecordTask extends AsyncTask<String, Integer, List<EZCloudRecordFile>> {
		/**
		 * Same cancellation flag and handling as DeviceRecordTask.
		 */
		private volatile boolean cancelled = false;

		public CloudRecordTask() {
		}

		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		@Override
		protected List<EZCloudRecordFile> doInBackground(String[] params) {
			List recordFiles = null;
			try {
				// Runs the same 7-day search, but against the cloud.
				initSearchTime();
				recordFiles = EZOpenSDK.getInstance().searchRecordFileFromCloud(hardwareId, 1, startCalendar,
						endCalendar);
			} catch (BaseException e) {
				e.printStackTrace();
			}
			return recordFiles;
		}

		@Override
		protected void onPostExecute(List<EZCloudRecordFile> recordFiles) {
			// Same stale-result guard and reversed order as the device task; a null or empty
			// result shows the empty view.
			if (!this.cancelled) {
				if ((recordFiles != null) && (recordFiles.size() > 0)) {
					records.clear();
					LogUtils.logDebug("获取到的云端录像：" + recordFiles.size());
					for (int i = recordFiles.size() - 1; i >= 0; i--) {
						records.add(recordFiles.get(i));
					}
					adapter.notifyDataSetChanged();
				} else {
					ll_empty.setVisibility(View.VISIBLE);
				}

			}
		}

		@Override
		protected void onPreExecute() {
		}
	}

	private void loadCloudRecords() {
		// Resets the list and cancels any running search before the cloud task starts, mirroring
		// loadDeviceRecords.
		ll_empty.setVisibility(View.GONE);
		records.clear();
		adapter.notifyDataSetChanged();
		cancelTasks();
		cloudRecordTask = new CloudRecordTask();
		cloudRecordTask.execute();
	}

	public void showPlayerControls() {
		// Shows the overlay with only the play icon, so the user can restart live play.
		loadingLayout.setVisibility(View.VISIBLE);
		tipText.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		playIcon.setVisibility(View.VISIBLE);
	}

	public static void startNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
		Intent intent = new Intent(context, YingshiVideoActivity.class);
		intent.putExtra("object", device);
		// The new-task flag lets callers without an activity context start this page.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
		Intent intent = new Intent(context, YingshiVideoActivity.class);
		intent.putExtra("object", device);
		context.startActivity(intent);
	}

	private void switchRecordSource(boolean isSdcard){

		// Highlights the chosen tab, resets the other, then loads that tab's records.
		if(isSdcard){
			iv_cloud.setImageResource(R.mipmap.ic_camera_cloud);
			iv_cloud.setBackgroundColor(getResources().getColor(R.color.transparent));
			iv_sdcard.setImageResource(R.mipmap.ic_camera_sdcard_sel);
			iv_sdcard.setBackgroundResource(R.drawable.shape_bg_playback_switch_right);
			loadDeviceRecords();
		}else{
			iv_cloud.setImageResource(R.mipmap.ic_camera_cloud_sel);
			iv_cloud.setBackgroundResource(R.drawable.shape_bg_playback_switch_left);
			iv_sdcard.setImageResource(R.mipmap.ic_camera_sdcard);
			iv_sdcard.setBackgroundColor(getResources().getColor(R.color.transparent));
			loadCloudRecords();
		}

	}

	private void startPlayback(final EZDeviceRecordFile deviceRecordFile, final EZCloudRecordFile cloudRecordFile) {

		LogUtils.logDebug("startPlayback=============");
		if (!ConnectionDetector.isNetworkAvailable(this)) {
			ToastUtils.showShortToast(
					getString(R.string.realplay_play_fail_becauseof_network));
			return;
		}

		// The go-to-live button appears while a clip is chosen; startRealPlay hides it again.
		mGotoLiveButton.setVisibility(View.VISIBLE);

		// Live play and any earlier clip are stopped because the single player cannot do both.
		stopRealPlay();
		stopPlayback();

		if ((this.hardwareId == null) && (this.verifyCode == null)) {
			return;
		}
		if (player == null) {
			player = EZOpenSDK.getInstance().createPlayer(this.hardwareId, 1);

			if (player == null) {
				return;
			}
		}
		player.setPlayVerifyCode(this.verifyCode);
		// The player now reports to playbackHandler, so live messages no longer reach
		// handleMessage until startRealPlay sets playerHandler again.
		player.setHandler(playbackHandler);
		player.setSurfaceHold(this.surfaceHolder);
		// A device file is used when given, otherwise the cloud file, and the seek bar range
		// follows the chosen file's times.
		if (deviceRecordFile != null) {
			player.startPlayback(deviceRecordFile);
			setPlaybackRange(deviceRecordFile.getStartTime(), deviceRecordFile.getStopTime());
		} else if (cloudRecordFile != null) {
			player.startPlayback(cloudRecordFile);
			setPlaybackRange(cloudRecordFile.getStartTime(), cloudRecordFile.getStopTime());
		}
		playbackActive = true;
	}

	@Override
	public void onRecordClick(EZDeviceRecordFile deviceRecordFile) {
		startPlayback(deviceRecordFile, null);
	}

	@Override
	public void onRecordClick(EZCloudRecordFile cloudRecordFile) {
		startPlayback(null, cloudRecordFile);
	}

	private void setPlaybackRange(Calendar startTime, Calendar endTime) {
		seekbar.setVisibility(View.VISIBLE);
		tv_starttime.setVisibility(View.VISIBLE);
		tv_endtime.setVisibility(View.VISIBLE);
		playbackStart = startTime;
		playbackEnd = endTime;
		progress = 0;
		long startStamp = startTime.getTime().getTime();
		long endStamp = endTime.getTime().getTime();
		// Length in whole seconds, truncated: a clip from 10:00:00.000 to 10:02:05.600 gives 125,
		// so the bar runs 0..125 and the labels read "0:00" and "2:05".
		total = (int) ((endStamp - startStamp) / 1000);

		seekbar.setMax(total);
		startProgressTimer();
		updateProgressText();
	}

	/**
	 * Receives player messages during clip playback; none of its cases changes any state.
	 */
	private Handler playbackHandler = new Handler() {



		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case MSG_PLAYBACK_EVENT:
					ErrorInfo error = ((ErrorInfo) msg.obj);
					break;


				default:
					break;
			}

		}
	};

}
