/*
 * Shows the settings screen for one family device, where most view fields and the upgrade check
 * live in the base class it extends. It supplies the layout, binds the inherited view fields to
 * this layout's views, and fills in the device's name and avatar. Three static launchers put the
 * device under the "object" extra; one adds a new-task flag and one also passes a camera device
 * id. Without a device the activity finishes at once; otherwise it stores the device id and then
 * starts the firmware upgrade check.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;
import com.melteren.watermeter.util.ImageLoader;

public class CommonSettingsActivity extends BaseCommonSettingsActivity {

    /**
     * Extra key for the optional camera device id. It is read into deviceUid and stays null when
     * the screen is opened through start2 or startInNewTask.
     */
    private static final String CAMERA_DEVICE_ID = "camera_device_id";

    public static void start2(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CommonSettingsActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a Context that is not an Activity, such as
     * an application context, where startActivity would otherwise refuse to launch.
     */
    public static void startInNewTask(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CommonSettingsActivity.class);
        intent.putExtra("object", device);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_settings;
    }

    @Override
    protected void initView() {
        setNormalTitleView(R.id.title_common_settings, getString(R.string.common_setting2));
        deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
        settingRow1 = findViewById(R.id.lineOne);
        settingRow2 = findViewById(R.id.lineTwo);
        settingRow3 = findViewById(R.id.lineThree);
        settingRow4 = findViewById(R.id.lineFour);
        typeHintRow = findViewById(R.id.lineConfig);
        keyRow1 = (LinearLayout) findViewById(R.id.llOneReName);
        keyRow2 = (LinearLayout) findViewById(R.id.llTwoReName);
        keyRow3 = (LinearLayout) findViewById(R.id.llThreeReName);
        keyRow4 = (LinearLayout) findViewById(R.id.llFourReName);
        changeIconRow = (LinearLayout) findViewById(R.id.llReName);
        keyName1 = (TextView) findViewById(R.id.tvDeviceOneName);
        keyName2 = (TextView) findViewById(R.id.tvDeviceTwoName);
        keyName3 = (TextView) findViewById(R.id.tvDeviceThreeName);
        keyName4 = (TextView) findViewById(R.id.tvDeviceFourName);
        typeHintText = (TextView) findViewById(R.id.tvConfig);
        upgradeDivider = findViewById(R.id.lineversion);
        upgradeRow = (LinearLayout) findViewById(R.id.ll_version);
        versionText = (TextView) findViewById(R.id.tv_currentversion);
        upgradeStatusText = (TextView) findViewById(R.id.tv_lastversionstatus);
        upgradeArrow = (ImageView) findViewById(R.id.iv_version_arrow);
        avatarView = (CircleImageView) findViewById(R.id.civ);

        // The whole screen depends on this parcel. With no "object" extra the activity finishes
        // before deviceId, the name or the avatar are set and before the upgrade check runs.
        device = getIntent().getParcelableExtra("object");
        deviceUid = getIntent().getStringExtra(CAMERA_DEVICE_ID);
        if (null == device) {
            finish();
            return;
        }
        deviceId = device.getDeviceId();
        deviceNameText.setText(device.getDeviceName());

        // R.mipmap.my_normall_photo is passed alongside the logo URL as the image to use in its
        // place.
        ImageLoader.loadImageWithFallback(mContext, device.getDeviceLogoURL(),
                R.mipmap.my_normall_photo, avatarView);
        // Reached only when a device was passed, after deviceId and the name are already set.
        checkFirmwareUpgrade();
    }

    public static void startWithCameraDevice(Context context, FamilyDeviceList.FamilyDevice device, String cameraDeviceId) {
        Intent intent = new Intent(context, CommonSettingsActivity.class);
        intent.putExtra("object", device);
        intent.putExtra(CAMERA_DEVICE_ID, cameraDeviceId);
        context.startActivity(intent);
    }

}
