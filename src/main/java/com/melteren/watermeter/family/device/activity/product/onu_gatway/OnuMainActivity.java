/*
 * Plain activity for the ONU gateway screen. It inflates its layout, binds views, sets a title in
 * white and shows a right-hand "more" icon. startNewTask and startActivity differ only in the
 * new-task flag.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class OnuMainActivity extends BaseActivity {

    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, OnuMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers with a non-activity context, such as an application
        // or service, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OnuMainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onu_main);
        // Binding has to follow setContentView so the views exist; the returned Unbinder goes into
        // the inherited field.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_qualerix, getString(R.string.onu_gatway), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);
        initViews();
    }

    private void initViews() {

    }

}
