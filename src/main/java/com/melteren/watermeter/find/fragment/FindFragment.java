package com.melteren.watermeter.find.fragment;

import android.content.Intent;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.family.device.activity.product.chargingPile.activity.ChargingPileMainActivity;

/**
 * The discover tab: services near the user. Its one row opens the finder of nearby EV charging
 * piles.
 */
public class FindFragment extends BaseSimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.rlChargingPile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChargingPileMainActivity.class));
            }
        });
    }
}
