package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melteren.watermeter.R;

/**
 * RCW screen: the sign-in screen, with the header and the back and home navigation of the RCW
 * screens.
 */
public class RCWSignInActivity extends RCWBaseActivity {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, RCWSignInActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_sign_in);
        setHeaderTitle("Sign in");
        bindNavigationClicks();
    }
}
