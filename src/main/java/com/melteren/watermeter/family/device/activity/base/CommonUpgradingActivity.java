/*
 * Runs a device upgrade screen: on creation it reads the target device and an optional module type
 * from the launching intent, picks which progress widget to show, registers a local broadcast
 * receiver and then posts a start-upgrade request to the server. The request callback can only
 * switch the screen to the failed state. Progress and success come later from pushed broadcasts
 * that the receiver matches against the device id. The receiver is registered before the request
 * is sent, so pushes that follow the request are caught, and it is unregistered in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UpgradeProgressPushBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CircularProgressView;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

public class CommonUpgradingActivity extends BaseActivity{

    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.circularprogress)
    CircularProgressView circularprogress;
    @BindView(R.id.ll_upgrade_success)
    LinearLayout ll_upgrade_success;
    @BindView(R.id.ll_upgrade_failed)
    LinearLayout ll_upgrade_failed;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_back_two)
    Button btn_back_two;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.fl_progress)
    FrameLayout fl_progress;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Read from the "object" extra; its id is sent with the request and filters incoming pushes,
     * and its type picks the progress widget.
     */
    private FamilyDeviceList.FamilyDevice device;
    private UpgradeReceiver upgradeReceiver;
    private static final String MODEL_TYPE_KEY = "model_type";
    /**
     * Filled in onCreate with -1 when the extra is absent, so by the time requestUpgrade runs it
     * holds a number and -1 means the key is left out of the request.
     */
    private Integer moduleType = null; // 模块类型 -1时不传

    /**
     * Wires both back buttons to close the screen, then registers the receiver before starting the
     * upgrade request.
     */
    private void init() {
        imgBack.setImageResource(R.mipmap.ic_bf_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_back_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        registerUpgradeReceiver();

        requestUpgrade();
    }

    /**
     * Builds parameters from the signed-in user's token and id, the app language, a fixed version
     * string and the device id, then posts them. A result whose retCode is "0" leaves the progress
     * view up to wait for pushes; every other outcome shows the failed panel.
     */
    private void requestUpgrade() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", device.getDeviceId());
        // Example: launched with module type 2, "moduleType"=2 is sent; launched with -1 or
        // without the extra, the key is omitted.
        if (moduleType != -1) {
            params.put("moduleType", moduleType);
        }
        com.melteren.watermeter.http.HttpUtil.postMapTyped(UrlConfig.startUpgradeUrl, params, BaseResultBean.class, new Callback2<BaseResultBean>() {

            @Override
            public void onFailure(String failure) {
                ToastUtils.showToast(getString(R.string.upgrade_failed));
                showUpgradeFailed();
            }

            @Override
            public void onSuccess(BaseResultBean resultBean) {
                // The server's own message is shown instead of the generic failure text.
                if (!"0".equals(resultBean.getRetCode())) {
                    ToastUtils.showToast(resultBean.getRetMsg());
                    showUpgradeFailed();
                }
            }

            // The raw-response callback is handled like a network failure: a generic toast and the
            // failed panel.
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.upgrade_failed));
                showUpgradeFailed();
            }
        });
    }

    /**
     * Only one of the three state panels is visible at a time.
     */
    private void showUpgradeFailed() {
        ll_progress.setVisibility(View.GONE);
        ll_upgrade_success.setVisibility(View.GONE);
        ll_upgrade_failed.setVisibility(View.VISIBLE);
    }

    /**
     * If registration throws, the error is only printed and the upgrade request still goes ahead
     * with no progress listener.
     */
    public void registerUpgradeReceiver() {
        try {
            upgradeReceiver = new UpgradeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            intentFilter.addAction("com.melteren.watermeter.VERSION_UPGRADE");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(upgradeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highest percentage shown so far, starting at 0; pushes that would move the display backward
     * are ignored.
     */
    private int currentProgress = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zywl_upgrading);
        // Views must be bound here, before onCreate touches diver or the progress widgets.
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");
        moduleType = getIntent().getIntExtra(MODEL_TYPE_KEY, -1);
        setNormalTitleView(R.id.title_natGas, getString(R.string.version_upgrade));

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.bf_bg_start_color)
                .fitsSystemWindows(true)
                .init();

        if (mTitleView != null) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }
        if(null != mTitleName){
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }
        diver.setVisibility(View.GONE);

        // Type 1300 uses the plain progress bar; 1350 and every other type use the circular frame.
        // With no device, the layout's default visibility stays.
        if (device != null) {
            if (device.getDeviceType() == 1300) {
                fl_progress.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
            } else if (device.getDeviceType() == 1350) {
                fl_progress.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
            } else {
                fl_progress.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
            }
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created.
        if (upgradeReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(upgradeReceiver);
        }
    }

    /**
     * Launch helper: the device goes as a parcelable under "object" and the module type under
     * MODEL_TYPE_KEY; pass -1 to leave the module type out of the request.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device, Integer moduleType) {
        Intent intent = new Intent(context, CommonUpgradingActivity.class);
        intent.putExtra("object", device);
        intent.putExtra(MODEL_TYPE_KEY, moduleType);
        context.startActivity(intent);
    }

    // Updates the progress display from upgrade push broadcasts for this device; progress only moves forward.
    private class UpgradeReceiver extends BroadcastReceiver {

        /**
         * Ignores other actions, pushes without a payload and pushes for a different device id.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logDebug((Object) ("收到的action=====" + action));
            if ("com.melteren.watermeter.VERSION_UPGRADE".equals(action)) {
                UpgradeProgressPushBean basePushBean = (UpgradeProgressPushBean) intent.getSerializableExtra("object");
                if (basePushBean == null) {
                    return;
                }
                if (basePushBean.getDeviceId() == device.getDeviceId()) {
                    // Stays 0 when the pushed rate cannot be parsed, so a bad value never advances
                    // the display.
                    int downRate = 0;
                    try {
                        downRate = Integer.valueOf(basePushBean.getDownRate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: pushes of 30, 20 and 50 show 30, skip 20, then show 50.
                    if (currentProgress < downRate) {
                        circularprogress.setProgress(downRate);
                        tv_progress.setText(downRate +"%");
                        currentProgress = downRate;
                    }
                    // Checked separately from the increase test, so a repeated 100 still switches
                    // to the success panel.
                    if (downRate == 100){
                        ll_progress.setVisibility(View.GONE);
                        ll_upgrade_success.setVisibility(View.VISIBLE);
                        ll_upgrade_failed.setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
