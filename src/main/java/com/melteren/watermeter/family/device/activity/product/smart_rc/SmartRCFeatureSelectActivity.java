/*
 * Lets the user choose how to find the remote codes for a chosen category and vendor. start()
 * passes the four values as extras, and onCreate reads them back before initViews shows the
 * auto-mapping entry and registers with EventBus. Of the five bound entries, only auto mapping and
 * search by key open another screen. When an AddSmartRCSubDeviceSuccessEvent arrives, this screen
 * finishes; it unregisters in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.smart_rc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.AddSmartRCSubDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartRCFeatureSelectActivity extends BaseActivity {

    private static final String TAG = "RCFeatureSelectActivity";

    private static final String EXTRA_CATEGORY_ID = "categoryid";
    private static final String EXTRA_VENDOR_CODE = "vendorcode";
    private static final String EXTRA_VENDOR_NAME = "vendorname";
    private static final String EXTRA_CATEGORY_CODE = "categorycode";

    /**
     * These defaults are overwritten in onCreate by getStringExtra. That returns null for an
     * absent extra, so a default never survives onCreate.
     */
    private String categoryId = "0";
    private String vendorCode = "0";
    private String vendorName = "";
    private String categoryCode = "";

    /**
     * The auto-mapping entry, which initViews sets to visible.
     */
    @BindView(R.id.ll_auto_mapping)
    LinearLayout mAutoMapingLayout;


    public static void start(Context context, String categoryId, String vendorCode, String vendorName, String categoryCode) {
        Intent intent = new Intent(context, SmartRCFeatureSelectActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_CODE, categoryCode);
        intent.putExtra(EXTRA_VENDOR_CODE, vendorCode);
        intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
        context.startActivity(intent);
    }

    private void initViews() {
        mAutoMapingLayout.setVisibility(View.VISIBLE);

        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartrc_feature_select);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.feature_select), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        // Each value is read under the same key start() used to write it.
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        vendorCode = getIntent().getStringExtra(EXTRA_VENDOR_CODE);
        vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);
        categoryCode = getIntent().getStringExtra(EXTRA_CATEGORY_CODE);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. It closes this selection screen once a sub-device has been
     * added elsewhere in the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(AddSmartRCSubDeviceSuccessEvent event) {
        finish();
    }

    @OnClick({R.id.ll_auto_mapping, R.id.ll_search_by_key, R.id.ll_search_by_device_type, R.id.ll_manual_learn, R.id.ll_gather_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_auto_mapping:
                SmartRCAutoMappingActivity.start(mContext, categoryCode, categoryId, vendorName);
                break;
            case R.id.ll_search_by_key:
                // The choice between screens uses the category id held in RemoteControlSession,
                // not the categoryId extra. "90003" opens the AC-specific search-by-key screen. A
                // null categoryId becomes the text "null" through the "" + concatenation.
                if ("90003".equals(RemoteControlSession.getInstance(this).getCategoryId())) {
                    SmartRCSearchByKeyForACActivity.start(mContext, vendorCode, "" + categoryId, categoryCode, vendorName);
                }else {
                    SmartRCSearchByKeyActivity.start(mContext, vendorCode, "" + categoryId, categoryCode, vendorName);
                }
                break;
            // The device-type, manual-learn and gather-tool entries fall through to here and do
            // nothing.
            default:
                break;
        }
    }

}
