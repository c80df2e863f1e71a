/*
 * Shows a battery tips layout whose OK button closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamBatteryTipsActivity extends BaseActivity {

    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamBatteryTipsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_battery_tips);
        unbinder = ButterKnife.bind(this);
        // The button is looked up directly; no fields are bound here.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
