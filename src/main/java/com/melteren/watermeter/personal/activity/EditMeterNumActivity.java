/*
 * Collects a meter number, typed in or filled from a QR scan, and returns it to the caller with
 * result code 200 and the extras "content" and "mac_address". For BLE device types, the number
 * first goes to a device scan screen under request 10, and the MAC address that screen reports is
 * passed on. LORA, IC card and mechanical types return at once with an empty MAC. meterNumber is
 * shared between the click handler, the result callback and the dialog, so it must be set before
 * the scan screen is started.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

public class EditMeterNumActivity extends BaseActivity {
	
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.btn_complete)
	Button btnComplete;
	@BindView(R.id.btnScan)
	Button btnScan;
	
	private String meterNumber;
	private int deviceType;
	private boolean hasScanResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_meter_num);
		unbinder = ButterKnife.bind(this);
		// Defaults to -1 when the caller sends no deviceType. If the resulting type code matches
		// none of the cases in onClick, the complete button does nothing after the empty check.
		deviceType = getIntent().getIntExtra("deviceType",-1);
		setNormalTitleView(R.id.title_meterNum, getString(R.string.deviceNumber2));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode) {
			// Request 108 comes from the scan button. The result only fills the field; the user
			// still has to press complete.
			case 108:
				meterNumber = data.getExtras().getString("qr_scan_result");
				etContent.setText(meterNumber);
				hasScanResult = true;
				break;
			case 10:
				//region 设备是否添加成功
				Bundle bundle = data.getExtras();
				// A result without extras is ignored, so the user stays on this screen.
				if (null != bundle) {
					// 200 means the scan screen found the meter. Its MAC is returned together with
					// the number stored before the scan was started.
					if (resultCode == 200) {
						Intent intent2 = new Intent();
						intent2.putExtra("content", meterNumber);
						intent2.putExtra("mac_address", data.getStringExtra("mac_address"));
						setResult(200, intent2);
						finish();
					} else if (resultCode == 300) {
						LogUtils.logError(data.getStringExtra("errorMsg"));
						showAddDeviceDialog();
					}
				}
				//endregion
				break;
		}
	}

	@Override
	public void onBackPressed() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}
	
	@OnClick({R.id.btn_complete,R.id.btnScan})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnScan:
				startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
				break;
			case R.id.btn_complete:
				meterNumber = etContent.getText().toString();
				if (TextUtils.isEmpty(meterNumber)) {
					ToastUtils.showToast(getString(R.string.inputMeterNo));
					return;
				}
				switch (DeviceTypeHelper.getTypeCode(deviceType)) {
					case DeviceTypeHelper.CODE_TYPE_BLE:
						meterNumber = etContent.getText().toString();
						// BLE numbers longer than 14 characters are rejected. For example, a
						// 15-character entry shows a toast and stays on this screen.
						if (meterNumber.length() > 14) {
							ToastUtils.showToast(getString(R.string.inputMaxlenMeterNo));
							return;
						}

						// Hides the keyboard before moving on to the scan screen.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);

						Intent intent = new Intent(mContext, DeviceScanActivity.class);
						intent.putExtra("bluetoothName", meterNumber);
						intent.putExtra("deviceType", deviceType);
						startActivityForResult(intent, 10);
						break;
					case DeviceTypeHelper.CODE_TYPE_LORA:
					case DeviceTypeHelper.CODE_TYPE_IC_CARD:
					case DeviceTypeHelper.CODE_TYPE_MECHANICAL:
						Intent intent2 = new Intent();
						intent2.putExtra("content", meterNumber);
						intent2.putExtra("mac_address", "");
						setResult(200, intent2);
						finish();
						break;
				}

				break;

		}
	}
	
	/**
	 * 提示未找到水表是否添加
	 */
	private void showAddDeviceDialog() {
		final InputDialog2 dialog = new InputDialog2(mContext);
		dialog.show();
		dialog.setMessageGravity(Gravity.LEFT);
		dialog.setTitleText(getString(R.string.scanTips));
		dialog.setMessageText(getString(R.string.notScanDstDeviceIsAdd));
		dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.add));
		dialog.showCancelButton();
		dialog.setSureListener(new InputDialog2.SureListener() {
			@Override
			public void onSure(View v) {
				Intent intent = new Intent();
				intent.putExtra("content", meterNumber);
				// With no device found, the number itself is reused as the mac_address.
				intent.putExtra("mac_address", meterNumber);
				setResult(200, intent);
				finish();
			}
		});
	}
}
