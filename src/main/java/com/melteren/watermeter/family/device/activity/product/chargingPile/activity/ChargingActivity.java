/*
 * Shows the charging screen: it inflates its layout, binds the title-bar views through ButterKnife
 * and sets the title text and background colours, with no further behaviour attached to the bound
 * views here.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 正在充电
 */
public class ChargingActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.diver)
    View diver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging);
        // Must come after setContentView, because binding looks the required views up in the
        // inflated layout and throws if any of them is absent.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_charging, getString(R.string.recharg_ing), R.color.chargingBg, R.color.chargingBg);
    }
}
