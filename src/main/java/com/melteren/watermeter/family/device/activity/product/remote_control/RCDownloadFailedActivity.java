/*
 * Shows a fixed data-transfer failure screen. onCreate sets the layout, binds views and gives the
 * title bar white text and a white back icon. It reads no extras and has no actions of its own.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCDownloadFailedActivity extends BaseActivity {
    private static final String TAG = "RCDownloadFailedActivity";

    /**
     * Sends no extras, so every launch looks the same.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RCDownloadFailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rc_download_failed);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.datas_transfer), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        initViews();

    }

    private void initViews() {

    }
}
