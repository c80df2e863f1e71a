/*
 * Shows the smart remote's auto-mapping start screen. The start button opens
 * SmartRCAutoMappingPowerNewActivity, and the screen closes itself when an
 * AddSmartRCSubDeviceSuccessEvent is posted on the default EventBus. It registers with EventBus in
 * onCreate and unregisters in onDestroy, and both steps check isRegistered first so a repeated
 * call does not fail. The device code, category id and vendor name arrive as extras written by
 * start().
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能遥控器的自动匹配界面
 *
 */
public class SmartRCAutoMappingActivity extends BaseActivity {

    private static final String deviceCodeKey = "device_code";
    private static final String categoryIdKey = "categoryid";
    private static final String vendorNameKey = "vendorname";

    private String deviceCode = "";
    /**
     * These defaults are replaced in onCreate by getStringExtra, which returns null for an absent
     * extra.
     */
    private String categoryId = "0";
    private String vendorName = "";

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, String deviceCode, String categoryId, String vendorName) {
        Intent intent = new Intent(context, SmartRCAutoMappingActivity.class);
        intent.putExtra(deviceCodeKey, deviceCode);
        intent.putExtra(vendorNameKey, vendorName);
        intent.putExtra(categoryIdKey, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrc_auto_mapping);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        deviceCode = getIntent().getStringExtra(deviceCodeKey);
        categoryId = getIntent().getStringExtra(categoryIdKey);
        vendorName = getIntent().getStringExtra(vendorNameKey);
        initViews();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);       //注册EventBus
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);     //解除EventBus
        }
    }

    /**
     * Delivered on the main thread, so finish() runs there whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
        finish();
    }

    @OnClick(R.id.btn_start)
    public void onStartConfig(View view) {
        SmartRCAutoMappingPowerNewActivity.startActivity(mContext);
    }

    private void initViews() {
    }

}
