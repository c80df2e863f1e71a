/*
 * Settings screen for one magnet sensor, built on BaseCommonSettingsActivity: it supplies the
 * layout, fills in the device name and lets the icon row start avatar picking.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;

public class MagnetSensorMoreActivity extends BaseCommonSettingsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnet_sensor_more;
    }

    /**
     * Views are told apart by id; the icon row opens the avatar picker.
     */
    @OnClick({R.id.rlChangeIcon, R.id.tvFAQ})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChangeIcon:
                pickAvatar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_magnet_more, getString(R.string.more));
        deviceNameText = findViewById(R.id.tvDeviceName);
        avatarView = findViewById(R.id.civ);

        device = getIntent().getParcelableExtra("object");
        // Without a device the screen closes, and the return keeps the code below from reading a
        // null device.
        if (device == null) {
            finish();
            return;
        }
        deviceId = device.getDeviceId();
        deviceNameText.setText(device.getDeviceName());
    }
}
