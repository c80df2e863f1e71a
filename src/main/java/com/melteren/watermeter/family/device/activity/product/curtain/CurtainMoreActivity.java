/*
 * Opens a screen with the curtain "more" layout and a titled bar. It takes no extras, and onCreate
 * only sets the layout, binds views and sets the title.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class CurtainMoreActivity extends BaseActivity {

    /**
     * No device or other extra is passed, so this screen does not depend on any device.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, CurtainMoreActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_more);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));
    }
}
