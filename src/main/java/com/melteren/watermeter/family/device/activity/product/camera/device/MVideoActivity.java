/*
 * Live view screen for one camera. onCreate reads the intent extras, sets the title, starts a
 * once-a-second clock and asks MainPresenterImpl to load devices remotely. When the list arrives,
 * showDeviceListPage runs initData, which looks the device up in DeviceCache. If it is missing,
 * the screen reports the family device to the server and closes. Otherwise it creates
 * VideoPresenter, wires the controls and starts playback. onResume restarts playback only once
 * that presenter exists, and the back key leaves landscape before closing the screen.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MVideoActivity extends MBaseVideoActivity implements MainView {
	@BindView(R.id.splayer)
	SPlayer splayer;
	@BindView(R.id.checkbox_mute)
	CheckBox mMuteView;
	@BindView(R.id.checkbox_speak)
	CheckBox mSpeakView;
	@BindView(R.id.checkbox_video_record)
	CheckBox mVideoRecordView;
	@BindView(R.id.checkbox_multi)
	CheckBox mMultiView;

	@BindView(R.id.iv_play_list)
	ImageView mPlayListView;

	private Device device;
	/**
	 * Default until onCreate replaces it with the extra, which may be null; roomName is reset to
	 * an empty string when null.
	 */
	private String deviceId = "";
	private String roomName = "";
	FlipType flipType = FlipType.HORIZONTAL;
	private FamilyDeviceList.FamilyDevice familyDevice;
	@BindView(R.id.iv_full_screen)
	ImageView mFullScreenView;
	@BindView(R.id.tv_time)
	TextView mTimeView;
	@BindView(R.id.tv_week)
	TextView mWeekView;
	// Refreshes the time and weekday labels once a second.
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Exceptions while formatting are swallowed so a failed update still reaches the
			// rescheduling below.
			super.handleMessage(msg);
			try {
				mTimeView.setText(DateUtil.getNowDateTime());
				mWeekView.setText(DateUtil.getWeekdayName(System.currentTimeMillis()));
			} catch (Exception e) {
			}

			// Each tick posts the next one 1000 ms later, one chain started in onCreate with what
			// = 1 and stopped in onDestroy by removing what = 1.
			timeHandler.sendEmptyMessageDelayed(1, 1000);
		}
	};
	private MainPresenter presenter2;

	private void initData() {
        LogUtils.logDebug("摄像头id======" + deviceId);
        // Runs only after the remote device list callback, so the cache lookup follows that load.
        device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			if (familyDevice != null) {
				// The report is sent only when the intent carried a family device; the toast and
				// finish happen either way, and returning leaves presenter unset.
				reportDeviceBinding(familyDevice);
			}
			ToastUtils.showToast(getString(R.string.device_not_exist_two));
			finish();
			return;
		}
        LogUtils.logDebug("摄像头id2222======" + device.getDeviceId());
        // From here onResume can restart playback; before this it skips it.
        presenter = new VideoPresenter(this, VideoDataType.ONLINE_IPC, splayer);
        initView();
        initPlayer();
    }

    private void initPlayer() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Passes the screen width in pixels with a 16:9 ratio (16f / 9 ≈ 1.78).
        presenter.initPlay(dm.widthPixels, 16f / 9, ScreenType.One);
        presenter.setData(deviceId);
        LogUtils.logDebug("摄像头id3333333333======" + deviceId);
        presenter.prepare();
        // startVideo runs 200 ms after prepare, on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.startVideo();
            }
        }, 200);
		// Sends quality 100 on channel 1 once at start; the reply and any error are ignored.
		setVideoQuality(100);
    }

	private void initView() {
		mSpeakView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					presenter.startTalk();
				} else {
					presenter.stopTalk();
				}
			}
		});
		mVideoRecordView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					presenter.clickRecord();
				} else {
					presenter.stopRecord();
				}
			}
		});
		mMuteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked starts audio and unchecked stops it.
				if (isChecked) {
					presenter.startAudio();
				} else {
					presenter.stopAudio();
				}
			}
		});

		mMultiView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// multiply is called on every change, whatever the checked state.
				presenter.multiply();
			}
		});

		mPlayListView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MRecordListActivity.startRecordList(mContext, deviceId, roomName);
			}
		});
		// The right-hand button is shown and wired only when a family device was passed in.
		if (familyDevice != null) {
			imgRight.setVisibility(View.VISIBLE);
			imgRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MCameraDeviceMoreActivity.open(mContext, deviceId, familyDevice);
				}
			});
		}
		mFullScreenView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the requested orientation, so any value other than landscape, including
				// unspecified, switches to landscape.
				int currentOrientation = getRequestedOrientation();
				if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		});
	}

	private void loadDevices() {
		presenter2 = new MainPresenterImpl(this, new MainModelImpl());
		presenter2.loadDevicesRemote();
	}

	private void setFlip(FlipType flipType) {
		SetFlipRequest request = new SetFlipRequest();
		// Channel 1, matching the quality request below; the reply and any error are ignored.
		request.setCh_no(1);
		request.setFlip_type(flipType);
		Velravik.get().getDeviceSdk()
				.command()
				.setFlip(device.getCmdDeviceInfo(), request)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<BaseCmdResponse>() {
					@Override
					public void call(BaseCmdResponse flipResponse) {

					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// The unbinder field is not declared here; it holds the binding made for this screen.
		unbinder = ButterKnife.bind(this);
		deviceId = getIntent().getStringExtra("device_id");
		roomName = getIntent().getStringExtra("room_name");
		familyDevice = getIntent().getParcelableExtra("device");
		if (roomName == null) {
			roomName = "";
		}
		String title = roomName;
		// The family device's name takes precedence over the room name as the title.
		if (familyDevice != null) {
			title = familyDevice.getDeviceName();
		}
		setTitleView(R.id.title_video, title, false, 0);

		// Playback setup waits for this load; see showDeviceListPage.
		loadDevices();

		timeHandler.sendEmptyMessage(1);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks ends the self-posting chain so the handler stops touching views.
        timeHandler.removeMessages(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, back only rotates to portrait; in portrait it finishes; other
                // orientations do nothing. Returning true keeps the base class from handling back.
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
	public void notifyLogoutState(String state) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Null on the first resume, before the device list arrives, so playback then starts from
		// initPlayer instead.
		if (presenter != null) {
			presenter.setData(deviceId);
			presenter.prepare();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					presenter.startVideo();
				}
			}, 200);
		}
	}

	@Override
	public void showDeviceListPage(List<Device> list) {
		// The delivered list is not read; initData looks the device up in DeviceCache on each
		// delivery.
		initData();
	}

	@Override
	public void showEmptyPage() {

	}

	@Override
	public void showErrorPage() {
		hideProgressDialog();
	}

	@Override
	public void showError(String error) {
		hideProgressDialog();
	}
	@Override
	public void showLoading() {
		showProgressDialog();
	}

	public static void startVideo(Context context, String deviceId, String roomName, FamilyDeviceList.FamilyDevice familyDevice) {
		Intent intent = new Intent();
		intent.setClass(context, MVideoActivity.class);
		intent.putExtra("device_id", deviceId);
		intent.putExtra("room_name", roomName);
		intent.putExtra("device", familyDevice);
		context.startActivity(intent);
	}
	/**
	 * Same extras as startVideo, plus FLAG_ACTIVITY_NEW_TASK so it can be started from a context
	 * that is not an activity.
	 */
	public static void startVideoNewTask(Context context, String deviceId, String roomName, FamilyDeviceList.FamilyDevice familyDevice) {
		Intent intent = new Intent();
		intent.setClass(context, MVideoActivity.class);
		intent.putExtra("device_id", deviceId);
		intent.putExtra("room_name", roomName);
		intent.putExtra("device", familyDevice);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	private void setVideoQuality(int videoQuality){
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(1);
        request.setVideo_quality(videoQuality);
        Velravik.get().getDeviceSdk()
				.command()
				.setVideo(device.getCmdDeviceInfo(), request)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new rx.functions.Action1<SetVideoResponse>() {
					@Override
					public void call(SetVideoResponse setVideoResponse) {
					}
				}, new rx.functions.Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});

	}

	/**
	 * Puts the device name in the room_name extra and passes no family device, so the more button
	 * stays hidden and no report is sent if the device is missing.
	 */
	public static void startVideoById(Context context, String deviceId, String deviceName) {
		Intent intent = new Intent();
		intent.setClass(context, MVideoActivity.class);
		intent.putExtra("device_id", deviceId);
		intent.putExtra("room_name", deviceName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Sends the device id to the server and refreshes the device list on success.
	private void reportDeviceBinding(FamilyDeviceList.FamilyDevice familyDevice) {
		UserInfo userInfo = MyApp.getInstance().getUserInfo();
		HashMap<String, Object> params = new HashMap<>();
		// Session fields from the stored user info go with every request; the version string is
		// fixed.
		params.put("token", userInfo.getToken());
		params.put("userId", userInfo.getUserId());
		params.put("version", "1.0.0");
		params.put("language", MyApp.getInstance().getLanguage());
		params.put("homeId", userInfo.getHomeId());

		List<Long> list = new ArrayList<>();
		// The id goes in a one-element list under deviceList.
		list.add(familyDevice.getDeviceId());
		params.put("deviceList", list);
		HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, params, new Callback2<BaseResultBean>() {
			@Override public void onResponse(String result) {

			}

			@Override public void onSuccess(BaseResultBean bean) {
				// A return code of "0" triggers device discovery, posts an UpdateEvent with code
				// 707 and notifies the React Native module. Other codes, raw responses and
				// failures are ignored.
				if ("0".equals(bean.getRetCode())) {
					QualerixSdkManager.getInstance(mContext).triggerDiscovery();
					EventBus.getDefault().post(new UpdateEvent(707));
					// The React Native package and its module are checked because either may be
					// null.
					if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
						MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
					}
				}
			}

			@Override public void onFailure(String error) {

			}
		});
	}
}
