/*
 * Shows a settings screen for one home device, received as a parcelable, and routes taps to edit,
 * share, feedback, device-info, extra-settings, upgrade and delete actions. Each onResume
 * refetches the device details and the upgrade status over HTTP. The details are cached in
 * deviceInfo, which the device-info row and the offline-notice toggle need before they do
 * anything. The static parentActivity is set by start and cleared in onDestroy. After a successful
 * delete, that activity is finished along with this one. Device types 1250 to 1253 get the
 * more-settings row, and every other type gets the version row.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CheckUpgradeResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.base.CommonUpgradingActivity;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.CameraSettingActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonDeviceMoreActivity extends BaseActivity {

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_checknetwork)
    LinearLayout ll_checknetwork;
    @BindView(R.id.ll_more_setting)
    LinearLayout ll_more_setting;
    // 版本
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.tv_currentversion)
    TextView tv_currentversion;
    @BindView(R.id.tv_lastversionstatus)
    TextView tv_lastversionstatus;
    @BindView(R.id.iv_version_arrow)
    ImageView iv_version_arrow;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.checkbox_offline)
    CheckBox checkbox_offline;
    @BindView(R.id.btn_delete)
    TextView btn_delete;
    /**
     * Set from the "object" extra in onCreate. Every request below reads its id, so callers launch
     * through start, which puts the device in that extra.
     */
    protected FamilyDeviceList.FamilyDevice device;
    /**
     * Null until the first successful details response. While it is null, device-info taps and
     * offline-notice updates send nothing.
     */
    private GetDeviceInfoResultBean deviceInfo;

    /**
     * The network-check row is bound here but has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.ll_edit, R.id.ll_checknetwork, R.id.ll_more_setting, R.id.btn_delete, R.id.ll_sharedevice,
            R.id.ll_feedback, R.id.ll_deviceinfo})
    public void onClick(View view) {
        // Every branch except share and feedback first checks that the data it passes is present.
        switch (view.getId()) {
            case R.id.ll_edit:
                if (device != null) {
                    CommonSettingsActivity.start2(mContext, device);
                }
                break;
            case R.id.ll_more_setting:
                if (device != null) {
                    CameraSettingActivity.start(mContext, device);
                }
                break;
            case R.id.btn_delete:
                if (device != null) {
                    deleteDevice(device);
                }
                break;
            case R.id.ll_sharedevice:
                ShareDeviceUserListActivity.start(mContext, device);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(mContext, UserFeedbackActivity.class));
                break;
            case R.id.ll_deviceinfo:
                if (deviceInfo != null) {
                    // The same four types that get the more-settings row in onCreate open through
                    // launchDeviceInfo. Every other type goes to openDeviceInfo.
                    if (device.getDeviceType() == 1251 ||
                            device.getDeviceType() == 1252 ||
                            device.getDeviceType() == 1250 ||
                            device.getDeviceType() == 1253) {
                        CommonDeviceInfoActivity.launchDeviceInfo(mContext, deviceInfo, device);
                    } else {
                        CommonDeviceInfoActivity.openDeviceInfo(mContext, deviceInfo, device);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_device_more);
        // Binding runs after setContentView, so the ids are found in the inflated layout.
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");

        // The title view must be set up first, because the two null-checked fields below are only
        // filled in by it.
        setNormalTitleView(R.id.title_natGas, getString(R.string.set));
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true)
                .init();
        // The title bar background uses the same color as the status bar above it, so the two read
        // as one band.
        if (mTitleView != null)
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        diver.setVisibility(View.GONE);
        if (null != mTitleName)
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        // 如果是分享设备
        if (device.getShareStatus() == 1) {
            findViewById(R.id.iv_edit).setVisibility(View.GONE);
            findViewById(R.id.iv_right_arrow).setVisibility(View.GONE);
            ll_other.setVisibility(View.GONE);
            btn_delete.setText(getString(R.string.delete_share));
        }
        // Exactly one of the two rows ends up visible. For example, type 1252 shows more-settings
        // and hides version, while any other type does the reverse.
        switch (device.getDeviceType()) {
            case 1250:
            case 1251:
            case 1252:
            case 1253:
                ll_more_setting.setVisibility(View.VISIBLE);
                ll_version.setVisibility(View.GONE);
                break;
            default:
                ll_more_setting.setVisibility(View.GONE);
                ll_version.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference set by start, so the launching activity is not held after
        // this screen is destroyed.
        parentActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume. Coming back from the edit or upgrade screens
        // therefore shows the current name, room, offline flag and version.
        loadDeviceInfo();
        loadUpgradeInfo();
    }

    /**
     * 检测设备升级信息
     */
    private void loadUpgradeInfo() {
        // The request carries the signed-in user's token and id, the app language, a fixed version
        // string and this device's id.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("language", MyApp.getInstance().getLanguage());
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("deviceId", device.getDeviceId());
        HttpUtil.postMapTyped(UrlConfig.getUpgradeInfoUrl, paramsMap, CheckUpgradeResult.class, new Callback2<CheckUpgradeResult>() {

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(final CheckUpgradeResult result) {
                // A retCode of "0" marks success. isUpgrade then picks one of three outcomes: null
                // shows a failure toast, 0 shows the up-to-date text, and any other value (for
                // example 1) shows the red new-version text and makes the row tappable.
                if ("0".equals(result.getRetCode())) {
                    if (result.getIsUpgrade() == null) {
                        ToastUtils.showToast(getString(R.string.check_failed_version));
                    } else {
                        tv_currentversion.setText(result.getCurrentVersion());
                        if (result.getIsUpgrade() == 0) {
                            tv_lastversionstatus.setText(R.string.tips_is_last_version);
                            tv_lastversionstatus.setTextColor(getResources().getColor(R.color.line_color));
                            iv_version_arrow.setVisibility(View.GONE);
                            // Removes a listener left over from an earlier resume that had
                            // reported a newer version.
                            ll_version.setOnClickListener(null);
                        } else {
                            tv_lastversionstatus.setText(R.string.tips_has_newversion);
                            tv_lastversionstatus.setTextColor(getResources().getColor(R.color.red));
                            iv_version_arrow.setVisibility(View.VISIBLE);
                            // The listener captures this result, so the dialog shows the version
                            // and module type from the most recent check.
                            ll_version.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showUpgradeDialog(result.getNewVersion(), result.getModuleType());
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {
            }
        });
    }


    /**
     * Static, so start can hand the launching activity to the instance it creates. deleteDevice
     * finishes it, and onDestroy clears it.
     */
    private static AppCompatActivity parentActivity;

    /**
     * Stores the caller's activity before launching, then passes the device as a parcelable under
     * "object" for onCreate to read.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device, AppCompatActivity activity) {
        parentActivity = activity;
        Intent intent = new Intent(context, CommonDeviceMoreActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    protected void loadDeviceInfo() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("language", MyApp.getInstance().getLanguage());
        paramsMap.put("deviceId", device.getDeviceId());
        // Only a "0" retCode reaches showDeviceInfo. Every other outcome is reported as a toast,
        // and deviceInfo keeps its previous value.
        HttpUtil.postMap(UrlConfig.querySmartDeviceInfoUrl, paramsMap, new Callback2<GetDeviceInfoResultBean>() {

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(final GetDeviceInfoResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    showDeviceInfo(result);

                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(response);
            }
        });
    }

    /**
     * 更新离线通知
     *
     * @param offlineNotice （0/1）
     */
    private void updateOfflineNotice(int offlineNotice) {
        // The request reuses the cached id and name alongside the new flag. Before any details
        // response has arrived, nothing is sent.
        if (deviceInfo != null) {
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("token", userInfo.getToken());
            paramsMap.put("userId", userInfo.getUserId());
            paramsMap.put("version", "1.0.0");
            paramsMap.put("deviceId", deviceInfo.getDeviceId());
            paramsMap.put("deviceName", deviceInfo.getDeviceName());
            paramsMap.put("offlineNotice", offlineNotice);
            HttpUtil.postMap(UrlConfig.updateSmartDeviceInfoUrl, paramsMap, new Callback2<BaseResultBean>() {

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onSuccess(final BaseResultBean result) {
                    // Only an error is surfaced. On success the checkbox stays as the user left
                    // it.
                    if (!"0".equals(result.getRetCode())) {
                        ToastUtils.showToast(result.getRetMsg());
                    }

                }

                @Override
                public void onResponse(String response) {
                    ToastUtils.showToast(response);
                }
            });
        }
    }

    /**
     * Caches the response in the deviceInfo field, fills the logo, name, room and offline
     * checkbox, and then attaches the toggle listener.
     */
    private void showDeviceInfo(GetDeviceInfoResultBean deviceInfo) {
        if (deviceInfo != null) {
            this.deviceInfo = deviceInfo;
            if (deviceInfo.getDeviceType() != 1350 && deviceInfo.getDeviceType() != 1300
                    && deviceInfo.getDeviceType() != 1352) {
                deviceInfo.getDeviceType();
            }
            // The device-type logo is preferred, and the device's own logo is used when the type
            // logo URL is empty.
            if (TextUtils.isEmpty(deviceInfo.getDeviceTypeLogoURL())) {
                ImageLoader.loadDefaultImage(mContext, deviceInfo.getDeviceLogoURL(), iv_logo);
            } else {
                ImageLoader.loadDefaultImage(mContext, deviceInfo.getDeviceTypeLogoURL(), iv_logo);
            }
            tv_device_name.setText(deviceInfo.getDeviceName());
            // An empty room name falls back to the default-room string after the same label
            // prefix.
            if (TextUtils.isEmpty(deviceInfo.getRoomName()))
                tv_room.setText("房间：" + getString(R.string.default_room));
            else
                tv_room.setText("房间：" + deviceInfo.getRoomName());
            // On later resumes the listener from the previous call is still attached when this
            // setChecked runs. The isPressed check below is what keeps that programmatic change
            // from sending an update.
            checkbox_offline.setChecked(deviceInfo.getOfflineNotice() == 1);
            checkbox_offline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change made by touching the box sends the request, with 1 for checked
                    // and 0 for unchecked.
                    if (buttonView.isPressed()) {
                        LogUtils.logDebug("人为点击--------------------");
                        if (isChecked)
                            updateOfflineNotice(1);
                        else updateOfflineNotice(0);
                    }
                }
            });
        }
    }

    /***
     * 升级
     */

    public void showUpgradeDialog(String version, final Integer moduleType) {
        // The dialog is shown first and then configured through its setters.
        InputDialog2 dialog = new InputDialog2(mContext, true);
        dialog.show();
        dialog.setMessageGravity(3);
        dialog.setTitleText(getString(R.string.upgrade_tips));
        dialog.setMessageText("检测到新版本:" + version);
        dialog.setCancelable(true);
        dialog.showCancelButton();
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.upgrade));

        // Confirming opens the upgrade screen with this device and the module type from the
        // upgrade check. Cancelling just closes the dialog.
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                CommonUpgradingActivity.start(mContext, device, moduleType);
            }
        });
    }

    /**
     * 删除设备
     */
    private void deleteDevice(final FamilyDeviceList.FamilyDevice device) {
        // Each of the three callbacks below hides this progress dialog again.
        showProgressDialog();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("userId", userInfo.getUserId());
        paramsMap.put("version", "1.0.0");
        paramsMap.put("language", MyApp.getInstance().getLanguage());
        paramsMap.put("homeId", userInfo.getHomeId());
        // The endpoint takes a list of device ids, and here it holds exactly one.
        List<Long> deviceList = new ArrayList<>();
        deviceList.add(device.getDeviceId());
        paramsMap.put("deviceList", deviceList);
        HttpUtil.postMap(UrlConfig.deleteSmartHomeDeviceUrl, paramsMap, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
                hideProgressDialog();
            }

            @Override
            public void onResponse(String msg) {
                ToastUtils.showToast(msg);
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // On success, the order is: start discovery, show the toast, post UpdateEvent 707
                // carrying the device, notify the React Native module if it exists, then finish
                // the launching screen and this one.
                if ("0".equals(result.getRetCode())) {
                    QualerixSdkManager.getInstance(mContext).triggerDiscovery();
                    ToastUtils.showToast(getString(R.string.deviceDeleteSuccess));
                    EventBus.getDefault().post(new UpdateEvent(707, device));
                    // Both the package and its module are checked, so the notification is skipped
                    // when either has not been created.
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null)
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    if (parentActivity != null)
                        parentActivity.finish();
                    finish();
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }
        });
    }
}
