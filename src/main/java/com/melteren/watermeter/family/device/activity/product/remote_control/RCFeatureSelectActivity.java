/*
 * Screen that picks how to set up an infrared remote. It receives category and vendor values
 * through its intent, and each of five options opens a different setup screen with those values.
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

/**
 * Function: 红外学习功能选择
 */
public class RCFeatureSelectActivity extends BaseActivity {

    private static final String TAG = "RCFeatureSelectActivity";

    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_CATEGORY_CODE = "categorycode";
    private static final String EXTRA_VENDOR_CODE = "vendorcode";
    private static final String EXTRA_VENDOR_NAME = "vendorname";

    /**
     * These defaults only last until onCreate. getStringExtra returns null for a missing extra and
     * replaces them.
     */
    private String categoryId = "0";
    private String vendorCode = "0";
    private String vendorName = "";
    private String categoryCode = "";

    /**
     * The key names must match the ones onCreate reads, or those fields end up null.
     */
    public static void start(Context context, String categoryId, String vendorCode, String vendorName, String categoryCode) {
        Intent starter = new Intent(context, RCFeatureSelectActivity.class);
        starter.putExtra(EXTRA_CATEGORY_ID, categoryId);
        starter.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        starter.putExtra(EXTRA_VENDOR_CODE, vendorCode);
        starter.putExtra(EXTRA_VENDOR_NAME, vendorName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_feature_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.feature_select), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        vendorCode = getIntent().getStringExtra(EXTRA_VENDOR_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        initViews();
    }

    /**
     * Each target screen takes the same values in a different order, so check the callee's
     * parameter order when changing any of these calls.
     */
    @OnClick({R.id.ll_search_by_key, R.id.ll_search_by_device_type, R.id.ll_auto_mapping, R.id.ll_manual_learn, R.id.ll_gather_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_by_key:
                // Adding "" turns a null categoryId into the text "null" instead of passing null.
                RCSearchByKeyTwoActivity.start(mContext, vendorCode, categoryId + "", categoryCode, vendorName);
                break;
            case R.id.ll_search_by_device_type:
                RCSearchByDeviceTypeActivity.start(mContext, categoryId, vendorCode, vendorName, categoryCode);
                break;
            case R.id.ll_auto_mapping:
                RCAutoMappingActivity.start(mContext, categoryCode, categoryId, vendorName);
                break;
            case R.id.ll_manual_learn:
                RCManualMappingPreActivity.launch(mContext, categoryCode, vendorCode, categoryId);
                break;
            case R.id.ll_gather_tool:
                RCGatherToolPreActivity.startActivity(mContext, categoryCode);
                break;
        }
    }

    private void initViews() {
    }
}
