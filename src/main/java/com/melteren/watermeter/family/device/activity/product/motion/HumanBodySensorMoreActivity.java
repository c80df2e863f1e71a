/*
 * Shows a device's "more" settings screen. launch packs a device id and a device object into the
 * intent. initView reads them back, asks the base class to load device info and wires the switch
 * to setAlarmNotice. Loaded info sets the switch, and each base result reloads device info, so the
 * switch follows the server's alarmNotice after every change.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.gyf.barlibrary.ImmersionBar;

public class HumanBodySensorMoreActivity extends BaseCommonSettingsActivity {

    /**
     * Extra keys shared by launch, which writes them, and initView, which reads them; changing one
     * side alone loses the data.
     */
    private static final String DEVICE_KEY = "device", DEVICE_ID_KEY = "device_id";
    private FamilyDeviceList.FamilyDevice device2;
    @BindView(R.id.swBtn)
    SwitchButton swBtn;
    @BindView(R.id.tvChangeIcon)
    TextView tvChangeIcon;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvCommon)
    TextView tvCommon;
    @BindView(R.id.tvReName)
    TextView tvReName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    @Override
    protected void initView() {
        setNormalTitleView(R.id.title_hum_more, getString(R.string.more), R.color.grayF0, R.color.grayF0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Falls back to -1 when the extra is absent.
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, -1);
        // Stays null if launch was given no device; onClick checks for that before opening common
        // settings.
        device2 = (FamilyDeviceList.FamilyDevice) getIntent().getParcelableExtra(DEVICE_KEY);

        loadDeviceInfo();

        // The switch has toggled before the click listener runs, so the value sent is its new
        // checked state. onDeviceInfoLoaded later sets the switch from the server's alarmNotice.
        swBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 turns alarm notices on, 0 turns them off
                setAlarmNotice(swBtn.isChecked() ? 1 : 0);
            }
        });

    }

    @OnClick({R.id.tvChangeIcon, R.id.tvHistory, R.id.tvCommon, R.id.tvReName,
            R.id.tvLocation, R.id.tvShortcut, R.id.tvFeedback, R.id.tv_common_setting})
    public void onClick(View view) {
        // Of all the bound ids, only tv_common_setting leads to an action here.
        switch (view.getId()) {
            case R.id.tv_common_setting:
                if(null != device2) {
                    CommonSettingsActivity.start2(mContext, device2);
                }
                break;
        }
    }

    /**
     * Builds the intent that initView expects and starts the activity from the given Context.
     */
    public static void launch(Context mContext, long deviceId, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(mContext, HumanBodySensorMoreActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        intent.putExtra(DEVICE_KEY, device);
        mContext.startActivity(intent);
    }

    @Override
    protected void onBaseResultReceived(BaseResultBean resultBean) {
        super.onBaseResultReceived(resultBean);
        // Reloading after each base result lets onDeviceInfoLoaded reset the switch from the
        // server's value.
        loadDeviceInfo();
    }

    @Override
    protected void onDeviceInfoLoaded(GetDeviceInfoResultBean result){
        super.onDeviceInfoLoaded(result);
        if(result != null){
            if(swBtn != null){
                // Only an alarmNotice of exactly 1 checks the switch; 0 or any other value
                // unchecks it.
                swBtn.setChecked(result.getAlarmNotice() == 1);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_human_body_sensor_more;
    }
}
