/*
 * Finds a gateway device and hands it the Wi-Fi credentials. It first tries the distribution
 * manager's one-key configuration. If that fails or times out, it joins the gateway's own hotspot
 * and posts a Connect form to it instead. Gateways it finds are collected without duplicates in
 * searchResults, which the adapter shows, and tapping one opens AddSmartDeviceActivity. A single
 * Handler drives the flow: message 1 starts configuration, message 2 ticks the on-screen countdown
 * and message 3 repeats the Connect post. A local broadcast receiver adds gateways reported by
 * push, and onDestroy cancels the messages and releases the socket, Wi-Fi request, receiver and
 * configuration.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.erazl.distribution.ConfigCallback;
import com.erazl.distribution.DistributionManager;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddZlsdGatwayResult;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 搜索多功能网关设备
 */
public class ZlsdGatwaySearchActivity extends BaseActivity {

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    /**
     * Holds only pushes whose device type matched; the whole list is handed to the adapter after
     * each add.
     */
    private List<GatewayPushResult> pushResults = new ArrayList<>();

    GatewayAdapter adapter;
    private GatewayReceiver gatewayReceiver;
    /**
     * Same list object the adapter displays, so adds made here show after notifyDataSetChanged.
     * Every add path first compares sid values, so each gateway appears once.
     */
    private List<MultifuncationGatwayResultBean> searchResults = new ArrayList<>();
    private final static String DEVICE_TYPE_KEY = "device_type";
    private final static String SSID_KEY = "ssid";
    private final static String PASSWORD_KEY = "password";
    /**
     * -1 means the launching intent carried no type, and onCreate then closes the screen before
     * any configuration starts.
     */
    private int deviceType = -1;
    private String ssid = "";
    private String password = "";
    // 搜索配置倒计时
    private int countdownSeconds = 10 * 60;

    /**
     * Passed as the timeout argument to the one-key configuration. When it runs out, onTimeout
     * switches to hotspot mode.
     */
    private final int timeoutSeconds = 150;

    /**
     * Runs on the thread that created the activity, so the countdown text and the Connect retries
     * touch views safely.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 开始配网
                    startGatewayConfig();
                    break;
                case 2:// 秒递减
                    // Trace: onCreate sends message 2 at once, so the view first shows 599. Each
                    // run then reschedules itself one second later. When the value reaches 0 it is
                    // clamped, shown, and no further message 2 is sent.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    // The view is bound by ButterKnife and checked before each tick writes to it.
                    if (mTimeView != null) {
                        mTimeView.setText("" + countdownSeconds);
                    }
                    break;
                case 3:
                    // Message 3 is only scheduled by the Connect post's callbacks, two seconds
                    // after each reply or failure. This makes the post a repeating poll of the
                    // gateway.
                    sendConnectCommand();
                    break;
                default:
                    break;
            }
        }
    };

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
        // ssid and password may be null when the screen is started without launch(), and they are
        // passed on as they are.
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        ssid = getIntent().getStringExtra(SSID_KEY);
        password = getIntent().getStringExtra(PASSWORD_KEY);
        if (deviceType == -1) {
            ToastUtils.showToast(getString(R.string.device_type_error));
            finish();
            return;
        }
        initViews();
        //开始配网
        handler.sendEmptyMessageDelayed(1, 1000);
        // Configuration is delayed one second through message 1, while the countdown starts at
        // once.
        handler.sendEmptyMessage(2);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecycView.setLayoutManager(linearLayoutManager);
        adapter = new GatewayAdapter(this, searchResults);
        adapter.setOnItemClickListener(new GatewayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The sid becomes both hardwareId and gatewayMac. Finishing here lets onDestroy
                // stop configuration and the polling.
                MultifuncationGatwayResultBean item = searchResults.get(pos);
                if (item != null) {
                    Intent addSmartDeviceActivityIntent = new Intent(mContext, AddSmartDeviceActivity.class);
                    addSmartDeviceActivityIntent.putExtra("hardwareId", item.getSid());
                    addSmartDeviceActivityIntent.putExtra("gatewayMac", item.getSid());
                    addSmartDeviceActivityIntent.putExtra("deviceType", deviceType);
                    addSmartDeviceActivityIntent.putExtra("device_logo", "");
                    addSmartDeviceActivityIntent.putExtra("deviceName", "");
                    startActivity(addSmartDeviceActivityIntent);
                    finish();
                }

            }
        });
        mRecycView.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so neither the countdown nor the Connect poll outlives the
        // screen; the HTTP callbacks also check isDestroyed before rescheduling.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        GatewayWifiManager.getInstance(mContext).releaseSocket();
        //销毁接收器
        if (gatewayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(gatewayReceiver);
        }
        GatewayWifiManager.getInstance(mContext).releaseWifiRequest();
        stopConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("onResume MultifunctionGatwayUtil.getInstance(mContext).getSSIDPre()-------------------" + GatewayWifiManager.getInstance(mContext).getSsidPrefix());
        LogUtils.logDebug("onResume getCurrentSSID()-------------------" + getCurrentSsid());
        // Covers the user coming back from Wi-Fi settings already joined to the gateway's hotspot.
        // If the SSID contains the prefix, hotspot mode resumes directly without reconnecting.
        if (!TextUtils.isEmpty(getCurrentSsid()) && getCurrentSsid().contains(GatewayWifiManager.getInstance(mContext).getSsidPrefix())) {
            LogUtils.logDebug("开始AP配网 onResume-----");
            GatewayWifiManager.getInstance(mContext).forceSendByWifi();
            sendConnectCommand();
        }

    }

    private String getCurrentSsid() {
        // A new helper is built on every call, and onResume calls this up to three times.
        WifiHelper helper = new WifiHelper(mContext);
        return helper.getConnectedSsid();
    }

    private void sendConnectCommand() {
        // Needs a logged-in user, because the token and phone number are read from the app's user
        // info.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put(SSID_KEY, ssid);
        params.put(PASSWORD_KEY, password);
        params.put("cmd", "Connect");
        params.put("token", userInfo.getToken());
        params.put("mobile", userInfo.getPhoneNumber());

        LogUtils.logDebug("sendDataToGatway------------AP---------------------");
        // The gateway address comes from the watermeter.deviceHost system property, with a fixed
        // fallback, on port 6000. It is reached through the hotspot after forceSendByWifi.
        HttpUtil.postFormTyped("http://" + System.getProperty("watermeter.deviceHost", "172.17.5.1") + ":6000/", params, AddZlsdGatwayResult.class, new Callback2<AddZlsdGatwayResult>() {
            @Override
            public void onFailure(String msg) {
                // A screen closed meanwhile asks no more: onDestroy has already removed message 3.
                if (!isDestroyed()) handler.sendEmptyMessageDelayed(3, 2000);
            }

            @Override
            public void onSuccess(AddZlsdGatwayResult response) {
                // A reply's chip id is compared with every listed sid. Only a new id is added, and
                // then the found-count text is refreshed.
                if (response != null) {
                    if (searchResults != null && adapter != null) {
                        boolean isContain = false;
                        for (MultifuncationGatwayResultBean item : searchResults) {
                            if (item.getSid().equals(response.getData().getChip_id())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            MultifuncationGatwayResultBean item = new MultifuncationGatwayResultBean();
                            item.setSid(response.getData().getChip_id());
                            searchResults.add(item);
                            adapter.notifyDataSetChanged();
                            mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), searchResults.size()));
                        }
                    }

                }
            }

            @Override
            public void onResponse(String result) {
                // A reply also schedules the next post, so polling goes on until the screen
                // closes.
                if (!isDestroyed()) handler.sendEmptyMessageDelayed(3, 2000);
            }
        });
    }

    /**
     * Hotspot fallback. The prefix is set before connecting because onResume and the dialog texts
     * read it back.
     */
    private void startApConfig() {
        LogUtils.logDebug("startAPCofnig--------------------------");
        GatewayWifiManager.getInstance(mContext).setSsidPrefix("erazhilian_");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The connect call runs on a worker thread, and its result is handled back on the
                // UI thread.
                final GatewayWifiManager.ConnectResult result = GatewayWifiManager.getInstance(ZlsdGatwaySearchActivity.this.mContext).connectToSsid(ssid, password);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only these three results are handled; any other ConnectResult leaves the
                        // screen waiting with no post sent.
                        if (result == GatewayWifiManager.ConnectResult.success) {
                            GatewayWifiManager.getInstance(ZlsdGatwaySearchActivity.this.mContext).forceSendByWifi();
                            sendConnectCommand();
                        } else if (result == GatewayWifiManager.ConnectResult.getSSIDFailed) {
                            showConnectTipsDialog(result, ssid, password);
                        } else if (result == GatewayWifiManager.ConnectResult.wifiConnectError) {
                            showConnectTipsDialog(result, ssid, password);
                        }
                    }
                });
            }
        }).start();

    }


    /**
     * Listens for gateway-added pushes while configuration is running.
     */
    private class GatewayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult result = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + result.toJsonString() + ", 获取通知的类型：" + result.getDeviceType());
                // Pushes for other device types are ignored. On the first match the receiver
                // unregisters itself, so later pushes no longer reach this screen.
                if (deviceType == result.getDeviceType()) {
                    if(gatewayReceiver!=null){
                        LocalBroadcastManager.getInstance(ZlsdGatwaySearchActivity.this).unregisterReceiver(gatewayReceiver);
                    }
                    addPushResult(result);
                    pushResults.add(result);
                    adapter.setPushResults(pushResults);
                }
            }

        }
    }

    /**
     * Adds the pushed gateway MAC as a sid with code 200. On an empty list, the first branch adds
     * it and the scan below then finds it, so it is stored only once. With entries present, only
     * an unseen MAC is appended.
     */
    private void addPushResult(GatewayPushResult result) {
        if (searchResults.size() == 0) {
            MultifuncationGatwayResultBean item = new MultifuncationGatwayResultBean();
            item.setSid(result.getGatewayMac());
            item.setRetCode("200");
            item.setRetMsg("success");
            searchResults.add(item);
        }
        boolean isContain = false;
        for (MultifuncationGatwayResultBean item : searchResults) {
            if (item.getSid().equals(result.getGatewayMac())) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            MultifuncationGatwayResultBean item = new MultifuncationGatwayResultBean();
            item.setSid(result.getGatewayMac());
            item.setRetCode("200");
            item.setRetMsg("success");
            searchResults.add(item);
        }
        // The found-count text is not updated on this path, only the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure here is only printed, and configuration still proceeds without push updates.
     */
    public void registerReceiver() {
        try {
            gatewayReceiver = new GatewayReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(ZlsdGatwaySearchActivity.this).registerReceiver(gatewayReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void startGatewayConfig() {
        // Registering comes before the request so pushes that arrive during configuration are
        // caught. The device type sent is the fixed 104, not the deviceType extra.
        registerReceiver();
        sendConfigRequest(mContext, ssid, password, Integer.valueOf(104), timeoutSeconds);
    }

    /**
     * Entry point that packs the three extras onCreate reads.
     */
    public static void launch(Context mContext, int deviceType, String ssid, String password) {
        Intent intent = new Intent(mContext, ZlsdGatwaySearchActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SSID_KEY, ssid);
        intent.putExtra(PASSWORD_KEY, password);
        mContext.startActivity(intent);
    }

    /**
     * Starts one-key configuration and logs its inputs. Results arrive through
     * distributionCallback, which may be called off the UI thread.
     */
    public void sendConfigRequest(Context context, String ssid, String password,
                                  Integer devType, Integer timeout) {
        LogUtils.logDebug("startConfig--ssid---" + ssid);
        // 不在日志中输出明文密码
        LogUtils.logDebug("startConfig--password---" + (TextUtils.isEmpty(password) ? "" : "******"));
        LogUtils.logDebug("startConfig--devType---" + devType);
        LogUtils.logDebug("startConfig--timeout---" + timeout);
        DistributionManager.getInstance().startConfig(context, ssid, password, devType, timeout,
                distributionCallback);
    }


    /**
     * Every callback hops to the UI thread. Failure and timeout both stop configuration and then
     * fall back to hotspot mode.
     */
    ConfigCallback distributionCallback = new ConfigCallback() {

        @Override
        public void onFailed(final int code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logError("一键配网onFailed " + code + "   " + message);
                    stopConfig();
                    startApConfig();
                }
            });
        }

        @Override
        public void onTimeout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logError("一键配网 onTimeout ");
                    stopConfig();
                    startApConfig();
                }
            });
        }

        @Override
        public void onSuccess(final String sid, String message) {
            LogUtils.logDebug("一键配网 onSuccess " + sid + "   " + message);
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopConfig();
                        if (searchResults != null && adapter != null) {
                            boolean isContain = false;
                            for (MultifuncationGatwayResultBean item : searchResults) {
                                if (item.getSid().equals(sid)) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                MultifuncationGatwayResultBean item = new MultifuncationGatwayResultBean();
                                item.setSid(sid);
                                searchResults.add(item);
                                adapter.notifyDataSetChanged();
                                mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), searchResults.size()));
                            }
                        }
                    }
                });
            } catch (final Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        stopConfig();
                        startApConfig();
                    }
                });
            }
        }
    };


    /**
     * Called from onDestroy and from every callback path, so it runs more than once in a normal
     * session.
     */
    public void stopConfig() {
        DistributionManager.getInstance().stopConfig();
    }

    /**
     * Tells the user how to reach the gateway's hotspot, naming its SSID prefix in the message
     * text.
     */
    public void showConnectTipsDialog(GatewayWifiManager.ConnectResult result, final String ssid, final String password) {
        InputDialog2 connectWifiDialog = new InputDialog2(ZlsdGatwaySearchActivity.this,true);
        connectWifiDialog.show();
        connectWifiDialog.showCancelButton();
        connectWifiDialog.setTitleText(getString(R.string.tips_title));
        connectWifiDialog.setCancelable(true);
        // The gateway's network could not be joined, so a single button opens the system Wi-Fi
        // settings. onResume continues the flow once the user returns connected.
        if (result == GatewayWifiManager.ConnectResult.wifiConnectError) {
            connectWifiDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_three), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            connectWifiDialog.setButtonTexts("", getString(R.string.go_to_connect));
            connectWifiDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }
            });

        } else if (result == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            connectWifiDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            connectWifiDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            connectWifiDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }
            });
            connectWifiDialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View view) {
                    GatewayWifiManager.getInstance(mContext).forceSendByWifi();
                    sendConnectCommand();
                }
            });
        }
    }
}
