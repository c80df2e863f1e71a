/*
 * Scans over Bluetooth for the meter whose number the caller passed, and returns its MAC address
 * with result code 200 or an error message with result code 300. onCreate picks a title from
 * deviceType and turns the numeric "bluetoothName" extra into the advertised name. init then
 * schedules the scan start after 500 ms and a Bluetooth-enabled check after 8 s, both on one
 * Handler. BluetoothUtil reports back through onDeviceFound or onScanFail, and the rotating scan
 * image runs only while the activity is resumed.
 */
package com.melteren.watermeter.personal.activity;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;

import java.util.Locale;

/**
 * @Description : 扫描设备
 */

public class DeviceScanActivity extends BaseActivity implements BluetoothUtil.ScanCallBack{

    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private BluetoothUtil bleManager;
    private Handler timeoutHandler;

    private ValueAnimator rotateAnimator;

    private String bluetoothName; //蓝牙设备名称

    private void init() {
        //监听扫描到的设备
        bleManager = new BluetoothUtil(this);
        // Message 1 starts the scan. Message 2 closes the screen only if the Bluetooth adapter is
        // off by then; if it is still on and no match has been found, scanning simply continues.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (bleManager != null) {
                    if (msg.what == 1) {
                        bleManager.scanDevices(DeviceScanActivity.this); //开启扫描
                    }else {
                        if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                            ToastUtils.showMessage(getString(R.string.openBleThenOperate));
                            finish();
                        }
                    }
                }
            }
        };
        timeoutHandler.sendEmptyMessageDelayed(1, 500);
        timeoutHandler.sendEmptyMessageDelayed(2, 8 * 1000);
    }

    /**
     * 开启旋转动画
     */
    private void startRotateAnimation() {
        // One full turn every 2000 ms at constant speed, repeating until cancelled.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());//匀速
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限重复
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imgScan.setRotation((float) animation.getAnimatedValue());
            }
        });
        rotateAnimator.start();
    }

    private void resumeRotateAnimation() {
        if (rotateAnimator == null) {
            startRotateAnimation();
        } else if (!rotateAnimator.isRunning()) { //如果正在执行动画就不用再次开启
            rotateAnimator.start();
        }
    }

    private void pauseRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            // Cancelling leaves the image at its current angle; a later start() runs from 0
            // degrees again.
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onScanFail(String msg) {
        bleManager.stopScan();
        Intent data = new Intent();
        data.putExtra("errorMsg", msg);
        // 300 is the error result code, the same one used for an invalid meter number in onCreate.
        setResult(300, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connect);
        String title = "";
        // A missing deviceType gives -1, which falls through to the generic scan title.
        switch (DeviceTypeHelper.getSubTypeCode(getIntent().getIntExtra("deviceType", -1))) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                title = getString(R.string.waterMeterScan);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                title = getString(R.string.gasMeterScan);
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                title = getString(R.string.eleMeterScan);
                break;
            default:
                title = getString(R.string.deviceScan);
                break;
        }
        setNormalTitleView(R.id.title_scan, title, R.color.scan_bg, R.color.scan_bg);
        unbinder = ButterKnife.bind(this);
        bluetoothName = getIntent().getStringExtra("bluetoothName");
        LogUtils.logInfo("传入的BluetoothName = " + bluetoothName);
        // finish() does not return from onCreate, so init below still runs on both finish paths.
        if (TextUtils.isEmpty(bluetoothName)) {
            finish();
        }else {
            try {
                long meterId = Long.parseLong(bluetoothName);
                // Example: "12345" becomes "JX00000000012345", the number zero-padded to 14 digits
                // after the "JX" prefix.
                bluetoothName = String.format(Locale.CHINESE, "JX%014d", meterId);
                LogUtils.logInfo("BluetoothName = " + bluetoothName);
            } catch (Exception e) {
                Intent data = new Intent();
                data.putExtra("errorMsg", getString(R.string.inputMeterNoIllegal));
                setResult(300, data);
                finish();
            }
        }
        //初始化扫描设备
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed, so neither the scan start nor the 8 s check runs after
        // destruction.
        timeoutHandler.removeCallbacksAndMessages(null);
        bleManager.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseRotateAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeRotateAnimation();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceName = device.getName();
        // The comparison ignores case, and a device with a null name never matches.
        if (bluetoothName.equalsIgnoreCase(deviceName) ) {
            bleManager.stopScan();
            Intent data = new Intent();
            data.putExtra("mac_address", device.getAddress());
            // 200 signals success, with the MAC address stored under "mac_address".
            setResult(200, data);
            bleManager.stopScan();
            finish();
        }
    }
}
