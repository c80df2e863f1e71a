/*
 * Device screen with back and home navigation. Its program entry opens RCWUpdateActivity through
 * the binding's click listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWMyDeviceActivity extends RCWBaseActivity {
    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWMyDeviceActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_my_device);
        unbinder = ButterKnife.bind(this);
        // Runs after setContentView and binding, so the back and home icons can be found.
        bindNavigationClicks();
    }


    @OnClick({
            R.id.tv_program
    })
    public void onViewClick(View view) {
        // Only tv_program is bound to this handler; other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_program:
                RCWUpdateActivity.startActivity(mContext);
                break;
        }
    }
}
