/*
 * Shows a gateway device with an upgrade row. initData reads the device from the "device"
 * argument, sets the logo and wires the row: a tap runs checkUpgrade, which posts language, token,
 * user id, a fixed version and the device id. When the reply reports an upgrade, it calls
 * startUpgrade, which posts the same fields to another URL under a progress dialog. tryLazyLoad,
 * called at the end of initData, registers a local receiver for the VERSION_UPGRADE action that
 * only logs what it gets, and onDestroyView unregisters it.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.CheckUpgradeResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

/**
 * 网关主页面
 */
@Deprecated
public class ZYWLGatwayMainFragment extends BaseSimpleActivity {
    /**
     * Argument key shared by newInstance, which writes the device, and initData, which reads it
     * back.
     */
    private static final String ARG_DEVICE = "device";
    @BindView(R.id.iv_device_logo)
    ImageView mDeviceLogoView;
    @BindView(R.id.llsoundlayout)
    LinearLayout mSoundlayout;
    @BindView(R.id.ll_upgrade_check)
    LinearLayout mUpgradelayout;

    private FamilyDeviceList.FamilyDevice device;
    /**
     * Null until tryLazyLoad runs; onDestroyView checks for that before unregistering.
     */
    private VersionUpgradeReceiver upgradeReceiver;


    /**
     * 检查升级
     */
    private void checkUpgrade() {
        // Every onSuccess branch except the upgrade one dismisses this dialog, and onFailure and
        // onResponse dismiss it too.
        showCancelableDialog(getResources().getString(R.string.checking_upgrade), false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        // The version string is fixed and does not come from the device.
        params.put("version", "1.0.0");
        params.put("deviceId", device.getDeviceId());
        HttpUtil.postMapTyped(UrlConfig.getUpgradeInfoUrl, params, CheckUpgradeResult.class, new Callback2<CheckUpgradeResult>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(CheckUpgradeResult result) {
                // Comparing from the literal side keeps a null retCode in the else branch instead
                // of throwing.
                if ("0".equals(result.getRetCode())) {
                    // isUpgrade null shows "check failed", 0 shows "already latest", and any other
                    // value, such as 1, starts the upgrade.
                    if (result.getIsUpgrade() == null) {
                        ToastUtils.showToast(getString(R.string.check_failed));
                        dismissLoading();
                    } else if (result.getIsUpgrade() == 0) {
                        ToastUtils.showToast(getString(R.string.current_is_last_version));
                        dismissLoading();
                    } else {
                        startUpgrade();
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                    dismissLoading();
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
            }
        });
    }

    /**
     * 开始升级
     */
    private void startUpgrade() {
        // Shows 0 progress: the template is formatted with "0" and a percent sign is appended.
        showCancelableDialog(String.format(getResources().getString(R.string.upgrading_progress), "0") + "%", false);
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", device.getDeviceId());
        // Sends the same fields as checkUpgrade, to the start-upgrade URL.
        HttpUtil.postMapTyped(UrlConfig.startUpgradeUrl, params, BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showToast(getString(R.string.upgrade_failed));
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                // retCode "0" leaves the progress dialog shown; any other code shows the server's
                // message and closes it.
                if ("0".equals(result.getRetCode())) {
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                    dismissLoading();
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
                ToastUtils.showToast(getString(R.string.upgrade_failed));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where tryLazyLoad never ran or its registration threw before the
        // receiver was stored.
        if (upgradeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(upgradeReceiver);
        }
    }

    /**
     * Logs the action of each broadcast it receives.
     */
    private class VersionUpgradeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.logDebug((Object) ("收到的action=====" + action));
            "com.melteren.watermeter.VERSION_UPGRADE".equals(action);
        }
    }

    public void tryLazyLoad() {
        try {
            // A new receiver instance is created on every call and replaces the stored one.
            upgradeReceiver = new VersionUpgradeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("com.melteren.watermeter.VERSION_UPGRADE");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(upgradeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The device travels in the arguments bundle under ARG_DEVICE; initData reads it back.
     */
    public static ZYWLGatwayMainFragment newInstance(Context context, FamilyDeviceList.FamilyDevice device) {
        ZYWLGatwayMainFragment fragment = new ZYWLGatwayMainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_DEVICE, device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zywl_gatway_man;
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the arguments lack the device; the upgrade tap checks for that.
        device = getArguments().getParcelable(ARG_DEVICE);
        mDeviceLogoView.setImageResource(R.mipmap.ic_zywl_gatway);
        mUpgradelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a device there is no id to send, so the tap does nothing.
                if (device != null) {
                    checkUpgrade();
                }
            }
        });
        // Registers the upgrade receiver after the views are wired.
        tryLazyLoad();
    }
}
