/*
 * Hosts the add-device flow in one container and swaps its pages as the pages call back through
 * SearchDeviceView. onCreate reads the device type and optional extras from the launching intent,
 * then picks the first page by type code. onDeviceInfo, onSearchFinished, onSearchFailed and
 * onDeviceFound each replace the container's page. The ssid and password stored by onDeviceInfo
 * are read later by onSearchFinished when it builds the search page. The device type must be
 * present in the intent, since every branch switches on it.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.util.LogUtils;

public class NetworkConfigAndAddDeviceActivity extends BaseActivity implements SearchDeviceView {
    private final static String DEVICE_TYPE_KEY = "deviceType";
    private final static String SN_KEY = "sn";
    private static final String SERIAL_NUMBER_KEY = "serial_number";
    private static final String CAPTCHA_KEY = "captcha";
    private static final String ERROR_CODE_KEY = "error_code";
    private static final String CAMERA_TYPE_KEY = "camera_type";
    private static final String SCAN_RESULT_KEY = "scan_result";
    /**
     * Read from the intent in onCreate; every callback switches on its code, so it must not be
     * null.
     */
    private DeviceType deviceType;

    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Filled only by onDeviceInfo; until then these stay empty and are passed to the search page
     * that way, as for type codes 2000, 2002 and 2003 opened straight from onCreate.
     */
    private String ssid = "";
    private String password = "";
    private String sn="";
    private String serialNumber = "";
    private String captcha = "";
    private int errorCode = -1;
    private String cameraType = "";
    private String scanResult = "";

    /**
     * Each launch method adds the device type and, optionally, extras for one kind of device;
     * onCreate reads back whichever extras are present.
     */
    public static void launch(Context context, DeviceType deviceType) {
        Intent intent = new Intent(context, NetworkConfigAndAddDeviceActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    public static void launchWithGatewaySN(Context context, DeviceType deviceType, String sn) {
        Intent intent = new Intent(context, NetworkConfigAndAddDeviceActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SN_KEY, sn);
        context.startActivity(intent);
    }

    public static void launchWithSerial(Context context, DeviceType deviceType, String serialNumber, String captcha, int errorCode, String cameraType) {
        Intent intent = new Intent(context, NetworkConfigAndAddDeviceActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SERIAL_NUMBER_KEY, serialNumber);
        intent.putExtra(CAPTCHA_KEY, captcha);
        intent.putExtra(ERROR_CODE_KEY, errorCode);
        intent.putExtra(CAMERA_TYPE_KEY, cameraType);
        context.startActivity(intent);
    }

    public static void launchWithScanResult(Context context, DeviceType deviceType, String scanResult) {
        Intent intent = new Intent(context, NetworkConfigAndAddDeviceActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SCAN_RESULT_KEY, scanResult);
        context.startActivity(intent);
    }


    @Override
    public void onDeviceInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack((String) null);
        // Codes 1250 and 1251 go straight to the search page with the serial number and captcha;
        // any other code shows the reset tips page first.
        switch (deviceType.getDeviceType()) {
            case 1250:
            case 1251:
                ft.replace(R.id.container, SearchDeviceFragment.newInstance(this.ssid, this.password, deviceType, serialNumber, captcha));
                break;

            default:
                ft.replace(R.id.container, ResetTipsOneFragment.newInstanceForDevice(deviceType.getDeviceType()));
        }
        ft.commit();
    }

    /**
     * Picks the next page by type code. For 1250/1251 it opens the Wi-Fi input page with the type;
     * for the others it starts a search, passing the extras that match the launch method. This
     * replace is not put on the back stack.
     */
    @Override
    public void onSearchFinished() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (deviceType.getDeviceType()) {
            case 1250:
            case 1251:
                ft.replace(R.id.container, InputWifiInfoFragment.newInstanceWithType(deviceType));
                break;
            case 1253:
                ft.replace(R.id.container, SearchDeviceFragment.newInstance(this.ssid, this.password, deviceType, serialNumber, captcha));
                break;
            case 1300:
                // Uses sn, which only launchWithGatewaySN supplies; for other launches
                // getStringExtra returns null here.
                ft.replace(R.id.container, SearchDeviceFragment.newInstance(this.ssid, this.password, deviceType, sn));
                break;
            case 2003:
                ft.replace(R.id.container, SearchDeviceFragment.newInstanceForScanResult(this.ssid, this.password, deviceType, scanResult));
                break;
            default:
                ft.replace(R.id.container, SearchDeviceFragment.newInstance(this.ssid, this.password, deviceType));
        }
        ft.commit();
    }

    @Override
    public void onSearchFailed() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, AddDeviceFailedFragment.newInstance());
        // commitAllowingStateLoss lets this run after the activity state is saved, where commit
        // would throw; the page may then be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it, so the focused field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_adddevice);
        unbinder = ButterKnife.bind(this);


        FragmentManager fm;
        FragmentTransaction ft;

        deviceType = (DeviceType) getIntent().getSerializableExtra(DEVICE_TYPE_KEY);

        // getStringExtra returns null for extras absent from the intent, so these fields can
        // become null despite their empty initializers.
        sn = getIntent().getStringExtra(SN_KEY);

        scanResult = getIntent().getStringExtra(SCAN_RESULT_KEY);

        serialNumber = getIntent().getStringExtra(SERIAL_NUMBER_KEY);
        captcha = getIntent().getStringExtra(CAPTCHA_KEY);
        cameraType = getIntent().getStringExtra(CAMERA_TYPE_KEY);
        // -1 is the default when no error code was passed, which matches the field's initial
        // value.
        errorCode = getIntent().getIntExtra(ERROR_CODE_KEY, -1);

        LogUtils.logDebug("mSerialnumber======" + serialNumber);
        // the verification code is a device secret, so only its presence is logged
        LogUtils.logDebug("mCaptcha======" + (captcha == null ? null : "******"));
        LogUtils.logDebug("mCameraType======" + cameraType);

        switch (deviceType.getDeviceType()) {
            case 2003:
            case 2000:
            case 2002:
                // These codes skip a first page and build the search page at once, with ssid and
                // password still empty.
                onSearchFinished();
                return;
            case 1250:
            case 1251:
            case 1253:
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                // For these codes the reset tips page also gets the error code and camera type
                // passed in by launchWithSerial.
                ft.replace(R.id.container, ResetTipsOneFragment.newInstance(deviceType.getDeviceType(), errorCode, cameraType));
                ft.commit();
                break;
            case 1360:
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.container, ResetTipsOneFragment.newInstanceForDevice(deviceType.getDeviceType()));
                ft.commit();
                break;
            default:
                fm = getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.container, InputWifiInfoFragment.newInstance());
                ft.commit();
                break;
        }

    }

    @Override
    public void onDeviceFound(AddSmartDeviceResult.DeviceList deviceList, DeviceType deviceType) {
        // The exception is caught and printed so that a failed page swap does not crash the
        // activity; in that case the found-device page is simply not shown.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, AddedDeviceFragment.newInstance(deviceList, deviceType));
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
