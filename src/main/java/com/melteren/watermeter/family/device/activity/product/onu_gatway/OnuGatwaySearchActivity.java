/*
 * Pushes Wi-Fi credentials to a nearby gateway by UDP broadcast and waits for that gateway to
 * report back. onCreate reads the SSID and password from the launch intent and starts the handler,
 * which runs a ten-minute countdown and sends the config once per second. It also registers a
 * local broadcast receiver. The first push of device type 51 is added to the list, sending stops
 * and the count label updates. Tapping the listed gateway opens AddSmartDeviceActivity, and an
 * AddDeviceSuccessEvent from EventBus closes this screen.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.UdpSender;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.melteren.watermeter.util.GatewayWifiManager;

public class OnuGatwaySearchActivity extends BaseActivity implements GatewaySearchAdapter.ItemClickListener {
    private static final String EXTRA_SSID = "ssid";
    private static final String EXTRA_PASS = "pass";
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    GatewaySearchAdapter adapter;
    private UserInfo userInfo;

    private List<GatewayPushResult> results = new ArrayList<>();
    /**
     * Countdown length in seconds: 60 * 10 = 600, lowered by one on each message 2.
     */
    private int remainingSeconds = 60 * 10;//倒计时
    private String wifiSsid = "";
    private String wifiPassword = "";

    /**
     * Built on the main thread, so every message below runs on the UI thread. Message 1 does no
     * work, message 2 is the countdown tick and message 3 is the repeating config send. Messages 2
     * and 3 each re-post themselves one second later.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {

                    break;
                }
                case 2: {
                    remainingSeconds--;
                    // The first tick runs right away from onCreate and shows 599. At zero the
                    // value is clamped, stopSearching is called and the tick is not re-posted, so
                    // the countdown chain ends there.
                    if (remainingSeconds <= 0) {
                        remainingSeconds = 0;
                        stopSearching();
                    } else {
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    if (mTimeView != null) {
                        mTimeView.setText(remainingSeconds + "");
                    }
                    break;
                }
                case 3: {
                    sendWifiConfig();
                    // Re-posting keeps the config going out every second until stopSearching
                    // removes the pending message 3.
                    timerHandler.sendEmptyMessageDelayed(3, 1000);
                    break;
                }
            }
        }
    };

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(manager);
        adapter = new GatewaySearchAdapter(this, results);
        adapter.setItemClickListener(this);
        mRecycView.setAdapter(adapter);
    }

    private void sendWifiConfig() {
        // With no user info the uid field is sent as an empty string.
        String uid = "";
        if (userInfo != null) {
            uid += userInfo.getUserId();
        }
        // The JSON is built by hand: the SSID and password pass through escapeJson, while the uid
        // is inserted unchanged.
        String msg = "{\"ssid\":\"" + GatewayWifiManager.escapeJson(wifiSsid) + "\",\"password\":\"" + GatewayWifiManager.escapeJson(wifiPassword) + "\",\"uid\":\"" + uid + "\"}";
        UdpSender.getInstance().sendBroadcast(msg);
    }

    /**
     * Stops the UDP sender and cancels the pending resend; the countdown (message 2) keeps
     * running.
     */
    private void stopSearching() {
        UdpSender.getInstance().stop();
        if (timerHandler != null) {
            timerHandler.removeMessages(3);
        }
    }

    /**
     * Delivered on the main thread when a device has been added, so this search screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }

    private GatewayPushReceiver receiver;

    /**
     * Exceptions during registration are only printed, which leaves the screen with no receiver.
     */
    public void registerPushReceiver() {
        try {
            receiver = new GatewayPushReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_camera_device);
        unbinder = ButterKnife.bind(this);
         setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);
        wifiSsid = getIntent().getStringExtra(EXTRA_SSID);
        wifiPassword = getIntent().getStringExtra(EXTRA_PASS);

        initViews();
        // Message 1 reaches an empty case, so this send has no effect.
        timerHandler.sendEmptyMessageDelayed(1, 1000);
        // 倒计时
        timerHandler.sendEmptyMessage(2);
        // 每秒发送一次 Wi-Fi 配置
        timerHandler.sendEmptyMessageDelayed(3, 1000);
        // The first message 3 cannot run before onCreate returns, because it runs on this same
        // thread, so sendWifiConfig sees userInfo already set.
        userInfo = MyApp.getInstance().getUserInfo();
        registerPushReceiver();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already have been unregistered in onReceive after a match.
        if (receiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        if (null != timerHandler) {
            timerHandler.removeMessages(1);
            timerHandler.removeMessages(2);
        }
        // Together with the two removals above, this clears all three message kinds and stops the
        // UDP sender.
        stopSearching();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void addSelectedGateway(int position) {
        // The position has already been checked against results.size() in onItemClick.
        GatewayPushResult result = results.get(position);
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", result.getHardwareId());
        intent.putExtra("gatewayMac", result.getGatewayMac());
        // Type 51 is the same device type the receiver accepts.
        intent.putExtra("deviceType", 51);
        // The short id is passed only when it is non-empty.
        if (!TextUtils.isEmpty(result.getShortId()))
            intent.putExtra("camera_device_id", result.getShortId());
        startActivity(intent);
        finish();
    }

    public static void launch(Context context, String ssid, String pass) {
        Intent intent = new Intent(context, OnuGatwaySearchActivity.class);
        intent.putExtra(EXTRA_SSID, ssid);
        intent.putExtra(EXTRA_PASS, pass);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        if (position < results.size())
            addSelectedGateway(position);
    }

    private class GatewayPushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
                // The gateway data comes in as a Parcelable under the "object" extra.
                GatewayPushResult result = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + result.toJsonString() + ", 获取通知的类型：" + result.getDeviceType());

                // Pushes of other types are logged and ignored. Because the receiver unregisters
                // itself on the first match, at most one gateway is added to the list.
                if (51 == result.getDeviceType()) {
                    if (receiver != null)
                        LocalBroadcastManager.getInstance(OnuGatwaySearchActivity.this).unregisterReceiver(receiver);
                    results.add(result);
                    adapter.notifyDataSetChanged();
                    stopSearching();

                    // The count text fills the searchBlueLockNo format with the list size, which
                    // here is 1.
                    mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), results.size()));
                }
            }
        }
    }

}
