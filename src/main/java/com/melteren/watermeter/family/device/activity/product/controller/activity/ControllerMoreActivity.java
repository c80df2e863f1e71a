/*
 * Settings screen for one device. initView reads the device from the "object" extra and closes the
 * screen when it is absent; otherwise it shows the device's name and hardware id. A click on
 * either the line row or the port row opens ControllerDetailsActivity with the same device id.
 * getLayoutId supplies the layout, and the title bar is set up in initView.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;

public class ControllerMoreActivity extends BaseCommonSettingsActivity {
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.tvDeviceNum)
    TextView tvDeviceNum;
    @BindView(R.id.tvDeviceDescribe)
    TextView tvDeviceLine;
    @BindView(R.id.tvDevicePort)
    TextView tvDevicePort;

    /**
     * Both ids lead to the same branch body, so the two rows behave identically. deviceId is
     * whatever initView stored.
     */
    @OnClick({R.id.tvDeviceLine,R.id.tvDevicePort})
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.tvDeviceLine:
                Intent intent = new Intent(mContext, ControllerDetailsActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.tvDevicePort:
                Intent intent2 = new Intent(mContext, ControllerDetailsActivity.class);
                intent2.putExtra("deviceId", deviceId);
                startActivity(intent2);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controller_more;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_controllerMore, getString(R.string.more));
        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        avatarView = (CircleImageView) findViewById(R.id.civ);
        device = getIntent().getParcelableExtra("object");
        // With no device there is nothing to show, so the screen finishes. The return stops the
        // lines below from dereferencing null.
        if (device == null) {
            finish();
            return;
        }
        // Kept in a field because onClick reads it when building the details intent.
        deviceId = device.getDeviceId();
        deviceNameText.setText(device.getDeviceName());
        tvDeviceNum.setText(device.getHardwareId());
    }
}
