/*
 * Starts an upgrade for the device passed in the launching intent and shows its progress as pushes
 * arrive over local broadcasts. onCreate binds views and styles the title bar, then init registers
 * the progress receiver before posting the start request, so pushes arriving soon after the
 * request are already heard. The receiver filters by action and by this device's id, moves the
 * circular progress forward only, and switches to the success panel at 100. Both back buttons post
 * UpgradeFinishedEvent on the EventBus and close the screen. onDestroy unregisters the receiver.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.melteren.watermeter.event.UpgradeFinishedEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ZYWLUpgradingActivity extends BaseActivity {

    /**
     * Read from the "object" extra in onCreate. Both requestUpgrade and the receiver read its
     * device id, so the screen must be launched through start or with the same extra.
     */
    private FamilyDeviceList.FamilyDevice device;
    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.circularprogress)
    CircularProgressView circularprogress;
    /**
     * Highest percentage shown so far. It starts at 0, so the first positive push is drawn.
     */
    private int downloadProgress = 0;
    private UpgradeProgressReceiver receiver;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_zywl_upgrading);

        // Must run before any bound field is used, since diver and the buttons used below are only
        // filled in here.
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");

        setNormalTitleView(R.id.title_natGas, getString(R.string.gatway_upgrade));
        ImmersionBar.with(this).keyboardEnable(true).statusBarColor(R.color.bf_bg_start_color).fitsSystemWindows(true).init();
        View mTitleView = this.mTitleView;
        if (mTitleView != null) {
            mTitleView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bf_bg_start_color));
        }

        TextView mTitleName = this.mTitleName;
        if (mTitleName != null) {
            mTitleName.setTextColor(getResources().getColor(R.color.white));
        }

        diver.setVisibility(View.GONE);

        init();

    }

    private void init() {
        imgBack.setImageResource(R.mipmap.ic_bf_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UpgradeFinishedEvent());
                finish();
            }
        });
        btn_back_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UpgradeFinishedEvent());
                finish();
            }
        });
        registerUpgradeReceiver();
        requestUpgrade();
    }

    /**
     * Posts language, token, user id, a fixed version string and the device id. A failure or the
     * onResponse path shows the generic upgrade-failed toast. A parsed reply whose retCode is not
     * "0" shows the server's message. A "0" reply shows nothing and leaves the screen waiting for
     * progress pushes.
     */
    private void requestUpgrade() {
        UserInfo info = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("token", info.getToken());
        map.put("userId", info.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", device.getDeviceId());
        HttpUtil.postMapTyped(UrlConfig.startUpgradeUrl, map, BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(getString(R.string.upgrade_failed));
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if (!"0".equals(baseResultBean.getRetCode())) {
                    ToastUtils.showToast(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String s) {
                ToastUtils.showToast(getString(R.string.upgrade_failed));
            }
        });
    }

    private class UpgradeProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logDebug((Object) ("收到的action=====" + action));
            // Handles only this action, and only for a non-null bean whose device id matches this
            // screen's device. Pushes for other devices are ignored.
            if ("com.melteren.watermeter.VERSION_UPGRADE".equals(action)) {
                UpgradeProgressPushBean upgradeProgressPushBean = (UpgradeProgressPushBean) intent.getSerializableExtra("object");
                if (upgradeProgressPushBean != null && upgradeProgressPushBean.getDeviceId() == device.getDeviceId()) {
                    int progress = 0;
                    // A downRate that is not an integer leaves progress at 0, which neither moves
                    // the display nor finishes the upgrade.
                    try {
                        progress = Integer.valueOf(upgradeProgressPushBean.getDownRate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Progress only moves forward. Pushes of 30, 20 and 50 show 30, then keep 30,
                    // then show 50.
                    if (downloadProgress < progress) {
                        circularprogress.setProgress(progress);
                        tv_progress.setText(progress + "%");
                        downloadProgress = progress;
                    }

                    // Checked apart from the forward-only update, so a repeated 100 push applies
                    // the same panel state again. The failed panel is hidden here too.
                    if (progress == 100) {
                        ll_progress.setVisibility(View.GONE);
                        ll_upgrade_success.setVisibility(View.VISIBLE);
                        ll_upgrade_failed.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through that manager within
     * this process reach it. Any exception is printed, and the screen then carries on without
     * progress updates.
     */
    public void registerUpgradeReceiver() {
        try {
            receiver = new UpgradeProgressReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

            filter.addAction("com.melteren.watermeter.VERSION_UPGRADE");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null only if registration failed before the receiver was created.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        }
    }

    /**
     * Puts the device under the "object" key that onCreate reads back, so callers need not know
     * the key.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, ZYWLUpgradingActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }
}
