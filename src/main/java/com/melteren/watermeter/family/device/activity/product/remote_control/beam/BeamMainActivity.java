/*
 * Shows the beam main layout, whose right-hand icon opens BeamSearchActivity and closes this
 * screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamMainActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_beam_main);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Launches BeamSearchActivity with the values 1 and 0L, then finishes, so going back from the
     * search screen does not return here.
     */
    @OnClick({R.id.iv_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                BeamSearchActivity.launch(mContext, 1, 0L);
                finish();
                break;
        }
    }
}
