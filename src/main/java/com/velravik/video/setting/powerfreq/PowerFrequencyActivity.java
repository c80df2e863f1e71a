/*
 * Shows a two-row list for picking the device's mains power frequency, and sends the choice
 * through a PowerFreqPresenterImpl backed by PowerFreqModelImpl. onCreate reads the device id from
 * the intent, asks the presenter to load the current setting, then installs a SingleCheckAdapter
 * over the rows; when onGetPowerFreq arrives it moves the check to the matching row. Picking a row
 * calls setPowerFreq, and a reported success shows a toast and closes the screen. Row index is the
 * only link between the list and the enum: 0 is 50 Hz, 1 is 60 Hz.
 */
package com.velravik.video.setting.powerfreq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.powerfreq.model.PowerFreqModelImpl;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenter;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenterImpl;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class PowerFrequencyActivity extends BaseActivity implements PowerFreqView, OnSingleCheckSelectCallback {

    @BindView(R.id.velravik_setting_device_power_freq_lv)
    ListView powerLv;
    /**
     * Device id taken from the "deviceId" extra; used for the initial load and every write.
     */
    private String mDeivceId;
    PowerFreqPresenter mPresenter;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * Calls finish() when the intent is missing or its "deviceId" extra is null or empty.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
        }
        String deviceId = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(deviceId)) {
            this.finish();
        }
        mDeivceId = deviceId;
    }

    /**
     * The extra key must match the one loadIntent reads.
     */
    public static void startActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, PowerFrequencyActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(), this);
        // The load starts before the adapter is set; onGetPowerFreq checks for a missing adapter
        // before selecting a row.
        mPresenter.loadData(mDeivceId);
        // Row order fixes the mapping that onGetPowerFreq and onSelect rely on, so reordering
        // these entries means changing both methods.
        List<String> values = new ArrayList<>();
        values.add("50Hz");
        values.add("60Hz");
        powerLv.setAdapter(new SingleCheckAdapter(this, values, 0, this));
    }

    @Override
    public void onGetPowerFreq(PowerFrequency freq) {
        SingleCheckAdapter adapter = (SingleCheckAdapter) powerLv.getAdapter();
        if (adapter != null) {
            // Any value other than _60HZ, null included, checks row 0.
            adapter.setSelectItem(freq == PowerFrequency._60HZ ? 1 : 0);
        }
    }

    @Override
    public void onSetPowerfreqSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        // Leaves the screen after a successful write.
        finish();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String message) {
        // Shows whatever message the presenter passes on.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelect(View view, String value, int position) {
        // Position 1 sends _60HZ and every other position sends _50HZ. Each tap sends a write at
        // once, even when the row was already selected.
        PowerFrequency powerFrequency = null;
        if (position == 0) {
            powerFrequency = PowerFrequency._50HZ;
        } else {
            powerFrequency = PowerFrequency._60HZ;
        }
        mPresenter.setPowerFreq(mDeivceId, powerFrequency);
    }
}
