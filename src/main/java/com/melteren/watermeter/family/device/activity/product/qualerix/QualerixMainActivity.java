/*
 * Shows the Qualerix main screen: it inflates its layout, binds views with ButterKnife, and sets
 * up the shared title bar with a white title and a visible white "more" icon on the right.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class QualerixMainActivity extends BaseActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because Android requires it when startActivity is called from a
     * context that is not an Activity, such as the application context.
     */
    public static void startNewTask(Context context){
        Intent intent = new Intent(context,QualerixMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,QualerixMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualerix_main);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just inflated.
        unbinder = ButterKnife.bind(this);


        setTitleView(R.id.title_qualerix, getString(R.string.sound_box), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_more_white);

        initViews();
    }

    private void initViews() {

    }
}
