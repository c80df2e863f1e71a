/*
 * Shows the activity_my_test layout under the standard title bar titled with R.string.MyDevice; it
 * binds views but adds no behavior.
 */
package com.melteren.watermeter.readMeter.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class MyTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_device, getString(R.string.MyDevice));
    }
}
