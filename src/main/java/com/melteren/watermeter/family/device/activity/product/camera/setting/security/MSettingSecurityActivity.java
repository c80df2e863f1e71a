/*
 * Shows and changes the motion-detection and sound-detection alarm levels of one camera device.
 * The device id comes from the launching Intent, and the presenter is created in onCreate. Each
 * onResume checks that the device is still in DeviceCache and then asks the presenter to load
 * data. The presenter reports current levels back through onGetMotionDetection and
 * onGetSoundDetection, which cache the level and show its label. A motion level is chosen from a
 * popup list and a sound level from an AlarmDialog; each choice goes to the presenter together
 * with channelNo, which starts at 1 and is not changed in this class.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.setting.security.AlarmDialog;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenter;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class MSettingSecurityActivity extends BaseActivity implements SettingSecurityView {

    /**
     * Unlike most extra keys, this one is an unprefixed public string, so other code can read or
     * write it directly.
     */
    public static final String EXTRA_DEVICE_ID = "KEY_DEVICE_ID";
    private String deviceId;

    @BindView(R.id.velravik_setting_security_motion_tv)
    TextView motionTv;
    @BindView(R.id.velravik_setting_security_motion_rl)
    RelativeLayout motionLayout;

    @BindView(R.id.velravik_setting_security_sound_tv)
    TextView soundTv;

    private PopupWindow motionPopup;

    /**
     * The last level the presenter reported; it stays null until the first load succeeds.
     */
    private AlarmLevel motionLevel;
    private SettingSecurityPresenter presenter;
    private int channelNo = 1;
    private AlarmLevel soundLevel;
    @BindView(R.id.security_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @OnClick(R.id.velravik_setting_security_motion_rl)
    void onClickMotion() {
        int selectedLevel = motionLevel != null ? motionLevel.getIntVal() : 0;
        showMotionMenu();
    }

    @OnClick(R.id.velravik_setting_security_sound_rl)
    void onClickSound() {
        // When no sound level has been loaded yet, -1 is passed to selectWhich.
        int selectedLevel = soundLevel != null ? soundLevel.getIntVal() : -1;
        AlarmDialog alarmDialog = AlarmDialog.create(this, getString(R.string.voice_alarm));
        alarmDialog.setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
            @Override
            public void onEnsure(AlarmDialog dialog, int which, AlarmLevel level) {
                dialog.dismiss();
                presenter.setSoundDetectionLevel(deviceId, level, channelNo);
            }

            @Override
            public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel level) {

            }
        })
                .selectWhich(selectedLevel)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_security, getString(R.string.security_setting));

        // Nothing is loaded here; loading waits for onResume, so data is refreshed each time the
        // screen comes back.
        presenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), this);
        loadIntent();
    }

    @Override
    public void onGetMotionDetection(AlarmLevel level) {
        // A null level is ignored, so the previous label and cached value stay as they were.
        if (level != null) {
            this.motionLevel = level;
            motionTv.setText(getAlarmLevelString(level));
        }
    }

    @Override
    public void onGetSoundDetection(AlarmLevel level) {
        if (level != null) {
            this.soundLevel = level;
            soundTv.setText(getAlarmLevelString(level));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the device has gone from the cache, the screen closes before anything is loaded.
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            finish();
            return;
        }
        presenter.loadData(deviceId, channelNo);

        // The channel label is filled only for devices whose product types include NVR or DVR.
        if (DeviceCache.getInstance().getDevice(deviceId).getProductTypes().contains(ProductType.NVR)
                || DeviceCache.getInstance().getDevice(deviceId).getProductTypes().contains(ProductType.DVR)) {
            mChannnelSelectedTv.setText(channelNo + "");
        }

    }

    /**
     * Returns a string resource id, which setText resolves; any level other than the four listed
     * gets the "close" label.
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
            default:
                return R.string.alarm_level_close;
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) finish();
        String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) finish();
        this.deviceId = deviceId;
    }

    private void showMotionMenu() {
        // The popup is built once and reused afterwards. A list position is turned into a level
        // with AlarmLevel.getAlarmLevel(position), so the order of camera_security_list must match
        // that mapping.
        if (motionPopup == null) {
            ArrayList<String> strings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.camera_security_list)));
            motionPopup = PopupWindowUtils.showListMenuAt(this, motionLayout, strings, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    motionPopup.dismiss();
                    presenter.setMotionDetectionLevel(
                            deviceId, AlarmLevel.getAlarmLevel(position), channelNo);
                }
            });
        } else {
            PopupWindowUtils.showAtDefaultGravity(motionPopup, this, motionLayout);
        }
    }

    /**
     * Only the device id is passed; the channel always starts at 1.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MSettingSecurityActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }
}
