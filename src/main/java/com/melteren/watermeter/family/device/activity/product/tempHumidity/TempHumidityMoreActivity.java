package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;
import com.melteren.watermeter.util.ImageLoader;

/**
 * The "more" page of a temperature and humidity sensor (passed as "object"), built on the shared
 * settings screen like the other sensors' "more" pages: device name, icon change, QR code.
 */
public class TempHumidityMoreActivity extends BaseCommonSettingsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_humidity_more;
    }

    @Override
    protected void initView() {
        setNormalTitleView(R.id.title_temp_humidity_more, getString(R.string.more));
        deviceNameText = findViewById(R.id.tvDeviceName);
        avatarView = findViewById(R.id.civ);
        // The base sets the config hint's visibility for every device, so both must be bound.
        typeHintRow = findViewById(R.id.lineConfig);
        typeHintText = findViewById(R.id.tvConfig);
        findViewById(R.id.rlChangeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAvatar();
            }
        });

        // Without a device extra the page closes at once.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            finish();
            return;
        }
        deviceId = device.getDeviceId();
        deviceNameText.setText(device.getDeviceName());
        ImageLoader.loadImageWithFallback(mContext, device.getDeviceLogoURL(),
                R.mipmap.my_normall_photo, avatarView);
    }
}
