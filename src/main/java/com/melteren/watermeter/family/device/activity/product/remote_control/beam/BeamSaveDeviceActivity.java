/*
 * Lets the user name the connected Beam remote and registers it on the server. onClick refuses an
 * empty name and a session without a roll code. saveDevice then builds one AddSmartDeviceRequest
 * for the user's home with a single device entry and posts it as JSON. On retCode "0" the name
 * goes into both the session and BeamPreferences, the first returned device id becomes the
 * session's current id, and the flow moves on to device type selection and closes this screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the Beam remote just found to the user's home: the user names it and it is added with
 * /smartHome/addSmartDevice as a device of type 52 (the type the Beam device list asks for) whose
 * hardware id is the remote's roll code from the session. A saved remote becomes the session's
 * current device and the device type selection opens.
 */
public class BeamSaveDeviceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used only for the single device entry built in saveDevice.
     */
    private static final int BEAM_DEVICE_TYPE = 52;

    private EditText etName;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamSaveDeviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_save_device);
        ((TextView) findViewById(R.id.tvBaseTitle)).setText("Save device");
        etName = findViewById(R.id.et_name);
        findViewById(R.id.imgLeft).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgLeft) {
            finish();
        } else if (v.getId() == R.id.btn_save) {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("Please Enter device name");
                return;
            }
            // Checked before any request because the roll code becomes the device's hardwareId;
            // with none in the session there is nothing to identify the remote by.
            String rollCode = RemoteControlSession.getInstance(this).getRollCode();
            if (TextUtils.isEmpty(rollCode)) {
                ToastUtils.show("No Beam remote connected");
                return;
            }
            saveDevice(name, rollCode);
        }
    }

    private void saveDevice(final String name, String rollCode) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddSmartDeviceRequest request = new AddSmartDeviceRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(userInfo.getHomeId());
        // A fixed room id of 0 and an empty logo URL and gateway MAC are sent; only the name, type
        // and hardware id vary.
        request.setRoomId(0L);
        AddSmartDeviceRequest.DeviceList device = new AddSmartDeviceRequest.DeviceList();
        device.setDeviceType(BEAM_DEVICE_TYPE);
        device.setDeviceName(name);
        device.setHardwareId(rollCode);
        device.setDeviceLogoURL("");
        device.setGatewayMac("");
        // The request takes a list but carries exactly one device, which is why the result's first
        // entry is read back as this remote's id.
        List<AddSmartDeviceRequest.DeviceList> list = new ArrayList<>();
        list.add(device);
        request.setDeviceList(list);

        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.addSmartDeviceUrl, request.toJsonString(), AddSmartDeviceResult.class,
                new Callback2<AddSmartDeviceResult>() {
                    @Override
                    public void onSuccess(AddSmartDeviceResult result) {
                        hideProgressDialog();
                        if ("0".equals(result.getRetCode())) {
                            RemoteControlSession session = RemoteControlSession.getInstance(BeamSaveDeviceActivity.this);
                            session.setCurrentDeviceName(name);
                            BeamPreferences.getInstance().saveDeviceName(mContext, name);
                            // A missing or empty device list in the result leaves the session's
                            // previous device id in place, while the name is still updated and the
                            // flow still moves on.
                            if (result.getDeviceList() != null && !result.getDeviceList().isEmpty()) {
                                session.setCurrentDeviceId(result.getDeviceList().get(0).getDeviceId());
                            }
                            BeamSelectDeviceTypeActivity.startActivity(mContext);
                            // Finishing after starting the next screen means back from type
                            // selection does not return to this form.
                            finish();
                        } else {
                            ToastUtils.show(result.getRetMsg());
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        // Both non-success callbacks show the same fixed message and drop the text
                        // they receive.
                        ToastUtils.show("Save failed");
                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgressDialog();
                        ToastUtils.show("Save failed");
                    }
                });
    }
}
