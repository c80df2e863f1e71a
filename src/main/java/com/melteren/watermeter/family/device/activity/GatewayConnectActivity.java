/*
 * Inflates its layout on create and adds no behaviour beyond what BaseActivity provides.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class GatewayConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_connect);
    }
}
