/*
 * Screen with back and home navigation and a version entry. Tapping the version entry opens
 * RCWVersionActivity, with the click routed through the binding's listener to onViewClick.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWContactActivity extends RCWBaseActivity {
    public static void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, RCWContactActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_contact);
        unbinder = ButterKnife.bind(this);
        // Comes after setContentView because it finds the back and home icons in the layout.
        bindNavigationClicks();
    }

    @OnClick({
            R.id.tv_version
    })
    public void onViewClick(View view) {
        // Switching on the id lets more buttons share this handler. Only tv_version is bound to
        // it, so other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.tv_version:
                RCWVersionActivity.startActivity(mContext);
                break;
        }
    }
}
