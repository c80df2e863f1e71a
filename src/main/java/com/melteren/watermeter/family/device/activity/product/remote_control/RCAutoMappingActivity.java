/*
 * Entry screen of the automatic key-mapping flow. start puts a device code, category id and vendor
 * name into the intent, and onCreate reads them into fields after binding views and setting a
 * white title and back icon. Tapping start opens RCAutoMappingPowerNewActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCAutoMappingActivity extends BaseActivity {


    /**
     * The same key strings are used in start and in onCreate, so renaming one requires renaming
     * both.
     */
    private static final String DEVICE_CODE_KEY = "device_code", CATEGORY_ID_KEY = "categoryid", VENDOR_NAME_KEY = "vendorname";

    /**
     * These initial values are overwritten in onCreate. getStringExtra returns null for an absent
     * extra, so an intent without these extras leaves them null.
     */
    private String deviceCode = "";
    private String categoryId = "0";
    private String vendorName = "";

    public static void start(Context context, String deviceCode, String categoryid, String vendorname) {

        Intent intent = new Intent(context, RCAutoMappingActivity.class);
        intent.putExtra(DEVICE_CODE_KEY, deviceCode);
        intent.putExtra(VENDOR_NAME_KEY, vendorname);
        intent.putExtra(CATEGORY_ID_KEY, categoryid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_auto_mapping);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        deviceCode = getIntent().getStringExtra(DEVICE_CODE_KEY);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        vendorName = getIntent().getStringExtra(VENDOR_NAME_KEY);
        initViews();
    }

    @OnClick(R.id.btn_start)
    public void onStartConfig(View view) {

        // Only the context is passed on; none of the three values read in onCreate goes into this
        // call.
        RCAutoMappingPowerNewActivity.startActivity(mContext);

    }

    private void initViews() {

    }
}
