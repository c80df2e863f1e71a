/*
 * Opens a screen that only sets the "more" layout, binds its views and shows a titled header;
 * startActivity is its entry point and puts no extras in the intent.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class SwitchMoreActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SwitchMoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_more);
        // Binding must follow setContentView so the layout's views exist; the unbinder is stored
        // for later release.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));

    }
}
