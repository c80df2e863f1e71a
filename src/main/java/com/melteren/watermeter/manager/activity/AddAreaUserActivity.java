/*
 * Screen for adding a user to a residential area. It inflates its layout and binds seven text
 * views for the area, name, meter number, address, phone, card ID and price. onCreate does nothing
 * beyond inflating and binding.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 添加小区用户
 */
public class AddAreaUserActivity extends BaseActivity {

    @BindView(R.id.tvArea)
    TextView tvArea;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvMeterNumber)
    TextView tvMeterNumber;

    @BindView(R.id.tvUserAddress)
    TextView tvUserAddress;

    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;

    @BindView(R.id.tvCardId)
    TextView tvCardId;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private int areaId;
    private String userName;
    private String meterNumber;
    private String userAddress;
    private String userPhone;
    private String cardId;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_area_user);
        // Keeps the returned Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
    }
}
