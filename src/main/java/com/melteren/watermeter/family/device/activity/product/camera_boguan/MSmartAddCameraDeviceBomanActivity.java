/*
 * Collects the Wi-Fi name and password for camera network setup and encodes them, together with
 * the user id, into a QR code shown in a dialog. The form is prefilled from the phone's current
 * connection and from the values saved by the last attempt. A local broadcast receiver waits for
 * gateway pushes; a push with device type 123 opens AddSmartDeviceActivity and closes this screen.
 * An AddDeviceSuccessEvent on the EventBus also closes it. Both listeners are registered in
 * onCreate and removed in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.melteren.watermeter.util.GatewayWifiManager;

public class MSmartAddCameraDeviceBomanActivity extends BaseActivity {

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.btn_next)
    Button mNextButton;

    /**
     * Preference keys under which startsmartAdd stores the last SSID and password; onCreate reads
     * them back to prefill the form.
     */
    private final static String SSID_KEY = "wifi_ssid";
    private final static String PASS_KEY = "wifi_pass";

    /**
     * Holds the latest QR image. It is set to null when encoding fails so showQrCode skips the
     * dialog.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, which keeps the focused
        // field visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_camera);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        //填入上次配网配置的信息
        String lastSsid = PrefsUtils.getString(mContext, SSID_KEY);
        String lastPass = PrefsUtils.getString(mContext, PASS_KEY);
        //获取当前手机连接的wifi
        String currSSID = getLastSsid();
        // The prefill has three cases. With no current Wi-Fi, the saved values are used. If the
        // current SSID equals the saved one, the saved SSID and password are used. Otherwise only
        // the current SSID is filled in: connected to Office with Home saved shows Office and an
        // empty password, because the saved password belongs to another network.
        if(TextUtils.isEmpty(currSSID)) {
            //手机没有连接wifi
            if(!TextUtils.isEmpty(lastSsid)) mSSIDView.setText(lastSsid);//填入上次配网配置的Wi-Fi
            if(!TextUtils.isEmpty(lastPass)) mPASSView.setText(lastPass);//填入上次配网配置的Wi-Fi密码
        } else {
            //手机连接了wifi,判断wifi与上次配置的wifi是否是同一个
            if(currSSID.equals(lastSsid)) {
                if(!TextUtils.isEmpty(lastSsid)) mSSIDView.setText(lastSsid);//填入上次配网配置的Wi-Fi
                if(!TextUtils.isEmpty(lastPass)) mPASSView.setText(lastPass);//填入上次配网配置的Wi-Fi密码
            } else {
                mSSIDView.setText(currSSID);//填入当前连接的Wi-Fi,不填密码
            }
        }

        // EventBus throws if the same subscriber registers twice, so the check guards the register
        // call.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /**注册网关推送监听**/
        registerWifiReceiver();
    }

    /**
     * Runs on the main thread for any posted AddDeviceSuccessEvent and closes this setup screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        /**gateway receiver**/
        if(gatewayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gatewayReceiver);
        }
    }

    /**
     * Only an empty SSID stops the flow; an empty password is allowed and stored as-is.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        //Wi-Fi名
        String SSID = mSSIDView.getText().toString();
        //Wi-Fi密码
        String PASS = mPASSView.getText().toString();
        if(TextUtils.isEmpty(SSID)) {
            ToastUtils.showMessage(getString(R.string.please_input_wifi_name));
            return;
        }
        if(TextUtils.isEmpty(PASS)) {
            PASS = "";
        }

        //记录上次配网配置的信息
        PrefsUtils.putString(mContext, SSID_KEY, SSID);
        PrefsUtils.putString(mContext, PASS_KEY, PASS);

        UserInfo info = MyApp.getInstance().getUserInfo();
        if(info != null) {
            // The payload uses keys s, p and t for SSID, password and user id. For SSID Home, an
            // empty password and user id 42 it reads {"s":"Home","p":"","t":"42"}.
            String qrCode = "{\"s\":\"" + GatewayWifiManager.escapeJson(SSID) + "\",\"p\":\"" + GatewayWifiManager.escapeJson(PASS) + "\",\"t\":\"" + info.getUserId() + "\"}";
            showQrCode(qrCode);
        }
    }

    private void showQrCode(String configInfo) {
        //配网二维码
        try {
            // The QR size is 200 dp converted to pixels, so the square scales with screen density.
            qrCodeBitmap = EncodingHandler.createQRCode(String.valueOf(configInfo), DisplayUtils.dpToPx(this,200));
        } catch (WriterException e) {
            qrCodeBitmap = null;
            e.printStackTrace();
        }
        if(qrCodeBitmap != null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qrcode, null);
            ((ImageView)view.findViewById(R.id.iv_qrcode)).setImageBitmap(qrCodeBitmap);
            // The dialog is not kept anywhere, so each tap on next shows a new one.
            new MaterialDialog.Builder(mContext)
                    .customView(view, false).show();
        }
    }

    /**
     * Returns whatever WifiHelper reports as the connected SSID. onCreate treats an empty or null
     * result as not connected.
     */
    private String getLastSsid() {
        String lastSsid = null;
        WifiHelper helper = new WifiHelper(mContext);
        lastSsid = helper.getConnectedSsid();
        return lastSsid;
    }

    /**
     * A non-Activity context would need FLAG_ACTIVITY_NEW_TASK for this launch to work.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MSmartAddCameraDeviceBomanActivity.class));
    }

    private MSmartAddCameraDeviceBomanActivity.GatewayPushReceiver gatewayReceiver;

    public void registerWifiReceiver() {
        //注册网关推送的通知
        try {
            gatewayReceiver = new MSmartAddCameraDeviceBomanActivity.GatewayPushReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            // The receiver's onReceive checks this same action string, so the two strings must
            // match.
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.gatewayReceiver, filter);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听推送过来的数据
     */
    private class GatewayPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the GatewayPushResult stored under the key object. Device type 123 opens the
            // add-device screen; other types are only logged.
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult result = intent.getParcelableExtra("object");
                LogUtils.logDebug("接收到的推送数据 = " + result.toJsonString() + ", 获取通知的类型：" + result.getDeviceType());
                if (123 == result.getDeviceType()) {
                    openAddDevice(result);
                }
            }
        }
    }

    /**
     * Passes the hardware id, gateway MAC and type 123 to AddSmartDeviceActivity. The short id is
     * added as camera_device_id only when it is non-empty. The finish call takes this setup screen
     * off the back stack.
     */
    private void openAddDevice(GatewayPushResult result) {
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", result.getHardwareId());
        intent.putExtra("gatewayMac", result.getGatewayMac());
        intent.putExtra("deviceType", 123);
        if (!TextUtils.isEmpty(result.getShortId())) {
            intent.putExtra("camera_device_id", result.getShortId());
        }
        startActivity(intent);
        finish();
    }
}
