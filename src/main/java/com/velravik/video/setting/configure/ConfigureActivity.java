/*
 * Shows a device's configuration menu, with rows for time, power frequency, SD card, disk
 * management and initialization, and opens the matching screen when a row is tapped. Callers use
 * toConfigureActivity, which reads the device's first product type from the SDK cache and picks
 * one of four flag presets. The flags travel as boolean intent extras, which loadIntent reads back
 * in onCreate before initViews hides the rows that are switched off. Every launch path ends in the
 * ContentValues overload, which copies the flags into the intent and attaches an optional
 * scene-transition bundle.
 */
package com.velravik.video.setting.configure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.init.InitDeviceActivity;
import com.velravik.video.setting.powerfreq.PowerFrequencyActivity;
import com.velravik.video.setting.sd_manage.SdManageActivity;
import com.velravik.video.setting.time.TimeSettingActivity;
import com.example.administrator.danaleplusdemo.R;

public class ConfigureActivity extends BaseActivity implements ConfigureView {
	/**
	 * Each key is the class name plus a suffix; startActivity writes these exact strings and
	 * loadIntent reads them.
	 */
	public static final String KEY_DEVICE_ID = ConfigureActivity.class.getName() + ".KEY_DEVICE_ID";
	public static final String KEY_hasPower = ConfigureActivity.class.getName() + ".KEY_hasPower";
	public static final String KEY_hasSDCard = ConfigureActivity.class.getName() + ".KEY_hasSDCard";
	public static final String KEY_hasTime = ConfigureActivity.class.getName() + ".KEY_hasTime";
	public static final String KEY_hasDisk = ConfigureActivity.class.getName() + ".KEY_hasDisk";
	@BindView(R.id.velravik_socket_title_text)
	TextView titleTv;
	@BindView(R.id.velravik_setting_time_rl)
	RelativeLayout timeRl;
	@BindView(R.id.velravik_setting_power_rl)
	RelativeLayout powerRl;
	@BindView(R.id.velravik_setting_sd_rl)
	RelativeLayout sdRl;
	@BindView(R.id.velravik_setting_init_rl)
	RelativeLayout initRl;
	@BindView(R.id.velravik_setting_disk_rl)
	RelativeLayout diskRl;

	private String mDeivceId;

	/**
	 * These defaults and the defaults in loadIntent are all true, so a launch without flag extras
	 * shows every row.
	 */
	boolean hasPower = true;
	boolean hasSDcard = true;
	boolean hasTime = true;
	boolean hasDisk = true;

	/**
	 * GONE removes a hidden row from the layout, so the remaining rows close up. The
	 * initialization row is never hidden.
	 */
	private void initViews(){
		powerRl.setVisibility(hasPower ? View.VISIBLE : View.GONE);
		sdRl.setVisibility(hasSDcard ? View.VISIBLE : View.GONE);
		timeRl.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		diskRl.setVisibility(hasDisk ? View.VISIBLE : View.GONE);
	}

	private void loadIntent(){
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
		if (TextUtils.isEmpty(deviceId)) {
			finish();
		}
		mDeivceId = deviceId;
		hasPower = intent.getBooleanExtra(KEY_hasPower, true);
		hasSDcard = intent.getBooleanExtra(KEY_hasSDCard, true);
		hasTime = intent.getBooleanExtra(KEY_hasTime, true);
		hasDisk = intent.getBooleanExtra(KEY_hasDisk, true);
	}

	public static void startActivity(Context context, String deviceId, Bundle bundle) {
		// The flag order in the seven-argument overload is power, SD card, time, disk; this preset
		// shows every row except disk.
		startActivity(context, deviceId, bundle, true, true, true, false);
	}

	/**
	 * 门铃和车库使用该方法
	 */
	public static void startActivityDoorOrGarage(Context context, String deviceId, Bundle bundle) {
		startActivity(context, deviceId, bundle, false, false, true, false);
	}

	/**
	 * 其他类型的设备使用该方法
	 */
	public static void startActivityIot(Context context, String deviceId, Bundle bundle) {
		startActivity(context, deviceId, bundle, false, false, false, false);
	}

	public static void startActivityNVR(Context context, String deviceId, Bundle bundle) {
		// The NVR preset shows the power, time and disk rows and hides the SD card row.
		startActivity(context, deviceId, bundle, true, false, true, true);
	}

	/**
	 * 根据设备类型来判断使用哪个显示活动
	 */
	public static void toConfigureActivity(Activity activity, String deviceId) {
		toThis(activity, deviceId, null);
	}

	/**
	 * 以动画的方式跳转至配置页面
	 */
	public static void toConfigureActivityByAnimation(Activity activity, String deviceId, TextView title) {
		toThis(activity, deviceId, title);
	}

	private static void toThis(Activity activity, String deviceId, TextView title){
		// Only the first product type decides which preset is used, and get(0) needs the cached
		// device to have at least one type.
		final ProductType mProductType = DeviceCache.getInstance().getDevice(deviceId).getProductTypes().get(0);
		Bundle bundle = null;
		//动画跳转
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			//获取特定view对象
			if (title != null) {
				//设置动画
				bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
						activity, title, "configure_title").toBundle();
			}
		}
		// For example, a DOORBELL goes to startActivityDoorOrGarage with flags false, false, true,
		// false, so only the time and initialization rows are shown.
		if(mProductType == ProductType.IPC){
			ConfigureActivity.startActivity(activity, deviceId, bundle);
		} else if(mProductType == ProductType.NVR){
			ConfigureActivity.startActivityNVR(activity, deviceId, bundle);
		} else if(mProductType == ProductType.DOORBELL
				|| mProductType == ProductType.VISUAL_GARAGE_DOOR){
			ConfigureActivity.startActivityDoorOrGarage(activity, deviceId, bundle);
		} else {
			ConfigureActivity.startActivityIot(activity, deviceId, bundle);
		}
	}

	@OnClick(R.id.velravik_socket_title_back)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.velravik_setting_disk_rl)
	void onClickDisk() {
		// The disk row and the SD row open the same SdManageActivity.
		SdManageActivity.startActivity(this, mDeivceId);
	}

	@OnClick(R.id.velravik_setting_init_rl)
	void onClickInit() {
		InitDeviceActivity.startActivity(this , mDeivceId);
	}

	@OnClick(R.id.velravik_setting_power_rl)
	void onClickPower() {
		PowerFrequencyActivity.startActivity(this, mDeivceId);
	}

	@OnClick(R.id.velravik_setting_sd_rl)
	void onClickSd() {
		SdManageActivity.startActivity(this, mDeivceId);
	}

	@OnClick(R.id.velravik_setting_time_rl)
	void onClickTime() {
		TimeSettingActivity.startActivity(this, mDeivceId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configure);
		ButterKnife.bind(this);
		loadIntent();
		initViews();
	}

  public static void startActivity(Context context, String deviceId,
	    Bundle bundle, boolean hasPower, boolean hasSDcard, boolean hasTime, boolean hasDiskManage) {
		// ContentValues is used here as a key-to-boolean map, which the overload below copies into
		// the intent.
		ContentValues extras = new ContentValues();
		extras.put(ConfigureActivity.KEY_hasPower, hasPower);
		extras.put(ConfigureActivity.KEY_hasSDCard, hasSDcard);
		extras.put(ConfigureActivity.KEY_hasTime, hasTime);
		extras.put(ConfigureActivity.KEY_hasDisk, hasDiskManage);
		startActivity(context, deviceId, extras, bundle);
	}

	public static void startActivity(Context context, String deviceId, ContentValues
          contentValues, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, ConfigureActivity.class);
		intent.putExtra(KEY_DEVICE_ID, deviceId);
		if (contentValues != null) {
			for (String key : contentValues.keySet()) {
        		// Every value must be a Boolean, because the cast unboxes it; a value of any other
        		// type would fail here.
        		intent.putExtra(key, (boolean) contentValues.get(key));
      }
		}
		// On systems below API 21 any bundle is ignored, and the activity starts without the
		// transition.
		if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			context.startActivity(intent, bundle);
		} else {
			context.startActivity(intent);
		}
	}
}
