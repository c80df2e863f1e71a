/*
 * Shows the details of one family device and, for four camera device types, checks its firmware
 * version and drives an upgrade through EZOpenSDK. initView reads a GetDeviceInfoResultBean and a
 * FamilyDevice from the launching Intent, fills the info rows and, for those types, starts
 * VersionCheckTask. When that task finds a newer version, tapping the version row calls
 * refreshKeyNames, which asks the SDK to upgrade and schedules getKeyNames 3000 ms later.
 * getKeyNames fetches the upgrade status on a worker thread, updates the progress bar on the UI
 * thread and re-schedules itself while the status code is 0 or 1. So upgradeStatus,
 * upgradeStatusCode, upgradeTimer, latestVersion and currentVersion are shared across worker,
 * timer and UI threads.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetCameraCapacityResultBean;
import com.melteren.watermeter.bean.GetCameraInfoResultBean;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.CameraDeviceFeaturesActivity;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.YingshiUserGuideActivity;
import com.melteren.watermeter.util.CameraInfoCache;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;

import java.util.Timer;
import java.util.TimerTask;

/**
 * device, deviceId, mContext, unbinder and the row fields assigned in initView are not declared
 * here and come from BaseCommonSettingsActivity.
 */
public class CommonDeviceInfoActivity extends BaseCommonSettingsActivity {


    /**
     * Intent extra key read into deviceUid at the end of initView.
     */
    private static final String CAMERA_DEVICE_ID_KEY = "camera_device_id";
    private GetCameraCapacityResultBean.ReResult cameraCapacityResult;
    /**
     * Newest version reported by VersionCheckTask when an upgrade is offered; copied into
     * currentVersion once polled progress reaches 100, and empty until then.
     */
    private String latestVersion = "";
    /**
     * Last status code polled by getKeyNames; -2 is only the starting value and, landing in the
     * default case, schedules no further poll.
     */
    private int upgradeStatusCode = -2;

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_ip)
    TextView tv_ip;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_serialnumber)
    TextView tv_serialnumber;
    @BindView(R.id.ll_serialnumber)
    LinearLayout ll_serialnumber;
    @BindView(R.id.ll_model)
    LinearLayout ll_model;
    @BindView(R.id.ll_ip)
    LinearLayout ll_ip;
    @BindView(R.id.ll_device_feature)
    LinearLayout ll_device_feature;
    @BindView(R.id.ll_version)
    public LinearLayout ll_version;
    @BindView(R.id.tv_currentversion)
    public TextView tv_currentversion;
    @BindView(R.id.tv_lastversionstatus)
    public TextView tv_lastversionstatus;
    @BindView(R.id.iv_version_arrow)
    public ImageView iv_version_arrow;
    @BindView(R.id.ll_progress)
    public LinearLayout ll_progress;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    @BindView(R.id.tv_progress_tips)
    public TextView tv_progress_tips;

    @BindView(R.id.ll_user_guide)
    public LinearLayout ll_user_guide;


    @BindView(R.id.tvLocation)
    public TextView tvLocation;


    /**
     * Latest status object from the SDK, written on the poll worker thread and read by the
     * UI-thread runnables; null until the first successful poll.
     */
    private EZDeviceUpgradeStatus upgradeStatus = null;

    /**
     * Delay before each status poll, 3 * 1000 = 3000 ms, used for the first poll after an upgrade
     * request and for every repeat.
     */
    private static int UPGRADE_CHECK_DELAY = 3*1000;
    /**
     * Pending poll timer, kept so refreshKeyNames can cancel it; each scheduling creates a fresh
     * Timer and replaces this reference.
     */
    private Timer upgradeTimer;

    /**
     * Version shown in the version row and passed to CameraDeviceFeaturesActivity; stays empty if
     * the version check fails or never runs.
     */
    private String currentVersion = "";

    /**
     * Intent extra key for the FamilyDevice Parcelable; both start methods write it and initView
     * reads it.
     */
    private static final String DEVICE_INFO_KEY = "device_info";
    /**
     * Details passed under the "object" extra; when null, initView fills none of the device rows.
     */
    protected GetDeviceInfoResultBean deviceInfo;

    /**
     * Polls the upgrade status once. The SDK call blocks, so it runs on a new thread; results
     * reach views through runOnUiThread, and the follow-up decision is posted after the progress
     * update, so both run on the UI thread in that order. If the SDK throws BaseException the
     * thread returns before posting that decision, so polling stops.
     */
    private void getKeyNames() {

        // Decides from upgradeStatusCode whether to poll again or to show the final outcome in
        // tv_progress_tips.
        final Runnable checkUpgradeStatusPeriodical = new Runnable() {
            @Override
            public void run() {
                // Polled status: 0 (upgrading) and 1 (rebooting) schedule another poll after
                // UPGRADE_CHECK_DELAY (3 * 1000 = 3000 ms). Every other value ends the chain.
                // The initial -2 falls into the default case.
                switch (upgradeStatusCode) {

                    case 1:
                        LogUtils.logDebug("设备重启中---------------");
                        if(upgradeStatus!=null)
                            upgradeStatus.getUpgradeProgress();
                        // falls through: a rebooting device is polled again as an upgrading one
                    case 0:
                        // A new Timer per round; its TimerTask calls getKeyNames from the timer
                        // thread, which then starts its own worker thread.
                        upgradeTimer = new Timer();
                        upgradeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getKeyNames();
                            }
                        }, UPGRADE_CHECK_DELAY);
                        break;
                    // Status 2 only sets the tip text; the progress row is hidden by the progress
                    // >= 100 branch instead.
                    case 2:
                        LogUtils.logDebug("升级成功---------------");
                        tv_progress_tips.setText(getString(R.string.upgrade_successfully));
                        break;
                    case 3:
                        LogUtils.logDebug("升级失败---------------");
                        tv_progress_tips.setText(getString(R.string.upgrade_failed));
                        break;
                    // -1 shows the same failure tip as status 3 and likewise ends polling.
                    case -1:
                        LogUtils.logDebug("升级失败---------------");
                        tv_progress_tips.setText(getString(R.string.upgrade_failed));
                        break;
                    default:
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking SDK query keyed by the device's hardware id; a BaseException here
                    // skips both UI updates below.
                    upgradeStatus = EZOpenSDK.getInstance().getDeviceUpgradeStatus(device.getHardwareId());
                    upgradeStatusCode = upgradeStatus.getUpgradeStatus();
                    LogUtils.logDebug("checkUpgradeStatusPeriodical: status: " + upgradeStatusCode);
                    LogUtils.logDebug("checkUpgradeStatusPeriodical: getUpgradeProgress: " + upgradeStatus.getUpgradeProgress());


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressbar.setProgress(upgradeStatus.getUpgradeProgress());
                            // At 100 the row switches to its up-to-date state: the progress row
                            // hides, latestVersion becomes the shown and stored current version,
                            // and the click listener is removed so this row cannot start another
                            // upgrade. Example: latestVersion set by VersionCheckTask and polled
                            // progress 100 shows that version in tv_currentversion.
                            if(upgradeStatus.getUpgradeProgress()>=100){
                                ToastUtils.showToast(getString(R.string.upgrade_successfully));
                                ll_progress.setVisibility(View.GONE);
                                tv_lastversionstatus.setText(R.string.tips_is_last_version);
                                tv_lastversionstatus.setTextColor(getResources().getColor(R.color.line_color));
                                iv_version_arrow.setVisibility(View.GONE);
                                tv_currentversion.setText(latestVersion);
                                currentVersion = latestVersion;
                                ll_version.setOnClickListener(null);

                            }
                        }
                    });

                } catch (BaseException e) {
                    e.printStackTrace();
                    e.getObject();
                    return;
                }
                // Queued after the progress runnable above, so the progress bar is updated before
                // the poll-again decision is made.
                runOnUiThread(checkUpgradeStatusPeriodical);
            }
        }).start();


    }

    /**
     * Starts a firmware upgrade and begins polling. Cancelling any pending timer first keeps two
     * poll chains from running at once when the row is tapped again. The request runs on a worker
     * thread because the SDK call blocks; only if it returns without exception is the progress row
     * shown and the first poll scheduled, so a failed request shows nothing and schedules no poll.
     */
    private void refreshKeyNames() {


        if (null != upgradeTimer) {
            upgradeTimer.cancel();
            upgradeTimer = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().upgradeDevice(device.getHardwareId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_progress.setVisibility(View.VISIBLE);
                            tv_progress_tips.setText("升级中");
                        }
                    });

                    // Only the first poll is scheduled here; later ones come from
                    // checkUpgradeStatusPeriodical inside getKeyNames.
                    upgradeTimer = new Timer();
                    upgradeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getKeyNames();
                        }
                    }, UPGRADE_CHECK_DELAY);
                } catch (BaseException e) {
                    e.printStackTrace();
                    e.getObject();

                }
            }
        }).start();


    }

    /**
     * Fetches the device's firmware version off the UI thread and updates the version row in
     * onPostExecute; a null result from an SDK error leaves the row untouched.
     */
    private class VersionCheckTask extends AsyncTask<Void, Void, EZDeviceVersion> {

        /**
         * SDK error code from a failed fetch; stays 0 when the fetch succeeds.
         */
        private int errorCode = 0;

        @Override
        protected EZDeviceVersion doInBackground(Void... params) {
            // 用于获取设备版本号
            EZDeviceVersion mDeviceVersion;
            try {
                mDeviceVersion = EZOpenSDK.getInstance().getDeviceVersion(device.getHardwareId());
                LogUtils.logDebug("mDeviceVersion.getCurrentVersion()======" + mDeviceVersion.getCurrentVersion());
                LogUtils.logDebug("mDeviceVersion.getNewestVersion()======" + mDeviceVersion.getNewestVersion());
                LogUtils.logDebug("mDeviceVersion.getIsNeedUpgrade()======" + mDeviceVersion.getIsNeedUpgrade());
                LogUtils.logDebug("mDeviceVersion.getDownloadUrl()======" + mDeviceVersion.getDownloadUrl());
                LogUtils.logDebug("mDeviceVersion.getUpgradeDesc()======" + mDeviceVersion.getUpgradeDesc());
                return mDeviceVersion;
            } catch (BaseException e) {
                ErrorInfo errorInfo = e.getObject();
                errorCode = errorInfo.errorCode;
                LogUtils.logDebug(errorInfo.toString());
            }
            // Reached only after a BaseException; null tells onPostExecute to skip every update.
            return null;
        }

        @Override
        protected void onPostExecute(EZDeviceVersion mDeviceVersion) {
            super.onPostExecute(mDeviceVersion);
            if (null != mDeviceVersion) {
                tv_currentversion.setText(mDeviceVersion.getCurrentVersion());
                currentVersion = mDeviceVersion.getCurrentVersion();

                // Only getIsNeedUpgrade() == 1 offers an upgrade; any other value is shown as up
                // to date and clears the row's click listener.
                if (mDeviceVersion.getIsNeedUpgrade() == 1) {
                    tv_lastversionstatus.setText(R.string.tips_has_newversion);
                    tv_lastversionstatus.setTextColor(getResources().getColor(R.color.red));
                    iv_version_arrow.setVisibility(View.VISIBLE);
                    latestVersion = mDeviceVersion.getNewestVersion();

                    // Tapping the row starts the upgrade; the listener stays until polling reports
                    // 100 percent.
                    ll_version.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            refreshKeyNames();
                        }
                    });
                } else {
                    tv_lastversionstatus.setText(R.string.tips_is_last_version);
                    tv_lastversionstatus.setTextColor(getResources().getColor(R.color.line_color));
                    iv_version_arrow.setVisibility(View.GONE);
                    ll_version.setOnClickListener(null);
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comm_device_info;
    }
    /**
     * Both rows are shown only for the four device types picked in initView. The feature screen
     * gets the model from CameraInfoCache.cameraInfo, or an empty string when that cache is null,
     * plus currentVersion as last set.
     */
    @OnClick({R.id.ll_device_feature, R.id.ll_user_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_feature:
                GetCameraInfoResultBean.CameraInfoBean cameraInfoBean = CameraInfoCache.cameraInfo;
                String model = "";
                if(cameraInfoBean!=null)
                    model = cameraInfoBean.getModel();
                CameraDeviceFeaturesActivity.start(mContext, device, model, currentVersion);
                break;
            case R.id.ll_user_guide:
                YingshiUserGuideActivity.start(mContext, device);
                break;
            default:
                break;
        }
    }

    /**
     * Binds views, reads both Intent extras, colours the title and status bar, and fills the rows.
     * Rows whose visibility depends on data are shown only when their value is non-empty;
     * otherwise they keep their layout state.
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        deviceInfo = (GetDeviceInfoResultBean) getIntent().getSerializableExtra("object");
        device = (FamilyDeviceList.FamilyDevice) getIntent().getParcelableExtra(DEVICE_INFO_KEY);
        setNormalTitleView(R.id.title_natGas, getString(R.string.device_info));

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true).init();

        if(mTitleView!=null)
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));

        diver.setVisibility(View.GONE);

        if(mTitleName!=null)
            mTitleName.setTextColor(getResources().getColor(R.color.white));

        // Inherited name, row and avatar fields, looked up by id here.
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
        avatarView = (CircleImageView) findViewById(R.id.civ);

        // device is dereferenced throughout this block, so a caller passing a non-null deviceInfo
        // must also pass a non-null FamilyDevice.
        if(deviceInfo!=null) {
            tv_id.setText("" + deviceInfo.getDeviceId());
            if (!TextUtils.isEmpty(deviceInfo.getIp())) {
                ll_ip.setVisibility(View.VISIBLE);
                tv_ip.setText(deviceInfo.getIp());
            }


            // The model comes from the shared CameraInfoCache, not from deviceInfo, so it shows
            // whatever that cache last held.
            if (!TextUtils.isEmpty(CameraInfoCache.model)) {
                ll_model.setVisibility(View.VISIBLE);
                tv_model.setText(CameraInfoCache.model);
            }
            if (!TextUtils.isEmpty(deviceInfo.getHardwareId())) {
                ll_serialnumber.setVisibility(View.VISIBLE);
                tv_serialnumber.setText(deviceInfo.getHardwareId());
            }
            // Only these four device types get the feature, version and user-guide rows and a
            // firmware version check.
            if (deviceInfo.getDeviceType() == 1252 || deviceInfo.getDeviceType() == 1251
                    || deviceInfo.getDeviceType() == 1250|| deviceInfo.getDeviceType() == 1253) {
                ll_device_feature.setVisibility(View.VISIBLE);
                ll_version.setVisibility(View.VISIBLE);
                ll_user_guide.setVisibility(View.VISIBLE);

                new VersionCheckTask().execute();


                LogUtils.logDebug("familyDevice getHardwareId===========333-------" + device.getHardwareId());
            }

            // tv_mac is filled with the hardware id and is set even when that id is empty.
            tv_mac.setText(deviceInfo.getHardwareId());

            deviceId = device.getDeviceId();
            deviceNameText.setText(device.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext, device.getDeviceLogoURL(), R.mipmap
                    .my_normall_photo, avatarView);


            // Share status 1 removes the compound drawables from the name, location, key and hint
            // texts and hides the version arrow.
            if (device.getShareStatus() == 1) {
                deviceNameText.setCompoundDrawables(null, null, null, null);
                tvLocation.setCompoundDrawables(null, null, null, null);
                keyName1.setCompoundDrawables(null, null, null, null);
                keyName2.setCompoundDrawables(null, null, null, null);
                keyName3.setCompoundDrawables(null, null, null, null);
                keyName4.setCompoundDrawables(null, null, null, null);
                typeHintText.setCompoundDrawables(null, null, null, null);
                iv_version_arrow.setVisibility(View.GONE);
            }
        }

        // Read whether or not deviceInfo was supplied.
        deviceUid = getIntent().getStringExtra(CAMERA_DEVICE_ID_KEY);

    }

    /**
     * Puts deviceInfo under "object" and device under DEVICE_INFO_KEY, the two extras initView
     * reads.
     */
    public static void launchDeviceInfo(Context context, GetDeviceInfoResultBean deviceInfo, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CommonDeviceInfoActivity.class);
        intent.putExtra("object", deviceInfo);
        intent.putExtra(DEVICE_INFO_KEY, device);
        context.startActivity(intent);

    }

    /**
     * Builds the same Intent as launchDeviceInfo; neither sets CAMERA_DEVICE_ID_KEY, so deviceUid
     * is read as null when started this way.
     */
    public static void openDeviceInfo(Context context, GetDeviceInfoResultBean deviceInfo, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, CommonDeviceInfoActivity.class);
        intent.putExtra("object", deviceInfo);
        intent.putExtra(DEVICE_INFO_KEY, device);
        context.startActivity(intent);
    }


}
