package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melteren.watermeter.R;

/**
 * RCW screen: the remote's program update screen, with the header and the back and home
 * navigation of the RCW screens.
 */
public class RCWUpdateActivity extends RCWBaseActivity {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, RCWUpdateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_update);
        setHeaderTitle("Update");
        bindNavigationClicks();
    }
}
