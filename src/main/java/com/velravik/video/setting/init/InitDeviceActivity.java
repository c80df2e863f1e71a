/*
 * Offers restart, reset and SD or disk formatting for one device, and each action sends the device
 * id and the selected channel to an InitDevicePresenter. The presenter reports back through the
 * InitDeviceView callbacks, which show or hide a loading indicator and toast errors or successes.
 * The static launcher uses the device's first product type to decide whether the format row is
 * shown. onCreate then switches the layout: NVR gets a channel row and a disk label, and other
 * products get neither.
 */
package com.velravik.video.setting.init;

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

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.init.presenter.InitDevicePresenter;
import com.velravik.video.setting.init.presenter.InitDevicePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class InitDeviceActivity extends BaseActivity implements InitDeviceView {

    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * The key string is built from another class's name; the launcher and loadIntent both use this
     * constant, so the two stay matched.
     */
    private static final String KEY_HAS_SD = ConfigureActivity.class.getName() + ".KEY_HAS_SD";

    @BindView(R.id.velravik_init_sd_rl)
    RelativeLayout initSdRl;
    @BindView(R.id.velravik_setting_init_channel_rl)
    RelativeLayout channelRl;//选择通道 rl

    @BindView(R.id.init_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    @BindView(R.id.tv_format_sd)
    TextView tvFormatSD;


    private String mDeivceId;
    InitDevicePresenter mPresenter;

    /**
     * Nothing in this class changes this value, so every action sends channel 1 and the NVR
     * channel row displays 1.
     */
    private int mChannelSelected = 1;

    boolean hasSd = true;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        // All three actions go straight to the presenter with no confirmation or local state
        // change; the outcome comes back through the callbacks below.
        mPresenter.restartDevice(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        mPresenter.reset(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        mPresenter.formatSd(mDeivceId, mChannelSelected);
    }


    private void initViews() {
        initSdRl.setVisibility(hasSd ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_device);
        ButterKnife.bind(this);
        // loadIntent has to run first because initViews reads hasSd from the intent.
        loadIntent();
        initViews();
        mPresenter = new InitDevicePresenterImpl(this);

        Device device = DeviceCache.getInstance().getDevice(mDeivceId);
        if (device == null) {
            finish();
            return;
        }
        List<ProductType> productTypes = device.getProductTypes();
        // Only the first product type is checked, so a device that lists NVR later in its list
        // gets the non-NVR layout.
        ProductType prooductType = productTypes.get(0);

        if (prooductType == ProductType.NVR) {
            //通道默认值
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected + "");
            tvFormatSD.setText(R.string.setting_init_Disk);

        } else {
            channelRl.setVisibility(View.GONE);
            tvFormatSD.setText(R.string.setting_init_sd);

        }

    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null)
            finish();

        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId))
            finish();
        mDeivceId = deviceId;

        // A missing extra counts as having storage, so the format row stays visible.
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);
    }

    public static void startActivity(Context context, String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        List<ProductType> productTypes = device.getProductTypes();
        ProductType prooductType = productTypes.get(0);

        // For example, a device whose first type is IPC or NVR opens with hasSd true; any other
        // first type opens with false, which hides the format row.
        if (prooductType == ProductType.IPC || prooductType == ProductType.NVR)// NVR, IPC
        {
            startActivity(context, deviceId, true);
        } else
        {
            startActivity(context, deviceId, false);
        }
    }

    public static void startActivity(Context context, String deviceId, boolean hasSd) {
        Intent intent = new Intent(context, InitDeviceActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Delegates to the base activity's loading() and cancelLoading() pair.
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetSucc() {
        Toast.makeText(this, R.string.reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDSucc() {
        Toast.makeText(this, R.string.format_sd_card_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestartSucc() {
        Toast.makeText(this, R.string.restart_device_success, Toast.LENGTH_SHORT).show();
    }
}
