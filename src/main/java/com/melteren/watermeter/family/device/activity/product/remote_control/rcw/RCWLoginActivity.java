/*
 * Login screen. It sets its header to Login, wires back and home, and opens RCWSignInActivity when
 * tv_signin is tapped.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWLoginActivity extends RCWBaseActivity {
    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWLoginActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_login);
        unbinder = ButterKnife.bind(this);
        bindNavigationClicks();
        // Must come after setContentView, because setHeaderTitle looks up tv_title in the layout.
        setHeaderTitle("Login");

    }



    @OnClick({
            R.id.tv_signin
    })
    public void onViewClick(View view) {
        // Only tv_signin is bound to this handler; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_signin:
                RCWSignInActivity.startActivity(mContext);
                break;
        }
    }
}
