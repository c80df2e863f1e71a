/*
 * Search step of the door viewer setup. It sends its launch SSID and password, plus
 * DoorViewerConfig.serverAddress, to the device through DeviceHelper2.wifiSetupWithKey, and lists
 * the device when setup reports 0. The listed sid comes from the serial that loadFoundSid requests
 * in onCreate, one second before startSearch runs. A Handler drives both the delayed start and a
 * once-a-second countdown label, and tapping a listed item opens AddSmartDeviceActivity.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.quarovia.nativelibs.net.DeviceHelper2;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 添加设备搜索界面
 */
public class DoorViewerSearchActivity extends BaseActivity {

    /**
     * Intent extra keys; launch writes them and onCreate reads them back.
     */
    private static final String DEVICE_TYPE_KEY = "device_type";
    private static final String SSID_KEY = "ssid";
    private static final String PASSWORD_KEY = "password";
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    //数据
    private List<MultifuncationGatwayResultBean> gatewayResults = new ArrayList<>();

    /**
     * Built in initViews over the gatewayResults list; startSearch notifies it after adding an
     * entry.
     */
    DoorViewerGatewayAdapter adapter;

    private int deviceType = -1;
    private String wifiSsid = "";
    private String wifiPassword = "";

    /**
     * Only drives the mTimeView label; reaching 0 stops the ticking but not the search.
     */
    private int countdown = 600;//搜索倒计时（秒）
    /**
     * Set by loadFoundSid to the returned serial with STOUX appended; while it is empty,
     * startSearch treats a successful setup as failed.
     */
    private String foundSid = "";

    /**
     * Message 1 runs startSearch once; message 2 is a tick that reschedules itself every 1000 ms.
     * Example: the first tick, sent undelayed from onCreate, turns 600 into 599, and the tick that
     * reaches 0 stops rescheduling, about 599 seconds later.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                startSearch();
            } else if (msg.what == 2) {
                countdown--;
                if (countdown <= 0) {
                    countdown = 0;
                } else {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
                if (mTimeView != null) {
                    mTimeView.setText("" + countdown);
                }
            }
        }
    };

    /**
     * The adapter wraps the same gatewayResults list that startSearch clears and fills, so a
     * notify is all the list needs after a change.
     */
    private void initViews() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(linearLayoutManager);
        adapter = new DoorViewerGatewayAdapter(this, gatewayResults);
        adapter.setListener(new DoorViewerGatewayAdapter.GatewayItemListener() {
            @Override
            public void onItemAddClick(int position) {
                // Passes the item's sid on as hardwareId, along with an empty gatewayMac and the
                // device type, then closes the search screen.
                final MultifuncationGatwayResultBean gatewayResultBean = gatewayResults.get(position);
                //跳转到智能设备添加界面
                Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                intent.putExtra("hardwareId", gatewayResultBean.getSid());
                intent.putExtra("gatewayMac", "");
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                finish();
            }
        });
        mRecycView.setAdapter(adapter);
    }

    /**
     * Requests the device serial once and registers the subscription through addSubscription; an
     * empty serial leaves foundSid unchanged.
     */
    private void loadFoundSid() {
        addSubscription(DeviceHelper2.Companion.getInstance().getDeviceSN().subscribe(new Consumer<String>() {
            @Override
            public void accept(String suffix) throws Exception {
                if (TextUtils.isEmpty(suffix) == false) {
                    foundSid = suffix + "STOUX";
                }
            }
        }));
    }

    /**
     * Clears earlier results, then starts Wi-Fi setup. A result of 0 adds one item only if
     * foundSid is already set. A result of 0 before the serial arrives, or any other result, shows
     * the same failure toast.
     */
    void startSearch() {
        gatewayResults.clear();
        String ip = DoorViewerConfig.serverAddress;
        addSubscription(DeviceHelper2.Companion.getInstance().wifiSetupWithKey(wifiSsid, wifiPassword, ip).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 0) {//配网成功
                    if (TextUtils.isEmpty(foundSid) == false) {
                        MultifuncationGatwayResultBean gatewayResultBean = new MultifuncationGatwayResultBean();
                        gatewayResultBean.setSid(foundSid);
                        gatewayResults.add(gatewayResultBean);
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showMessage(getString(R.string.wifi_setup_failed));
                    }

                    LogUtils.logDebug("wifi set up successfully==============");
                } else {
                    LogUtils.logDebug("wifi set up failed==============");
                    ToastUtils.showMessage(getString(R.string.wifi_setup_failed));
                }
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_multigatway_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);

        // Without a device type the screen closes before any search or countdown is scheduled.
        if (deviceType == -1) {
            ToastUtils.showToast(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Sent on unchanged as the credentials for wifiSetupWithKey.
        wifiSsid = getIntent().getStringExtra(SSID_KEY);
        wifiPassword = getIntent().getStringExtra(PASSWORD_KEY);

        initViews();
        loadFoundSid();
        // The serial request is started first and the setup follows one second later, while the
        // countdown starts at once.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending start and tick messages are removed so neither runs after the screen is
        // destroyed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        unDisposable();
    }

    /**
     * Used by the setting screen and its retry runnables; it writes all three extras, and a device
     * type of -1 makes onCreate finish.
     */
    public static void launch(Context context, int deviceType, String ssid, String password) {
        Intent intent = new Intent(context, DoorViewerSearchActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SSID_KEY, ssid);
        intent.putExtra(PASSWORD_KEY, password);
        context.startActivity(intent);
    }

}
