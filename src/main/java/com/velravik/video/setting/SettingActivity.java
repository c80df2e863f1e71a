/*
 * Shows one device's details and firmware state, and routes the user to the rename, configure,
 * hub-security and delete actions. The device id arrives as an intent extra, which onCreate reads
 * before it builds the presenter. Each onResume asks the presenter for the device info and
 * firmware version, and the results come back through the SettingView callbacks that fill the
 * bound views. Tapping the firmware row while an update is flagged starts the upgrade and a status
 * check whose results reach onFirmwaveInfo. On destroy the check is cancelled and the device may
 * be suspended.
 */
package com.velravik.video.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.rename.SettingRenameActivity;
import com.velravik.video.setting.view.SettingView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class SettingActivity extends BaseActivity implements SettingView {
	/**
	 * startActivity writes the device id under this extra key and loadIntent reads it back, so
	 * both must use the same string.
	 */
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

	@BindView(R.id.velravik_setting_iot_product_owner_tv)
	TextView ownerTv;
	@BindView(R.id.velravik_setting_iot_product_deviceid)
	TextView deviceIdTv;
	@BindView(R.id.velravik_setting_iot_product_producer)
	TextView producerTv;
	@BindView(R.id.velravik_setting_iot_product_product_type)
	TextView productTypeTv;
	@BindView(R.id.velravik_socket_title_text)
	TextView titleTv;
	@BindView(R.id.velravik_ipchub_security_rl)
	Button ipchubSecurityRl;
	@BindView(R.id.velravik_setting_iot_device_name)
	TextView nameTv;
	@BindView(R.id.velravik_setting_iot_firmwave_tv)
	TextView firmwaveVersionTv;
	@BindView(R.id.velravik_setting_iot_need_update_tv)
	View needUpdateView;

	SettingPresenter mPresenter;

	/**
	 * Set only by loadIntent and may be null if the extra was absent; it is then passed unchanged
	 * to every presenter call and every screen launch.
	 */
	private String mDeviceId;
	//需要更新
	private boolean mNeedUpdate;

	/**
	 * Calling finish() only marks the activity to close, so onCreate still goes on to build the
	 * presenter after this returns.
	 */
	private void loadIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
		} else {
			finish();
		}
	}

	public static void startActivity(Context context, String deviceId) {
		Intent intent = new Intent();
		intent.setClass(context, SettingActivity.class);
		intent.putExtra(KEY_DEVICE_ID, deviceId);
		context.startActivity(intent);
	}

	@OnClick(R.id.velravik_socket_title_back)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.velravik_setting_iot_configure_rl)
	void onClickConfigure() {
		ConfigureActivity.toConfigureActivity(this, mDeviceId);
	}

	@OnClick(R.id.velravik_setting_iot_delete_btn)
	void onClickDelete() {
		mPresenter.deleteDevice(mDeviceId, MetaDataUtil.getCoreCode(this));
	}

	@OnClick(R.id.velravik_setting_iot_firmwave_rl)
	void onClickUpdate() {
		if (mNeedUpdate) {
			Context context = VelravikApplication.getContext();
			// The upgrade is started with the application context and the current user's account
			// name; the loading indicator stays up until onFirmwaveInfo or onLoadFinish hides it.
			FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName()
					, mDeviceId, UpgradeTypeUtil.getUpgradeType(mDeviceId));
			loading();
			mPresenter.startUpdateCheck(mDeviceId);
		}
	}

	@OnClick(R.id.velravik_setting_iot_name_rl)
	void onClickName() {
		SettingRenameActivity.startActivity(this, mDeviceId);
	}

	@OnClick(R.id.velravik_ipchub_security_rl)
	void onClickSecurity() {
		HubSecuritySettingActivity.startActivity(this, mDeviceId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Binding must follow setContentView, because the annotated views and click handlers are
		// looked up in the inflated layout.
		ButterKnife.bind(this);
		// activity_setting also holds the app's settings (README): this screen shows its own block.
		((ViewAnimator) findViewById(R.id.setting_blocks)).setDisplayedChild(1);
		loadIntent();
		// The presenter receives this activity as its view, which is how its results arrive in the
		// callbacks below; onResume relies on it existing, and onCreate always runs first.
		mPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the status check that onClickUpdate started, since its results are handled by this
		// screen.
		mPresenter.cancelUpdateCheck();
		// Two different DeviceCache classes are used here. The SDK one feeds the check, and the
		// com.velravik.video.cache one supplies the device passed to suspend.
		if(DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(mDeviceId))) {
			SuspendManager.suspend(com.velravik.video.cache.DeviceCache.getInstance().getDevice(mDeviceId), SuspendLevel.SUSPEND);
		}
		// The timer is stopped whether or not the suspend branch above ran.
		SuspendManager.getInstance(mDeviceId).stopTime();
	}

	@Override
	public void onDeviceDeleted() {
		// Only a toast is shown; the screen stays open after a successful delete.
		Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDeviceDeletedFail() {
		Toast.makeText(this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFirmwaveInfo(DevFirmwaveInfo firmwaveInfo, DevFirmwaveInfo oldFirmwaveInfo) {
		int upgradeType = UpgradeTypeUtil.getUpgradeType(mDeviceId);
		int romStatus = UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId);
		String logStr = "upgradeType:" + upgradeType + ",romStatus:" + romStatus;
		// If upgradeType is 1, or romStatus is 1 or 2, the method returns with the indicator and
		// the check left running, so later results are still handled. Status 4 resets the failed
		// upgrade, and status 0 shows a success message; both then stop the check and reload the
		// version. Any other status does nothing.
		if (upgradeType == 1 || romStatus == 1 || romStatus == 2) {
			return;
		} else if (romStatus == 4) {
			cancelLoading();
			FirmwaveUpgrader.confirmAndResetUpgradeFailed(VelravikApplication.getContext(), mDeviceId);
			mPresenter.cancelUpdateCheck();
			mPresenter.loadFirmwaveVersion(mDeviceId);
		} else if (romStatus == 0) {
			cancelLoading();
			ToastUtil.showToast(VelravikApplication.getContext(), "upgrade success");
			mPresenter.cancelUpdateCheck();
			mPresenter.loadFirmwaveVersion(mDeviceId);
		}
	}

	@Override
	public void onGetDeviceFirmwaveVersion(String deviceId, String firmwaveVersion, boolean needUpdate) {
		// A null version keeps the previous text, but the flag and the badge below are still
		// updated.
		if (firmwaveVersion != null) {
			firmwaveVersionTv.setText(firmwaveVersion);
		}
		mNeedUpdate = needUpdate;
		if (needUpdate) {
			needUpdateView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout, so the row does not shift when it
			// appears.
			needUpdateView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onGetDeviceId(String deviceId, String deviceName) {
		deviceIdTv.setText(deviceId);
		nameTv.setText(deviceName);
	}

	@Override
	public void onGetOwner(String owner) {
		ownerTv.setText(owner);
	}

	@Override
	public void onGetProducer(String producer) {
		producerTv.setText(producer);
	}

	@Override
	public void onGetProductType(String productType) {
		productTypeTv.setText(productType);
	}

	@Override
	public void onGetUpdateFirmwaveInfo(String deviceId, String userId, String firmwaveVersion) {

	}

	@Override
	public void onLoadFinish() {
		cancelLoading();
	}

	@Override
	public void onLoading() {
		loading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the data after returning from the rename or
		// configure screens, for example showing a new device name.
		mPresenter.loadInfos(mDeviceId);
		mPresenter.loadFirmwaveVersion(mDeviceId);
	}
}
