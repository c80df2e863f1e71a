/*
 * Shows a hub's guard mode as a toggle and changes it through a HubSecurityPresenterImpl built for
 * the hub that the given device belongs to. Turning the toggle on sends IN_GUARD and turning it
 * off sends OUT_GUARD. Each onResume requests the current mode, which comes back through
 * onObtainGuardModel and sets the toggle.
 */
package com.velravik.video.setting.hubsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.SettingSecurityActivity;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

public class HubSecuritySettingActivity extends BaseActivity implements HubSecurityView {

    private static final String KEY_DEVICE_ID = "deviceId";

    private HubSecurityPresenterImpl hubSecurityPresenter;
    private String deviceId;
    private Device hubDevice;

    @BindView(R.id.hub_security_mode_stb)
    SmoothToggleButton securityStb;

    @OnClick(R.id.hub_security_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.hub_security_alarm_rl)
    void onClickHubAlarm() {
        // Passes the device id from the intent, not the hub's id.
        SettingSecurityActivity.startActivity(this,deviceId);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(KEY_DEVICE_ID);
            if (DeviceCache.getInstance().getDevice(deviceId) == null) {
                finish();
                return;
            }
            // The intent names a device; that device's cache entry gives the hub id, and the hub's
            // own cache entry is what the presenter controls.
            hubDevice = DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId());

        } else {
            finish();
        }
    }
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubSecuritySettingActivity.class);
        // Stored under the same key that loadIntent reads.
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_security_setting);
        // Binding must happen before the listener is set on securityStb. loadIntent must run
        // before the presenter is created, because the presenter is built from hubDevice.
        ButterKnife.bind(this);
        loadIntent();
        hubSecurityPresenter = new HubSecurityPresenterImpl(this, hubDevice);

        securityStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                if (on){
                    hubSecurityPresenter.controlGuardMode(GuardModel.IN_GUARD);

                }else {
                    hubSecurityPresenter.controlGuardMode(GuardModel.OUT_GUARD);

                }
            }
        });
    }

    @Override
    public void onControlGuardMode() {
        Toast.makeText(getApplicationContext(), R.string.set_security_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onObtainGuardModel(GuardModel guardModel) {
        // Any value other than IN_GUARD, null included, leaves the toggle off.
        if (guardModel==GuardModel.IN_GUARD) {
            securityStb.setChecked(true);

        }else {
            securityStb.setChecked(false);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, such as coming back from the alarm settings, so the
        // toggle follows the hub's current mode.
        hubSecurityPresenter.obtainGuardModel();
    }
}
