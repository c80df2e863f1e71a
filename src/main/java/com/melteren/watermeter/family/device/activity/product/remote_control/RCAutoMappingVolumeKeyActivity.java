/*
 * Screen using the activity_rc_auto_mapping_volume_key layout, titled with the auto_mapping string
 * and marked deprecated. startActivity launches it with no extras; onCreate inflates the layout,
 * binds views through ButterKnife so btn_next taps reach onStartConfig, then restyles the shared
 * title bar with white text and a white back icon.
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

@Deprecated
public class RCAutoMappingVolumeKeyActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RCAutoMappingVolumeKeyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_auto_mapping_volume_key);
        // bind must follow setContentView, because the binding looks the button up in the window's
        // content and throws if it is missing.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, this.getString(R.string.auto_mapping), false,
            0);
        this.mTitleName.setTextColor(this.getResources().getColor(R.color.white));
        this.imgBack.setImageResource(R.mipmap.ic_back_white);
        initViews();
    }

    private void initViews() {
    }

    @OnClick({R.id.btn_next})
    public void onStartConfig(View v) {

    }
}
