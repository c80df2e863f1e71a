/*
 * Entry screen of the remote-control section, with three choices that open the contact, login and
 * device screens. Unlike the other screens, it does not call bindNavigationClicks or set a header.
 * The home icon on the other screens starts this screen again.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWMainActivity extends RCWBaseActivity {
    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWMainActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_main);
        // Binding installs the three click listeners that call onViewClick.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({
            R.id.tv_contact,
            R.id.tv_login,
            R.id.tv_pairing
    })
    public void onViewClick(View view) {
        // Each case starts a new screen on top of this one, which stays below it on the stack.
        switch (view.getId()) {
            case R.id.tv_contact:
                RCWContactActivity.startActivity(mContext);
                break;
            case R.id.tv_login:
                RCWLoginActivity.startActivity(mContext);
                break;
            case R.id.tv_pairing:
                // The pairing entry opens RCWMyDeviceActivity.
                RCWMyDeviceActivity.startActivity(mContext);
                break;
        }
    }
}
