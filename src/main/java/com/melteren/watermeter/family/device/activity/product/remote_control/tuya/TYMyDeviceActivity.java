/*
 * Waits for a newly paired Tuya device to show up on the server, showing a countdown and polling
 * the device list. onCreate reads the Tuya token from the intent and schedules the first tick one
 * second later. Each tick of the handler displays the remaining seconds, polls every fifth second
 * and schedules the next tick. The first poll that returns a device cancels pending ticks and
 * opens AddSmartDeviceActivity for that device. If no device appears before the count reaches
 * zero, a failure text replaces the number.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetTYDeviceListRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceListResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTYPageEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 等待网络对接界面
 */
public class TYMyDeviceActivity extends BaseActivity {
    private static final String EXTRA_TOKEN = "token";

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    private String tuyaToken;

    /**
     * Seconds left. Counting down from 100 gives polls at 100, 95, and so on down to 5, which is
     * 20 requests. The failure text appears on the tick after "1".
     */
    private int countdown = 100;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // At zero the else branch shows the failure text and schedules nothing, so ticking
                // stops. The count then drops to -1, and no further message arrives.
                if (countdown > 0) {
                    // 每5秒请求一次设备列表，直到获取到设备
                    if (countdown % 5 == 0) {
                        loadDeviceList();
                    }

                    mTipsView.setText(countdown + "");
                    // Each tick schedules the next with message code 1. This is the code that
                    // removeMessages(1) cancels once a device is found.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mTipsView.setText(getString(R.string.network_set_failed));
                }
                countdown--;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void loadDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceListRequestBean requestBean = new GetTYDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // The Tuya token from the intent tells the server which pairing to look up. The app user's
        // token and id identify the caller.
        requestBean.setTuyaToken(tuyaToken);
        HttpUtil.postJsonTyped(UrlConfig.getTuyaDeviceListUrl, requestBean.toJsonString(),
                GetTYDeviceListResult.class, new Callback2<GetTYDeviceListResult>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                    }

                    @Override
                    public void onSuccess(GetTYDeviceListResult resultBean) {
                        if ("0".equals(resultBean.getRetCode())) {
                            if (resultBean != null) {
                                List<GetTYDeviceListResult.DeviceListBean> deviceList = resultBean.getDeviceList();
                                if (deviceList != null && deviceList.size() > 0) {
                                    // Pending ticks are removed before navigating, so the
                                    // countdown and polling stop. Replies to requests already sent
                                    // can still arrive.
                                    handler.removeMessages(1);
                                    // 获取到设备后跳转到添加设备页面
                                    navigateToAddSmartDevice(deviceList.get(0));
                                }
                            }
                        } else {
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }

                    }

                    @Override
                    public void onResponse(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                    }
                });
    }

    /**
     * The extras use the keys "token" and "deviceType". onCreate reads "token", and
     * navigateToAddSmartDevice reads "deviceType" from this same intent.
     */
    public static void startActivity(Context context, String token, int deviceType) {
        Intent intent = new Intent(context, TYMyDeviceActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_my_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        tuyaToken = getIntent().getStringExtra("token");

        // The first tick comes one second after creation. Its count of 100 is divisible by 5, so
        // the first poll happens then.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message stops the ticks, so the handler does not touch the views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void navigateToAddSmartDevice(GetTYDeviceListResult.DeviceListBean deviceBean) {

        if (deviceBean == null)
            return;

        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", deviceBean.getDevice_id());
        intent.putExtra("gatewayMac", "");
        // The device type is forwarded from the launching intent, falling back to 1350 when it is
        // absent. The gateway MAC and the logo are sent as empty strings.
        intent.putExtra("deviceType",
                getIntent().getIntExtra("deviceType", 1350));
        intent.putExtra("device_logo", "");
        intent.putExtra("deviceName", deviceBean.getName());
        startActivity(intent);
        // The event is posted before this screen finishes, so subscribers to FinishTYPageEvent can
        // close their own pages as the add screen opens.
        EventBus.getDefault().post(new FinishTYPageEvent());
        finish();

    }


}
