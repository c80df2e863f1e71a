/*
 * Camera "more" screen that opens the cloud, SD card, security, message and common-settings
 * screens, and runs a firmware upgrade check and install. Tapping upgrade asks the presenter for
 * the camera's firmware version. When no upgrade is running, onGetDeviceFirmwaveVersion posts that
 * version to a server over HTTP. If the server reports a newer version, its download URL and MD5
 * are sent to the camera in a time-setting command. startUpgrade then polls the version through
 * pollHandler until it matches the target or the poll budget runs out. The fields upgrading,
 * pendingVersion and pollElapsed carry that state between the poll and the version callback.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.google.gson.Gson;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.CameraUpgradeBean;
import com.melteren.watermeter.family.device.activity.product.camera.cloud.MCloudStateActivity;
import com.melteren.watermeter.family.device.activity.product.camera.message.MDeviceMsgActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.MSdManageActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.security.MSettingSecurityActivity;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

/**
 * 摄像头更多界面
 */
public class MCameraDeviceMoreActivity extends BaseActivity implements SettingView {

    /**
     * Intent extra keys written by open and read back in onCreate, so the two must stay in step.
     */
    private static final String DEVICE_KEY = "device";
    private static final String DEVICE_ID_KEY = "device_id";
    private String deviceId = "";
    /**
     * Poll budget counted in the same units as pollElapsed, which grows by 5 per poll, so the poll
     * handler runs 48 times before giving up.
     */
    private static final int POLL_TIMEOUT = 240;
    private int pollElapsed = 0;
    /**
     * Target version as exactly three numeric dot parts, for example "1.3.0", compared against
     * each polled device version.
     */
    private String pendingVersion = "";
    /**
     * Switches onGetDeviceFirmwaveVersion from server-check mode to poll-verification mode.
     */
    private boolean upgrading = false;

    @BindView(R.id.tv_common_setting)
    TextView mCommonSettingView;
    private SettingPresenter presenter;
    private FamilyDeviceList.FamilyDevice device;

    /**
     * The no-argument Handler binds to the thread that builds the activity, so polls run on the
     * main thread. Message 1 is the only message it sends or removes.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each poll re-reads the camera's version, and the answer arrives in
            // onGetDeviceFirmwaveVersion, which calls finishUpgrade(true) on a match.
            presenter.loadFirmwaveVersion(deviceId);
            pollElapsed += 5;
            // Trace: the first poll comes 60 s after startUpgrade, then one every 5 s; poll n sets
            // pollElapsed to 5n, so poll 48 (about 295 s in) reaches 240 and reports failure.
            if (pollElapsed < POLL_TIMEOUT) {
                pollHandler.sendEmptyMessageDelayed(1, 5000);
            } else {
                finishUpgrade(false);
            }
        }
    };

    /**
     * Called from the command subscriber on the main thread. Setting upgrading before the first
     * poll makes version answers go to the verification branch.
     */
    private void startUpgrade(String version) {
        pendingVersion = version;
        upgrading = true;
        pollHandler.sendEmptyMessageDelayed(1, 60 * 1000);
        showProgressDialog(getString(R.string.upgrading), false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_device_more);
        unbinder = ButterKnife.bind(this);
        // device may be absent, since open's caller can pass null; deviceId may also be null if
        // the extra is missing, replacing the "" default.
        device = getIntent().getParcelableExtra(DEVICE_KEY);
        deviceId = getIntent().getStringExtra(DEVICE_ID_KEY);
        // The common-settings row needs the FamilyDevice, so it is hidden when none was passed;
        // commonSetting checks again before launching.
        if (null != device) {
            mCommonSettingView.setVisibility(View.VISIBLE);
        } else {
            mCommonSettingView.setVisibility(View.GONE);
        }
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));
        presenter = new SettingPresenterImpl(new SettingModelImpl(), this);
    }

    @OnClick(R.id.tvCloud)
    public void cloud(View view) {
        // The cloud screen receives every device in the video cache rather than this camera's id.
        MCloudStateActivity.startActivity(mContext, DeviceCache.getInstance().getAllDevices());
    }

    @OnClick(R.id.tvSdcard)
    public void sdcard(View view) {
        MSdManageActivity.startActivity(this, deviceId);
    }

    @OnClick(R.id.tvSecurity)
    public void security(View view) {
        MSettingSecurityActivity.startActivity(this, deviceId);
    }

    @OnClick(R.id.tvMessage)
    public void message(View view) {
        MDeviceMsgActivity.startActivity(this, deviceId);
    }


    @OnClick(R.id.tvUpgrade)
    public void upgrade(View view) {
        // Starts the upgrade flow; the result arrives asynchronously in
        // onGetDeviceFirmwaveVersion.
        presenter.loadFirmwaveVersion(deviceId);
    }

    @OnClick(R.id.tv_common_setting)
    public void commonSetting(View view) {
        if (null != device) {
            CommonSettingsActivity.startWithCameraDevice(this, device, deviceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the SDK's cached device reports isSuspend, it is put back to SUSPEND level on
        // leaving. stopTime pairs with the startTime call in sendUpgradeCommand.
        if (DeviceFeatureHelper.isSuspend(com.velravik.sdk.platform.cache.DeviceCache.getInstance().getDevice(deviceId))) {
            SuspendManager.suspend(DeviceCache.getInstance().getDevice(deviceId), SuspendLevel.SUSPEND);
        }
        SuspendManager.getInstance(deviceId).stopTime();
        // Drops any pending poll so the handler does not call the presenter after the activity is
        // gone.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onDeviceDeletedFail() {

    }

    /**
     * Handles the presenter's upgrade-status report by reading the upgrade type and ROM status for
     * this device. Only status 4 and status 0 act, and both stop further update checks through
     * cancelUpdateCheck.
     */
    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo devFirmwaveInfo1) {
        int upgradeType = UpgradeTypeUtil.getUpgradeType(deviceId);
        int romStatus = UpgradeStatusHelper.getUpgradeStatus(this, deviceId);
        LogUtils.logErrorWithTag("Firmware", "upgradeType:" + upgradeType + ",romStatus:" + romStatus);
        if (upgradeType == 1 ||
                romStatus == 1 ||
                romStatus == 2) {
            // 这些状态下不做处理
        } else if (romStatus == 4) {
            // This callback may not run on the main thread, so dialog and toast work is posted to
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            // Status 4 clears the stored failed-upgrade state for this device through the
            // upgrader, using the application context.
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(VelravikApplication.getContext(), deviceId);
            presenter.cancelUpdateCheck();
        } else if (romStatus == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    ToastUtils.showToast(getString(R.string.upgrade_successfully));
                }
            });
            presenter.cancelUpdateCheck();
        }
    }

    /**
     * 获取到摄像头当前固件版本：升级中时校验是否已升级到目标版本，否则去服务器检查新版本
     */
    @Override
    public void onGetDeviceFirmwaveVersion(String deviceId, String versionInfo, boolean isNewVersion) {
        // Trace for verification: versionInfo "xx_V1.3.0_b" gives deviceVersion "1.3.0_b"; the
        // third part is cut at "_" to 3... i.e. parts 1, 3 and 0, which match pendingVersion
        // "1.3.0".
        LogUtils.logDebug("摄像头当前版本号为：" + "====" + versionInfo + ",是否需要更新：" + "====" + isNewVersion);
        if (upgrading) {
            if (!TextUtils.isEmpty(versionInfo)) {
                // lastIndexOf returns -1 when there is no "V", so the whole string is used.
                String deviceVersion = versionInfo.substring(versionInfo.lastIndexOf("V") + 1);
                String serverVersion = pendingVersion;
                if (!TextUtils.isEmpty(deviceVersion) && !TextUtils.isEmpty(serverVersion)) {
                    String[] deviceSplit = deviceVersion.split("\\.");
                    String[] serverSplit = serverVersion.split("\\.");
                    // Fewer than three dot parts skips the check silently, and this poll counts as
                    // a miss.
                    if (null != deviceSplit && deviceSplit.length >= 3 && null != serverSplit && serverSplit.length >= 3) {
                        try {
                            int deviceOne = Integer.valueOf(deviceSplit[0]);
                            int deviceTwo = Integer.valueOf(deviceSplit[1]);
                            int deviceThree = Integer.valueOf(deviceSplit[2].split("_")[0]);
                            int serverOne = Integer.valueOf(serverSplit[0]);
                            int serverTwo = Integer.valueOf(serverSplit[1]);
                            int serverThree = Integer.valueOf(serverSplit[2]);
                            if (deviceOne == serverOne && deviceTwo == serverTwo && deviceThree == serverThree) {
                                finishUpgrade(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // While upgrading, version answers never trigger a new server check.
            return;
        }
        if (!TextUtils.isEmpty(versionInfo)) {
            checkServerVersion(versionInfo);
        } else {
            ToastUtils.showMessage(getString(R.string.get_camera_version_failed));
        }
    }

    /**
     * Asks the server whether firmware newer than version exists. The OkHttp callbacks run on a
     * background thread, and every failure path ends in a toast.
     */
    public void checkServerVersion(final String version) {
        //发送请求到服务器获取URL和MD5并判断版本号是否有更新
        FormBody formBody = new FormBody.Builder()
                .add("act", "firmwaredownload")
                .add("verinfo", "upg_SJC9140_DA_V" + version)
                .build();

        // The endpoint can be overridden through a JVM system property; otherwise the built-in
        // address is used.
        String url = System.getProperty("camera.upgrade.url", "http://203.0.113.10:9001/jz_web/deviceopt");

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        HttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtils.showToast(getString(R.string.get_upgrade_info_failed));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string for logging and
                // parsing.
                String responseBodyStr = response.body().string();
                LogUtils.logLongInfo("camera checkNewVersion result======" + responseBodyStr);
                try {
                    CameraUpgradeBean upgradeBean = new Gson().fromJson(responseBodyStr, CameraUpgradeBean.class);
                    // Only statuscode 1 means upgrade data is present; any other code shows the
                    // server's own desc text.
                    if (upgradeBean.getStatuscode() == 1) {
                        // Command payload in the form URL=<downloadurl>::MD5=<md5str>, passed to
                        // the camera unchanged.
                        String cmd = "URL=" + upgradeBean.getDownloadurl() + "::MD5=" + upgradeBean.getMd5str();
                        LogUtils.logDebug("versionInfo===" + version + ",server versionInfo=====" + upgradeBean.getVerinfo());
                        String serverVersionInfo = upgradeBean.getVerinfo();
                        if (!TextUtils.isEmpty(serverVersionInfo)) {
                            String deviceVersion = version.substring(version.lastIndexOf("V") + 1);
                            String serverVersion = serverVersionInfo.substring(serverVersionInfo.lastIndexOf("V") + 1);
                            LogUtils.logDebug("deviceVersion===" + deviceVersion);
                            LogUtils.logDebug("serverVersion===" + serverVersion);
                            if (!TextUtils.isEmpty(deviceVersion) && !TextUtils.isEmpty(serverVersion)) {
                                String[] deviceSplit = deviceVersion.split("\\.");
                                String[] serverSplit = serverVersion.split("\\.");
                                if (null != deviceSplit && deviceSplit.length >= 3 && null != serverSplit && serverSplit.length >= 3) {
                                    try {
                                        int deviceOne = Integer.valueOf(deviceSplit[0]);
                                        int deviceTwo = Integer.valueOf(deviceSplit[1]);
                                        int deviceThree = Integer.valueOf(deviceSplit[2].split("_")[0]);
                                        int serverOne = Integer.valueOf(serverSplit[0]);
                                        int serverTwo = Integer.valueOf(serverSplit[1]);
                                        int serverThree = Integer.valueOf(serverSplit[2].split("_")[0]);
                                        LogUtils.logDebug("deviceOne===" + deviceOne);
                                        LogUtils.logDebug("deviceTwo===" + deviceTwo);
                                        LogUtils.logDebug("deviceThree===" + deviceThree);
                                        LogUtils.logDebug("serverOne===" + serverOne);
                                        LogUtils.logDebug("serverTwo===" + serverTwo);
                                        LogUtils.logDebug("serverThree===" + serverThree);
                                        // Compares major, then minor, then patch; equal versions
                                        // give false. Example: device 1.2.10 against server 1.3.0
                                        // gives true because 3 > 2, while server 1.2.9 gives false
                                        // because 9 < 10.
                                        boolean isFound = serverOne != deviceOne ? serverOne > deviceOne
                                                : (serverTwo != deviceTwo ? serverTwo > deviceTwo : serverThree > deviceThree);
                                        if (isFound) {
                                            String serverVersionHead = serverSplit[0];
                                            String serverVersionMiddle = serverSplit[1];
                                            String serverVersionTail = serverSplit[2].split("_")[0];
                                            // Rebuilds the target without any "_" suffix so the
                                            // poll check can parse every part as an integer.
                                            String serverVersionStr = serverVersionHead + "." + serverVersionMiddle + "." + serverVersionTail;
                                            // 项目自己的升级方法
                                            sendUpgradeCommand(cmd, serverVersionStr);
                                        } else {
                                            ToastUtils.showToast(getString(R.string.current_is_last_version));
                                        }
                                    } catch (Exception e) {
                                        ToastUtils.showToast(getString(R.string.version_parse_failed));
                                    }
                                } else {
                                    ToastUtils.showToast(getString(R.string.version_parse_failed));
                                }
                            } else {
                                ToastUtils.showToast(getString(R.string.version_parse_failed));
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.get_version_from_server_failed));
                        }
                    } else {
                        ToastUtils.showToast(upgradeBean.getDesc());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.get_upgrade_info_failed));
                }
            }
        });
    }


    /**
     * 发送升级命令
     */
    private void sendUpgradeCommand(final String cmd, final String serverVersion) {
        LogUtils.logDebug("cmd=====" + cmd);
        // Looks the device up in the video cache; without it no command can be built.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null != device) {
            // Called from the OkHttp thread, so the dialog is shown through the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(getString(R.string.upgrading));
                }
            });
            // The firmware command rides in a time-setting request: both NTP flags are off and
            // ntp_server2 carries cmd, so the camera reads the URL and MD5 from that field.
            SetTimeRequest request = new SetTimeRequest();
            request.setCh_no(1);
            request.setHas_ntp_server1(false);
            request.setHas_ntp_server2(false);
            request.setNow_time(System.currentTimeMillis());
            request.setTime_zone("");
            request.setNtp_server1("");
            request.setNtp_server2(cmd);
            // Observed on the main thread so startUpgrade posts to pollHandler and shows its
            // dialog from there.
            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {
                }

                // An error and a normal reply are handled the same: both show the sent message and
                // begin polling for the new version.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getString(R.string.send_upgrade_cmd_finished));
                    startUpgrade(serverVersion);
                }

                @Override
                public void onNext(BaseCmdResponse baseCmdResponse) {
                    ToastUtils.showMessage(getString(R.string.send_upgrade_cmd_finished));
                    startUpgrade(serverVersion);
                }
            });
            // Started as soon as the command is subscribed, not when it completes; onDestroy stops
            // it.
            SuspendManager.getInstance(deviceId).startTime();
        } else {
            ToastUtils.showMessage(getString(R.string.get_device_info_failed));
        }
    }

    /**
     * Launches this screen; device may be null, which hides the common-settings row.
     */
    public static void open(Context context, String deviceId, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, MCameraDeviceMoreActivity.class);
        intent.putExtra(DEVICE_KEY, device);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }


    /**
     * Ends the upgrade on either outcome. Clearing upgrading and pendingVersion returns later
     * version answers to the server-check path.
     */
    private void finishUpgrade(boolean success) {
        hideProgressDialog();
        // Removes the next queued poll so no further version request is made.
        pollHandler.removeMessages(1);
        upgrading = false;
        pollElapsed = 0;
        pendingVersion = "";
        if (success) {
            ToastUtils.showToast(getString(R.string.upgrade_successfully));
        } else {
            ToastUtils.showToast(getString(R.string.upgrade_failed));
        }
    }

    /**
     * The remaining presenter callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onGetUpdateFirmwaveInfo(String s, String s1, String s2) {

    }

    @Override
    public void onGetDeviceId(String s, String s1) {

    }

    @Override
    public void onGetOwner(String s) {

    }

    @Override
    public void onGetProducer(String s) {

    }

    @Override
    public void onGetProductType(String s) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish() {

    }
}
