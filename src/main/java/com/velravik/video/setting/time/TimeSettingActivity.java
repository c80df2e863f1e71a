/*
 * Shows a device's clock time and time zone, lets the user edit each in a separate screen, and
 * sends the chosen values to the device. On create it reads the device id from the launching
 * intent, closes if the device cache has no entry for it, sets which rows are visible from the
 * device's first product type, and asks the presenter to load the current values. The presenter
 * answers through onGetTime and onGetTimeZone, which fill the fields that later clicks reuse. The
 * edit screens return their results through onActivityResult, tagged with a "from" extra. Saving
 * or syncing calls the presenter's setTime, and success closes the screen.
 */
package com.velravik.video.setting.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.setting.time.devicetime.DeviceTimeActivity;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.video.setting.time.model.TimeSettingModelImpl;
import com.velravik.video.setting.time.presenter.TimeSettingPresenter;
import com.velravik.video.setting.time.presenter.TimeSettingPresenterImpl;
import com.velravik.video.util.DateTimeUtil;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class TimeSettingActivity extends BaseActivity implements TimeSettingView{

    /**
     * The extra key is prefixed with the class name so it cannot collide with extras used by other
     * screens.
     */
    private static final String KEY_DEVICE_ID = TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_device_time_tv)
    TextView timeTv;
    @BindView(R.id.velravik_setting_device_zone_tv)
    TextView zoneTv;
    @BindView(R.id.velravik_setting_aqi_season_rl)
    RelativeLayout selectSeasonRl;

    @BindView(R.id.velravik_setting_device_time_rl)
    RelativeLayout deviceTimeRl;

    @BindView(R.id.tv_sync_device_time)
    TextView tvSyncDevTime;

    private String mDeivceId;
    private TimeSettingPresenter mPresenter;
    /**
     * Device time in seconds, not milliseconds. It stays 0 until onGetTime fills it, and it is
     * both the starting value passed to the time editor and the value sent on save.
     */
    long time = 0L;
    /**
     * Last known zone string, empty until it is loaded. Both save actions send it unchanged.
     */
    String timeZone = "";

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, TimeSettingActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or a non-OK code, such as when the user backs out of the editor,
        // are ignored.
        if (data != null && resultCode ==RESULT_OK) {
            String from = data.getStringExtra("from");
            if (TextUtils.equals(from, DeviceTimeActivity.class.getName())) {
                int year = data.getIntExtra("year", 0);
                int month = data.getIntExtra("month", 0);
                int day = data.getIntExtra("day", 1);
                int hour = data.getIntExtra("hour", 0);
                int minute = data.getIntExtra("minute", 0);
                // The picked fields are turned into epoch milliseconds and then divided by 1000,
                // so onGetTime receives seconds just as it does from the presenter. This local
                // shadows the field, which changes only inside onGetTime.
                long time = DateTimeUtil.getTimeMillis(year, month, day, hour, minute,0);

                TimeSettingActivity.this.onGetTime(time / 1000);
            } else if (TextUtils.equals(from, DeviceTimeZoneActivity.class.getName())) {
                String timeZone = data.getStringExtra("timeZone");
                TimeSettingActivity.this.onGetTimeZone(timeZone);
            }
        }
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_device_time_rl)
    void onClickDeviceTime() {
        DeviceTimeActivity.startActivity(TimeSettingActivity.this, mDeivceId, time);
    }

    @OnClick(R.id.velravik_setting_time_zone_rl)
    void onClickDeviceTimeZone() {
        DeviceTimeZoneActivity.startActivity(TimeSettingActivity.this, mDeivceId, timeZone);
    }

    @OnClick(R.id.velravik_setting_sync_phone_rl)
    void onClickSync() {
        // Sync sends the phone's current time, so 1700000000123 ms becomes 1700000000 s. It is
        // paired with the currently shown zone rather than the phone's zone.
        mPresenter.setTime(mDeivceId, System.currentTimeMillis() / 1000, timeZone);
    }

    @OnClick(R.id.velravik_socket_title_ensure)
    void onClickEnsure() {
        mPresenter.setTime(mDeivceId, time, timeZone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        loadIntent();
        // Checked before the views are bound, so a missing device ends the screen without touching
        // the layout.
        if (DeviceCache.getInstance().getDevice(mDeivceId) == null) {
            finish();
            return;
        }
        ButterKnife.bind(this);

        // Only the first product type decides the layout. SYLPH devices hide the manual time row
        // and show the season row and the sync label instead.
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.SYLPH) {
            deviceTimeRl.setVisibility(View.GONE);
            selectSeasonRl.setVisibility(View.VISIBLE);
            tvSyncDevTime.setVisibility(View.VISIBLE);
        } else {
            deviceTimeRl.setVisibility(View.VISIBLE);
            selectSeasonRl.setVisibility(View.GONE);
            tvSyncDevTime.setText("");
        }

        mPresenter = new TimeSettingPresenterImpl(new TimeSettingModelImpl(), TimeSettingActivity.this);
        mPresenter.loadData(mDeivceId);
    }

    @Override
    public void onGetTime(long timeS) {
        // The stored seconds are multiplied back to milliseconds for display, so 1700000000 is
        // formatted from 1700000000000 ms.
        time = timeS;
        timeTv.setText(DateTimeUtil.getTimeStringDefaultPattern(timeS * 1000));
    }

    @Override
    public void onGetTimeZone(String timeZone) {
        this.timeZone = timeZone;
        zoneTv.setText(timeZone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSetTimeSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.set_time_success);
        // The toast uses the application context because the activity finishes right after showing
        // it.
        finish();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(TimeSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loading();
    }
}
