/*
 * Collects Wi-Fi credentials for a Qualerix device, sends them through QualerixSdkManager, then
 * polls the account's device list until exactly one new device appears and opens
 * AddSmartDeviceActivity with its id. onCreate stores the current device list in the static
 * deviceList as a baseline, and every later listing is compared against it. The activity is itself
 * the listener for send and list results. Each retry is a message 1 posted to the Handler, which
 * re-fetches the list after one second. onDestroy nulls the handler so late callbacks stop
 * rescheduling, and an AddDeviceSuccessEvent closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualerixNetworkSettingActivity extends BaseActivity implements QualerixSdkManager.QualerixSetupListener {
    private static final String SSID_KEY = "wifi_ssid";
    private static final String PASS_KEY = "wifi_pass";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;

    private boolean deviceAdded = false;
    /**
     * Static, so the baseline is shared across instances; it is replaced, never mutated. If the
     * baseline fetch fails it becomes empty, so a later listing holding one device counts as that
     * device being new.
     */
    private static List<SDKDevice> deviceList = new ArrayList<>();
    private WifiBean wifiInfo;

    /**
     * Passes this activity as listener, so the result lands in onDeviceListLoaded or
     * onGetDeviceListFailed below.
     */
    private void registerCallback() {
        QualerixSdkManager.getInstance(mContext).fetchDeviceList(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QualerixNetworkSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so finish() is called where Android expects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_smart_add_qualerix);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add, getResources().getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        String ssid = PrefsUtils.getString(mContext, SSID_KEY);
        String pass = PrefsUtils.getString(mContext, PASS_KEY);

        wifiInfo = QualerixDeviceManager.getInstance().getWifiInfo();
        if (wifiInfo != null){
            String wifssid = wifiInfo.getSsid();
            // When the current network reports no SSID, both saved values are restored as they
            // are.
            if (TextUtils.isEmpty(wifssid)){
                if (!TextUtils.isEmpty(ssid))
                    mSSIDView.setText(ssid);
                if (!TextUtils.isEmpty(pass))
                    mPASSView.setText(pass);
            } else {
                // The saved password is restored only when the saved SSID matches the current
                // network. For example, saved "home" while connected to "office" shows "office"
                // with an empty password field.
                if(wifssid.equals(ssid)){
                    if (!TextUtils.isEmpty(ssid))
                        mSSIDView.setText(ssid);
                    if (!TextUtils.isEmpty(pass))
                        mPASSView.setText(pass);
                } else {
                    mSSIDView.setText(wifssid);
                }
            }
        }

        //getDeviceList
        QualerixSdkManager.getInstance(mContext).fetchDeviceList(new QualerixSdkManager.QualerixSetupListener() {
            @Override
            public void onDeviceListLoaded(List<SDKDevice> sdkDevices) {
                // This separate listener only records the baseline and never posts to the handler,
                // so polling does not start until data is sent.
                deviceList = sdkDevices;
            }

            @Override
            public void onNewDevicesFound(BTDeviceBean deviceBean) {

            }

            @Override
            public void onConnectSucceed(BTDeviceBean deviceBean) {

            }

            @Override
            public void onConnectFailed(BTDeviceBean deviceBean, BleException ex) {

            }

            @Override
            public void onGetDeviceListFailed(String s, String s1) {
                // A failed baseline fetch falls back to an empty list rather than null.
                deviceList = new ArrayList<>();
            }

            @Override
            public void onSendSucceed(BTDeviceBean deviceBean) {

            }

            @Override
            public void onSendFailed(BTDeviceBean deviceBean, BleException ex) {

            }
        });

        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending re-fetch. handleMessage and the SDK callbacks check handler for null,
        // so once it is nulled nothing reschedules.
        handler.removeMessages(1);
        handler = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        // SSID is required; an empty password is allowed, for example for open networks.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showToast(getResources().getString(R.string.please_input_wifi_name));
            return;
        }
        if (TextUtils.isEmpty(pass))
            pass = "";
        // Saved before sending, so the next visit can prefill the fields.
        PrefsUtils.putString(mContext, SSID_KEY, ssid);
        PrefsUtils.putString(mContext, PASS_KEY, pass);

        String userId = "";
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if (userInfo != null) {
            // Stays an empty string when no user is logged in.
            userId = "" + userInfo.getUserId();
        }

        String bssid = "";
        if (wifiInfo != null){
            bssid = wifiInfo.getBssid();
        }

        ToastUtils.showToast(getResources().getString(R.string.sending_network_datas));
        // The result arrives in onSendSucceed or onSendFailed on this activity.
        QualerixSdkManager.getInstance(mContext).sendBindData(ssid, pass, bssid, userId, this);
    }

    @Override
    public void onGetDeviceListFailed(String s, String s1) {
        if (handler != null) {
            // A failed list fetch is retried after one second, with no retry limit.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onSendSucceed(BTDeviceBean deviceBean) {
        ToastUtils.showToast(getResources().getString(R.string.send_network_setting_data_successfully));
        // A successful send starts the polling loop.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onSendFailed(BTDeviceBean deviceBean, BleException ex) {
        // A failed send does not poll; the user can tap the button again.
        ToastUtils.showToast(getResources().getString(R.string.send_network_setting_data_failed));
    }


    @Override
    public void onNewDevicesFound(BTDeviceBean deviceBean) {

    }

    @Override
    public void onConnectSucceed(BTDeviceBean deviceBean) {

    }

    @Override
    public void onConnectFailed(BTDeviceBean deviceBean, BleException ex) {

    }

    @Override
    public void onDeviceListLoaded(List<SDKDevice> sdkDevices) {
        SDKDevice newDevice = null;
        boolean hasNewDevice = false;

        // A device counts as new only when the list grew by exactly one. For example, baseline 3
        // and current 4 leads to a search, while current 3 or 5 retries in one second.
        if (sdkDevices != null && deviceList != null && sdkDevices.size() == deviceList.size() + 1) {
            hasNewDevice = true;
            newDevice = findNewDevice(deviceList, sdkDevices);
        }

        // If the sizes match but no single new id is found, the handler is not posted. For
        // example, baseline [A,B] and current [A,C,D] make polling stop.
        if (!hasNewDevice) {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else {
            if (newDevice != null) {
                deviceAdded = true;
                Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                //qualerix
                intent.putExtra("hardwareId",    newDevice.getDeviceId());
                intent.putExtra("gatewayMac",    "");
                intent.putExtra("deviceType",    48);
                intent.putExtra("device_logo",   "");
                intent.putExtra("deviceName",    "");
                startActivity(intent);
                // Closes this screen so Back does not return to the Wi-Fi form.
                finish();
            }
        }
    }


    /**
     * Compares ids with equals in a nested loop. It returns a device only when exactly one current
     * id is absent from pre, so baseline [A,B] and current [A,B,C] gives C, and any other count
     * gives null.
     */
    private SDKDevice findNewDevice(List<SDKDevice> pre, List<SDKDevice> cur){
        List<SDKDevice> newDevs = new ArrayList<>();
        for (SDKDevice c : cur){
            LogUtils.logDebug("current device id====" + c.getDeviceId());
            boolean exist = false;
            for (SDKDevice p : pre){
                LogUtils.logDebug("pre device id====" + p.getDeviceId());
                if (p.getDeviceId().equals(c.getDeviceId())){
                    exist = true;
                    break;
                }
            }

            if (!exist)
                newDevs.add(c);
        }

        if (newDevs.size() == 1)
            return newDevs.get(0);
        return null;
    }

    // re-fetches the device list until the newly bound device shows up
    private Handler handler = new Handler() {
        // Any message, whatever its what value, triggers a re-fetch. The no-argument Handler runs
        // on the thread that created the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skipped after onDestroy has nulled the field.
            if (handler != null) {
                registerCallback();
            }
        }
    };
}
