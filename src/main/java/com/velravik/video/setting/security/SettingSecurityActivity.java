/*
 * A security settings screen for one device, whose id arrives as an intent extra set by
 * startActivity. It shows the motion and sound detection levels. Tapping either row opens an
 * AlarmDialog preset to the stored level, and on confirmation the chosen level, device id and
 * channel go to the presenter. onCreate builds the presenter with this activity as its view, then
 * reads the intent. onResume leaves if the device is gone from DeviceCache; otherwise it asks the
 * presenter to load data, and levels come back through onGetMotionDetection and
 * onGetSoundDetection.
 */
package com.velravik.video.setting.security;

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

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenter;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;
import com.example.administrator.danaleplusdemo.R;

public class SettingSecurityActivity extends BaseActivity implements SettingSecurityView {
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_security_motion_tv)
    TextView motionTv;

    @BindView(R.id.velravik_setting_security_channel_rl)
    RelativeLayout channelRl;

    @BindView(R.id.security_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    @BindView(R.id.velravik_setting_security_sound_tv)
    TextView soundTv;

    private String mDeviceId;
    /**
     * Starts at 1, and the shown code only reads it, for presenter calls and for the channel
     * label.
     */
    private int mChannelSelected = 1;

    /**
     * Holds the last levels received through the view callbacks; each stays null until its first
     * result and is used to preset the dialog.
     */
    private AlarmLevel motion_dection;
    private AlarmLevel sound_detection;

    private SettingSecurityPresenter mPresenter;

    /**
     * Maps a level to its string resource, falling back to the close text for any level outside
     * the four cases. A null level would fail at the switch, so callers check for null first.
     */
    private int getAlarmLevelString(AlarmLevel level) {
        switch (level) {
            case Close:
                return R.string.alarm_level_close;
            case Low:
                return R.string.alarm_level_low;
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
        }
        return R.string.alarm_level_close;
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String id = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            finish();
        }
        mDeviceId = id;
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingSecurityActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_security_motion_rl)
    void onClickMotion() {
        // Stays -1 when no level has been loaded; selectWhich ignores it, so the dialog opens with
        // nothing checked.
        int selection = -1;
        if (motion_dection != null) {
            selection = motion_dection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    // Row taps are ignored here, so a level is applied only when OK confirms it.
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int position, AlarmLevel level) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int position, AlarmLevel level) {
                        // The dialog is dismissed here because it does not close itself once a
                        // level is confirmed.
                        dialog.dismiss();
                        mPresenter.setMotionDetectionLevel(mDeviceId, level, mChannelSelected);
                    }
                })
                .selectWhich(selection)
                .show();
    }

    @OnClick(R.id.velravik_setting_security_sound_rl)
    void onClickSound() {
        // Follows the same flow as the motion row, using the sound level and the sound setter.
        int selection = -1;
        if (sound_detection != null) {
            selection = sound_detection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_sound))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int position, AlarmLevel level) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int position, AlarmLevel level) {
                        dialog.dismiss();
                        mPresenter.setSoundDetectionLevel(mDeviceId, level, mChannelSelected);
                    }
                })
                .selectWhich(selection)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        ButterKnife.bind(this);

        // The presenter takes this activity as its view; loadIntent then sets mDeviceId, which
        // onResume relies on.
        mPresenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), this);
        loadIntent();
    }

    @Override
    public void onGetMotionDetection(AlarmLevel level) {
        // A null result is ignored, so the previous text and stored level are kept.
        if (level != null) {
            motion_dection = level;
            motionTv.setText(getAlarmLevelString(level));
        }
    }

    @Override
    public void onGetSoundDetection(AlarmLevel level) {
        if (level != null) {
            sound_detection = level;
            soundTv.setText(getAlarmLevelString(level));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing and returning here ensures the device fetched below is non-null.
        if (DeviceCache.getInstance().getDevice(mDeviceId) == null) {
            finish();
            return;
        }
        mPresenter.loadData(mDeviceId, mChannelSelected);
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        // only recorders (NVR/DVR) have selectable channels
        if (device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR)) {
            channelRl.setVisibility(View.VISIBLE);
            // Concatenating with an empty string passes text to setText; a bare int would be read
            // as a string resource id.
            mChannnelSelectedTv.setText("" + mChannelSelected);
        }else {
            channelRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }
}
