/*
 * Registers a controller device: the user types a name, hardware ID and password, or fills the ID
 * by scanning a QR code, then saves. onClick requires all three trimmed fields to be non-empty
 * before addDevice builds a one-entry add request from the logged-in user's id, token and home id
 * and posts it. When the return code is "0", the server-assigned device id is saved in
 * preferences, an UpdateEvent is posted on EventBus and the screen closes. Any other outcome shows
 * a message and leaves the form open.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *@Description --添加对应的控制器
 *
 */

public class AddControllerActivity extends BaseActivity {


    /**
     * These view fields are assigned directly by AddControllerActivity_ViewBinding, so they cannot
     * be private.
     */
    @BindView(R.id.edt_name)
    EditText edtName;

    @BindView(R.id.edt_id)
    EditText edtID;
    @BindView(R.id.edt_pass)
    EditText edtPass;

    @BindView(R.id.iv_scan)
    ImageView            scanView;

    /**
     * Read once in onCreate. addDevice dereferences it directly, so it must be set before save is
     * pressed.
     */
    private UserInfo     userInfo;

    /**
     * Needs no extras, because everything else the screen uses comes from the logged-in user.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,AddControllerActivity.class));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled scan, or a result with no intent, returns here and leaves the ID field as it
        // was.
        if (data == null) return;
        switch (requestCode) {
            // QR code scan request
            case 108: {
                // Request code 108 must match the one passed in onClick when CaptureActivity is
                // started. The scanned text is read under the "qr_scan_result" extra.
                String hardwareId = data.getExtras().getString("qr_scan_result");
                LogUtils.logDebug("扫描结果======" + hardwareId);
                // An empty scan result is ignored, so an ID the user already typed is not wiped.
                if (!TextUtils.isEmpty(hardwareId)) {
                    edtID.setText(hardwareId);
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_controller);
        // Binding must happen before any view field is used; it also wires the save and scan
        // clicks to onClick.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.add_device));
        userInfo = MyApp.getInstance().getUserInfo();
    }

    @OnClick({R.id.btnsave, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnsave: {
                // Values are trimmed, so whitespace-only input counts as empty. The checks run in
                // the order name, ID, password, and only the first missing field is prompted for.
                String name = edtName.getText().toString().trim();
                String id = edtID.getText().toString().trim();
                String psw = edtPass.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showPrompt(getString(R.string.please_input_device_name));
                    return;
                }
                if (TextUtils.isEmpty(id)){
                    ToastUtils.showPrompt(getString(R.string.please_input_device_id));
                    return;
                }
                if (TextUtils.isEmpty(psw)){
                    ToastUtils.showPrompt(getString(R.string.please_input_device_pwd));
                    return;
                }

                addDevice(name,id,psw);
                break;
            }
            case R.id.iv_scan: {
                // The scanned ID comes back through onActivityResult under code 108.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            }
            default:
                break;
        }
    }

    private void addDevice(String name,String deviceId,String psw) {
        AddSmartDeviceRequest addSmartDeviceRequest = new AddSmartDeviceRequest();

        addSmartDeviceRequest.setUserId(userInfo.getUserId());
        addSmartDeviceRequest.setToken(userInfo.getToken());
        addSmartDeviceRequest.setHomeId(userInfo.getHomeId());
        // Room id is always sent as 0 from this screen.
        addSmartDeviceRequest.setRoomId(0L);

        List<AddSmartDeviceRequest.DeviceList> list = new ArrayList<>();

        AddSmartDeviceRequest.DeviceList request1 = new AddSmartDeviceRequest.DeviceList();
        // Every device added here gets type 10; the logo URL and gateway MAC are sent as empty
        // strings.
        request1.setDeviceType(10);
        request1.setDeviceName(name);
        request1.setDeviceLogoURL("");
        request1.setHardwareId(deviceId);
        request1.setGatewayMac("");
        request1.setPassword(psw);

        // The list holds exactly one entry, which is why onSuccess reads index 0 of the returned
        // device list.
        list.add(request1);
        addSmartDeviceRequest.setDeviceList(list);
        // The dialog is shown before the post, and each of the three callbacks hides it.
        showProgressDialog(getString(R.string.dataSubmit));
        HttpUtil.postJsonTyped(UrlConfig.addSmartDeviceUrl, addSmartDeviceRequest.toJsonString(), AddSmartDeviceResult.class, new Callback2<AddSmartDeviceResult>() {
            @Override
            public void onFailure(String s) {
                hideProgressDialog();
                ToastUtils.showMessage(getString(R.string.device_add_failed));
            }

            @Override
            public void onSuccess(AddSmartDeviceResult baseResult) {
                hideProgressDialog();
                // Only the exact string "0" counts as success; calling equals on the literal also
                // avoids a null return code throwing.
                if ("0".equals(baseResult.getRetCode())) {
                    ToastUtils.showMessage(getString(R.string.addDeviceMeterSuccess));

                    //最后添加的一个device
                    long deviceId = baseResult.getDeviceList().get(0).getDeviceId();
                    // The local deviceId is the server's id from the response. It shadows the
                    // hardware-ID parameter of the same name, and it is this value that is stored
                    // under the key.
                    PrefsUtils.putLong(mContext, "sp_key_last_device_id_controller" ,deviceId);
                    // Listeners receive UpdateEvent(999) before finish closes the screen.
                    EventBus.getDefault().post(new UpdateEvent(999));
                    finish();
                } else {
                    // The server's message is shown and the form stays open so the user can retry.
                    ToastUtils.showMessage(baseResult.getRetMsg());
                }
            }

            // Handled like onFailure: the raw string is ignored and the generic failure message is
            // shown.
            @Override
            public void onResponse(String s) {
                hideProgressDialog();
                ToastUtils.showMessage(getString(R.string.device_add_failed));
            }
        });
    }
}
