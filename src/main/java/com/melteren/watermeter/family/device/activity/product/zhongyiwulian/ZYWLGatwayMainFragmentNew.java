/*
 * Shows a gateway device's hardware id and current firmware version, and asks the server whether
 * an upgrade exists. initData reads the device from the argument bundle, fills in the id and sends
 * the upgrade-info request. The same request runs again when the check-upgrade row is tapped, or
 * when an UpgradeFinishedEvent arrives on the main thread. A successful reply with a nonzero
 * isUpgrade opens a dialog whose confirm button launches the upgrading screen for the same device.
 * EventBus registration is made in initData and undone in onDestroyView.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.CheckUpgradeResult;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.event.UpgradeFinishedEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYWLGatwayMainFragmentNew extends BaseSimpleActivity {

    @BindView(R.id.tv_currentversion)
    TextView tv_currentversion;

    @BindView(R.id.tv_mac)
    TextView tv_mac;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_check_upgrade)
    LinearLayout ll_check_upgrade;

    private FamilyDeviceList.FamilyDevice familyDevice;

    private static final String DEVICE_ARG = "device";

    /**
     * Posts the upgrade-info request for familyDevice, which must already be set; both callers
     * check it for null first. Each of the three callbacks dismisses the loading indicator, so it
     * never stays up after a reply or a failure.
     */
    private void tryLazyLoad() {
        showLoading();
        // getToken is called on user directly, so a signed-in user is a precondition here.
        final UserInfo user = MyApp.getInstance().getUserInfo();

        HashMap<String, Object> param = new HashMap<>();
        param.put("language", MyApp.getInstance().getLanguage());
        param.put("token", user.getToken());
        param.put("userId", user.getUserId());
        param.put("version", "1.0.0");
        param.put("deviceId", familyDevice.getDeviceId());

        HttpUtil.postMapTyped(UrlConfig.getUpgradeInfoUrl, param, CheckUpgradeResult.class, new Callback2<CheckUpgradeResult>() {
            @Override
            public void onSuccess(CheckUpgradeResult model) {
                dismissLoading();
                // retCode "0" marks success, and any other code shows the server's retMsg. A
                // success reply with a null isUpgrade still counts as a failed check.
                if ("0".equals(model.getRetCode())) {
                    if (model.getIsUpgrade() == null) {
                        ToastUtils.showToast(getString(R.string.check_failed));
                    } else {
                        tv_currentversion.setText(model.getCurrentVersion());
                        // The current version is shown in every case. Only a nonzero isUpgrade,
                        // for example 1, offers newVersion in the dialog, while 0 just leaves the
                        // screen updated.
                        if (model.getIsUpgrade() != 0)
                            showUpgradeDialog(model.getNewVersion());
                    }
                } else {
                    ToastUtils.showToast(model.getRetMsg());
                }
            }

            @Override
            public void onFailure(String info) {
                dismissLoading();
            }

            @Override
            public void onResponse(String response) {
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zywl_gatway_man_new;
    }

    @Override
    protected void initData() {
        super.initData();
        // The device comes from the bundle that newInstance builds under DEVICE_ARG. Without it,
        // no request is sent and the row gets no click listener, but EventBus registration below
        // still happens.
        familyDevice = getArguments().getParcelable(DEVICE_ARG);
        if (familyDevice != null) {
            tv_mac.setText(familyDevice.getHardwareId());
            tryLazyLoad();
            ll_check_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tryLazyLoad();
                }
            });
        }
        // The isRegistered guard stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so tryLazyLoad can update views directly; it refreshes the shown
     * version once an upgrade completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeFinished(UpgradeFinishedEvent event) {
        if (familyDevice != null) {
            tryLazyLoad();
        }
    }

    /**
     * Stores the device in the arguments bundle, where initData reads it back under the same key.
     */
    public static ZYWLGatwayMainFragmentNew newInstance(Context context, FamilyDeviceList.FamilyDevice device) {
        ZYWLGatwayMainFragmentNew fragment = new ZYWLGatwayMainFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DEVICE_ARG, device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * Confirming passes the same familyDevice to ZYWLUpgradingActivity. Because the dialog is
     * cancelable, dismissing it just leaves this screen as it was.
     */
    public void showUpgradeDialog(String newversion) {
        final InputDialog2 dialog = new InputDialog2(getActivity(), true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.upgrade_tips));
        dialog.setMessageText("检测到新版本:" + newversion);
        dialog.setCancelable(true);
        dialog.setSureListener(new InputDialog2.SureListener() {
            @Override
            public void onSure(View view) {
                ZYWLUpgradingActivity.start(getActivity(), familyDevice);
            }
        });
    }

}
