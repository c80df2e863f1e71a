/*
 * Shows a meter's battery, magnetic and valve states from the MeterInfo passed as the "object"
 * extra. A value of 0 shows the normal or valve-open text, and any other value shows the warning
 * or valve-closed text.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;

public class MeterStateActivity extends BaseActivity {

    @BindView(R.id.tvMeterValveState)
    TextView tvMeterValveState;
    @BindView(R.id.tvMeterBatteryStatus)
    TextView tvMeterBatteryStatus;
    @BindView(R.id.tvMeterMagneticState)
    TextView tvMeterMagneticState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_state);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_state, getString(R.string.status));
        initData();
    }

    private void initData() {
        MeterInfo meterInfo = getIntent().getParcelableExtra("object");
        // A null extra, which happens when the meter query had not succeeded before this screen
        // opened, leaves the three fields with their layout text.
        if (meterInfo != null) {
            // Example: a battery status of 1 shows the undervoltage text and 0 shows the normal
            // text; a negative value also counts as a warning.
            tvMeterBatteryStatus.setText(meterInfo.getBatteryStatus() == 0 ? getString(R.string.normal) : getString(R.string.undervoltage));
            tvMeterMagneticState.setText(meterInfo.getMagneticStatus() == 0 ? getString(R.string.normal) : getString(R.string.Exception));
            tvMeterValveState.setText(meterInfo.getValveStatus() == 0 ? getString(R.string.valveOpen) : getString(R.string.valveClose));
        }
    }
}
