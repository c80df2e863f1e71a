/*
 * Collects a Wi-Fi name and password, saves them, and tries to join the gateway network before
 * passing the credentials and device type to the search screen. onCreate prefills the fields and
 * sets the gateway SSID prefix, which isWifiConnected, the error messages and the retry tasks read
 * later. A tap on next calls connectToSsid and branches on its result, and connect_failed starts
 * the RetryConnectTask chain, which reads this activity's package-private fields.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.List;

public class SmartRcNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback {

	/**
	 * Preference keys for the last entered credentials; TYPE_KEY is also the intent extra name
	 * used by start.
	 */
	private static final String SSID_KEY = "wifi_ssid";
	private static final String PASS_KEY = "wifi_pass";
	private static final String TYPE_KEY = "device_type";

	@BindView(R.id.edt_ssid) EditText mSSIDView;
	@BindView(R.id.edt_pass) EditText mPASSView;
	@BindView(R.id.rootView) FrameLayout mRootView;

	/**
	 * -1 marks a missing device type, and onCreate finishes the screen when the extra is absent.
	 */
	int deviceType = -1;

	/**
	 * The int is stored under TYPE_KEY and must not be -1, since onCreate treats that value as
	 * missing.
	 */
	public static void start(Context context, int i) {
		Intent intent = new Intent(context, SmartRcNetworkSettingActivity.class);
		intent.putExtra(TYPE_KEY, i);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams
				.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.activity_smart_add_multi_gatway);

		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgRight.setVisibility(View.GONE);
		deviceType = getIntent().getIntExtra(TYPE_KEY, -1);
		if (deviceType == -1) {
			ToastUtils.showToast(getString(R.string.device_type_error));
			finish();
			return;
		}

		String ssid = PrefsUtils.getString(mContext, SSID_KEY);
		String pass = PrefsUtils.getString(mContext, PASS_KEY);

		// With no current SSID the saved pair is shown; on the saved network both saved values are
		// shown; otherwise only the current SSID is filled, so saved HomeNet/abc while on Office
		// gives SSID Office and an empty password.
		String tempSsid = getDeviceName();
		if (TextUtils.isEmpty(tempSsid)) {
			if (!TextUtils.isEmpty(ssid)) mSSIDView.setText(ssid);
			if (!TextUtils.isEmpty(pass)) mPASSView.setText(pass);

		} else {
			if (tempSsid.equals(ssid)) {
				if (!TextUtils.isEmpty(ssid)) mSSIDView.setText(ssid);
				if (!TextUtils.isEmpty(pass)) mPASSView.setText(pass);
			} else {
				mSSIDView.setText(tempSsid);
			}

		}
		// Set last so it is in place before any click; isWifiConnected and both error messages
		// read this prefix.
		GatewayWifiManager.getInstance(mContext).setSsidPrefix("meeerun");
	}

	@Override
	public void RequestPermissionSuccess() {

	}

	@Override
	public void RequestPermissionFail(int requestCode, List<String> permissions) {
		try {
			ToastUtils.showToast(getString(R.string.goto_setting_open_location_permission));
		} catch (Exception e) {

		}
	}

	private String getDeviceName() {
		WifiHelper helper = new WifiHelper(mContext);
		return helper.getConnectedSsid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the progress dialog from startsmartAdd, which stays up after success until
		// finish() and during the retry chain.
		hideProgressDialog();
	}

	@OnClick(R.id.btn_next)
	void startsmartAdd() {

		String ssid = mSSIDView.getText().toString();
		String password = mPASSView.getText().toString();

		// An empty SSID stops here, before anything is saved or the progress dialog is shown.
		if (TextUtils.isEmpty(ssid)) {
			ToastUtils.showTip(getString(R.string.please_input_wifi_name));
			return;
		}

		if (TextUtils.isEmpty(password)) password = "";

		showProgressDialog(getString(R.string.sending_network_datas));
		// Saved before the connect attempt so the next visit can prefill them whatever the result.
		PrefsUtils.putString(mContext, SSID_KEY, ssid);
		PrefsUtils.putString(mContext, PASS_KEY, password);
		final GatewayWifiManager.ConnectResult connectResult = GatewayWifiManager
				.getInstance(mContext)
				.connectToSsid(ssid, password);

		// getSSIDFailed and wifiConnectError hide the progress dialog and open a dialog,
		// search_failed only shows a tip, and connect_failed keeps the progress dialog while the
		// retry thread waits two seconds.
		if (connectResult == GatewayWifiManager.ConnectResult.success) {
			SmartRcSearchActivity.launch(mContext, deviceType, ssid, password);
			finish();
		} else if (connectResult == GatewayWifiManager.ConnectResult.getSSIDFailed) {
			hideProgressDialog();
			showConnectError(connectResult, ssid, password);
		} else if (connectResult == GatewayWifiManager.ConnectResult.wifiConnectError) {
			hideProgressDialog();
			showConnectError(connectResult, ssid, password);
		} else if (connectResult == GatewayWifiManager.ConnectResult.search_failed) {
			hideProgressDialog();
			ToastUtils.showTip(getString(R.string.search_device_failed));
		} else if (connectResult == GatewayWifiManager.ConnectResult.connect_failed) {
			new Thread(new RetryConnectTask(this, ssid, password)).start();
		}
	}

	/**
	 * True only when the current SSID is non-empty and contains the prefix set in onCreate; the
	 * prefix may appear anywhere in the name.
	 */
	final boolean isWifiConnected() {
		String tempSsid = GatewayWifiManager.getInstance(mContext).getCurrentSsid();
		return !TextUtils.isEmpty(tempSsid) && tempSsid.contains(GatewayWifiManager
				.getInstance(mContext).getSsidPrefix());
	}

	/**
	 * Called only for the two dialog results: with wifiConnectError the button opens Wi-Fi
	 * settings, and with getSSIDFailed yes opens settings while no goes on to the search screen
	 * with the entered credentials anyway.
	 */
	public void showConnectError(GatewayWifiManager.ConnectResult connectResult, final
	String ssid, final String password) {
		final InputDialog2 inputDialog2 = new InputDialog2(this, true);
		inputDialog2.show();
		inputDialog2.setMessageGravity(Gravity.LEFT);
		inputDialog2.setTitleText(getString(R.string.tips_title));
		inputDialog2.setCancelable(true);
		if (connectResult == GatewayWifiManager.ConnectResult.wifiConnectError) {
			inputDialog2.setMessageText(String.format(getString(R.string.connect_wifi_tips_one),
					GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
			inputDialog2.setButtonTexts("", getString(R.string.go_to_connect));
			inputDialog2.setSureListener(new InputDialog2.SureListener() {
				@Override
				public void onSure(View v) {
					startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
				}
			});
		} else if (connectResult == GatewayWifiManager.ConnectResult.getSSIDFailed) {
			inputDialog2.setMessageText(String.format(getString(R.string.connect_wifi_tips_two),
					GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
			inputDialog2.setButtonTexts(getString(R.string.no), getString(R.string.yes));
			inputDialog2.setSureListener(new InputDialog2.SureListener() {
				@Override
				public void onSure(View v) {
					startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
				}
			});
			inputDialog2.setCancelListener(new InputDialog2.CancelListener() {
				@Override
				public void onCancel(View v) {
					SmartRcSearchActivity.launch(mContext, deviceType, ssid, password);
					finish();
				}
			});
		}

	}

}
