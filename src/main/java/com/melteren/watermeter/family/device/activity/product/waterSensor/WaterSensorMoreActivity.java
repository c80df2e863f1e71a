/*
 * Shows an empty "more" screen: it sets the layout, binds views and titles the bar with the "more"
 * string.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class WaterSensorMoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_sensor_more);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_water_more, getString(R.string.more));
    }
}
