/*
 * Sends the home Wi-Fi name, password, registration code and platform URL to a gateway over a TCP
 * socket, then waits up to ten minutes for that gateway to join the network, and lists the
 * gateways found so the user can add one. One main-thread Handler drives the flow. onCreate sends
 * the config after 1 s, starts a per-second countdown at once, and starts polling the server for
 * join status after 15 s, repeating every 8 s. Two lists are shared: searchResults backs the list
 * rows, and pushResults holds the join details. Tapping a row looks up its push result by MAC and
 * opens the device-adding screen.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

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
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayJoinnetResultBean;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.HttpCallback;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ZYWLGatwaySearchActivity extends BaseActivity implements GatewayWifiManager.GatewayResultListener {

    private static final String DEVICE_TYPE_KEY = "device_type";
    private static final String SSID_KEY = "ssid";
    private static final String PASSWORD_KEY = "password";
    private static final String REGCODE_KEY = "regcode";
    private static final String DMP_URL_KEY = "dmpUrl";

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;

    /**
     * Join details from the status poll or the broadcast receiver; the add button matches a row
     * against these by gateway MAC, so a row without an entry here cannot be added.
     */
    private List<GatewayPushResult> pushResults = new ArrayList<>();

    GatewaySearchAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so code adds to it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<MultifuncationGatwayResultBean> searchResults = new ArrayList<>();

    private GatewayReceiver gatewayReceiver;
    private int deviceType = -1;
    private String ssid = "";
    private String password = "";
    private String regCode = "";
    private String dmpUrl = "";
    private static final int NETWORKSET = 1;
    private static final int COUNTDOWN = 2;
    private static final int POLLJOINNET = 3;
    private static final int JOINNETTIME = 10 * 60 * 1000;// 单位毫秒
    private static final int POLLJOINNETTIME = 8 * 1000;// 单位毫秒
    /**
     * Starts at 600 seconds (600000 ms / 1000) and is shown on screen as it counts down.
     */
    private int countdownSeconds = JOINNETTIME / 1000;

    /**
     * A Handler built without a Looper binds to the thread that creates it, here the activity's
     * main thread, so every case below may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NETWORKSET:
                    sendConfigToRouter();
                    break;
                case COUNTDOWN:
                    // Each tick lowers the count by one and schedules the next tick 1 s later,
                    // e.g. 600 becomes 599 on the first, immediate tick. At zero no tick is
                    // rescheduled and any queued poll is removed, which ends the join wait.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                        handler.removeMessages(POLLJOINNET);
                    } else {
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    }
                    if (mTimeView != null) {
                        mTimeView.setText("" + countdownSeconds);
                    }
                    break;
                case POLLJOINNET:
                    pollJoinNetStatus();
                    // Polling reschedules itself whatever the request returns; only a joined
                    // status, the countdown ending, or onDestroy stops it.
                    handler.sendEmptyMessageDelayed(POLLJOINNET, POLLJOINNETTIME);
                    break;
            }
        }
    };


    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        adapter = new GatewaySearchAdapter(ZYWLGatwaySearchActivity.this, searchResults);
        // Finds the push result whose gatewayMac equals the row's sid. The loop does not break, so
        // if several match, the last one wins. With no match the tap does nothing. The found
        // result's fields are passed as extras, along with the row's serial number as the camera
        // id, and this screen finishes.
        adapter.setAddListener(new GatewaySearchAdapter.OnGatewayAddListener() {
            @Override
            public void onGatewayAdd(int position) {
                MultifuncationGatwayResultBean bean = searchResults.get(position);
                GatewayPushResult result = null;
                Iterator<GatewayPushResult> iterator = pushResults.iterator();
                while (iterator.hasNext()) {
                    GatewayPushResult pushResult = iterator.next();
                    if (bean.getSid().equals(pushResult.getGatewayMac())) {
                        result = pushResult;
                    }
                }
                if (result != null) {
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", result.getHardwareId());
                    intent.putExtra("gatewayMac", result.getGatewayMac());
                    intent.putExtra("deviceType", result.getDeviceType());
                    intent.putExtra("device_logo", result.getTypeLogoURL());
                    intent.putExtra("deviceName", result.getTypeName());
                    intent.putExtra("camera_device_id", bean.getSerialNum());
                    startActivity(intent);
                    finish();
                }
            }
        });
        mRecycView.setAdapter(adapter);
    }

    /**
     * Posts the user's token, id, language and the device type being joined to the join-status
     * endpoint. This activity only holds the typed result; a retCode of "0" with joinNetStatus 1
     * means the gateway has joined.
     */
    private void pollJoinNetStatus() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguage());
        map.put("deviceType", deviceType);

        HttpUtil.postMap(UrlConfig.joinNetStatusQueryUrl, map, new HttpCallback<GatewayJoinnetResultBean>() {
            @Override
            public void onSuccess(GatewayJoinnetResultBean res) {

                if ("0".equals(res.getRetCode())) {
                    if (res.getJoinNetStatus() == 1) {
                        // Stops later polls, including the one the POLLJOINNET case queued after
                        // starting this request, so the gateway is reported once by this path.
                        handler.removeMessages(POLLJOINNET);
                        GatewayPushResult gatewayPushResult = new GatewayPushResult();
                        gatewayPushResult.setDeviceType(deviceType);
                        // When the server gives no gateway MAC, the hardware id stands in as the
                        // MAC, so the row's sid and this push result still match when the user
                        // taps add.
                        if (TextUtils.isEmpty(res.getGatewayMac())) {
                            gatewayPushResult.setGatewayMac(res.getHardwareId());
                        } else {
                            gatewayPushResult.setGatewayMac(res.getGatewayMac());
                        }
                        gatewayPushResult.setHardwareId(res.getHardwareId());
                        gatewayPushResult.setShortId(res.getShortId());
                        gatewayPushResult.setTypeLogoURL(res.getTypeLogoURL());
                        gatewayPushResult.setTypeName(res.getTypeName());
                        addGatewayResult(gatewayPushResult);
                        pushResults.add(gatewayPushResult);
                        adapter.setPushResults(pushResults);
                    }
                } else {
                    // Any other retCode shows the server's message, and polling goes on; the empty
                    // failure callbacks below also leave polling to its schedule.
                    ToastUtils.showMessage(res.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {

            }

            @Override
            public void onFailure(String e) {

            }
        });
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

        // -1 is both the default and the error marker: a missing or absent device type shows a
        // toast and closes before any message is scheduled.
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        ssid = getIntent().getStringExtra(SSID_KEY);
        password = getIntent().getStringExtra(PASSWORD_KEY);
        regCode = getIntent().getStringExtra(REGCODE_KEY);
        dmpUrl = getIntent().getStringExtra(DMP_URL_KEY);
        if (deviceType == -1) {
            ToastUtils.showToast(getString(R.string.device_type_error));
            finish();
        } else {
            initViews();
            // The config goes out after 1 s, the countdown starts at once, and the first status
            // poll waits 15 s so the gateway has time to get the credentials first.
            handler.sendEmptyMessageDelayed(NETWORKSET, 1000);
            handler.sendEmptyMessage(COUNTDOWN);
            handler.sendEmptyMessageDelayed(POLLJOINNET, 15 * 1000);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message so no handler case runs on a destroyed activity, then
        // releases the socket held by the shared GatewayWifiManager instance.
        handler.removeMessages(NETWORKSET);
        handler.removeMessages(COUNTDOWN);
        handler.removeMessages(POLLJOINNET);
        GatewayWifiManager.getInstance(mContext).releaseSocket();
    }

    /**
     * Puts the arguments under the same extra keys that onCreate reads back; deviceType must not
     * be -1 or the screen closes at once.
     */
    public static void launch(Context context,
                              int deviceType, String ssid, String password, String regCode, String dmpUrl) {
        Intent intent = new Intent(context, ZYWLGatwaySearchActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(SSID_KEY, ssid);
        intent.putExtra(PASSWORD_KEY, password);
        intent.putExtra(REGCODE_KEY, regCode);
        intent.putExtra(DMP_URL_KEY, dmpUrl);
        context.startActivity(intent);
    }


    @Override
    public void onGatewayResult(MultifuncationGatwayResultBean searchResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != searchResult && null != searchResults && null != adapter) {
                    boolean isExist = false;
                    Iterator<MultifuncationGatwayResultBean> iterator = searchResults.iterator();
                    while (iterator.hasNext()) {
                        MultifuncationGatwayResultBean resultBean = iterator.next();
                        if (resultBean.getSid().equals(searchResult.getSid())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        searchResults.add(searchResult);
                        adapter.notifyDataSetChanged();
                        mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo),
                                searchResults.size()));
                    }
                }
            }
        });

    }

    /**
     * Turns a push result into a list row keyed by its gateway MAC, with retCode "200" and
     * "success" like a search result. When the list is empty, the first block adds the row and the
     * loop then finds it, so it is not added twice. In a non-empty list without that MAC, the
     * second block adds it. Either way the adapter is refreshed even when nothing changed.
     */
    private void addGatewayResult(GatewayPushResult searchResult) {
        boolean isExist = false;

        if (searchResults.size() == 0) {
            MultifuncationGatwayResultBean multifuncationGatwayResultBean = new MultifuncationGatwayResultBean();
            multifuncationGatwayResultBean.setSid(searchResult.getGatewayMac());
            multifuncationGatwayResultBean.setSerialNum(searchResult.getShortId());
            multifuncationGatwayResultBean.setDeviceType(searchResult.getDeviceType());
            multifuncationGatwayResultBean.setRetCode("200");
            multifuncationGatwayResultBean.setRetMsg("success");
            searchResults.add(multifuncationGatwayResultBean);
        }
        Iterator<MultifuncationGatwayResultBean> iterator = searchResults.iterator();
        while (iterator.hasNext()) {
            MultifuncationGatwayResultBean resultBean = iterator.next();
            if (resultBean.getSid().equals(searchResult.getGatewayMac())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            MultifuncationGatwayResultBean multifuncationGatwayResultBean = new MultifuncationGatwayResultBean();
            multifuncationGatwayResultBean.setSid(searchResult.getGatewayMac());
            multifuncationGatwayResultBean.setSerialNum(searchResult.getShortId());
            multifuncationGatwayResultBean.setDeviceType(searchResult.getDeviceType());
            multifuncationGatwayResultBean.setRetCode("200");
            multifuncationGatwayResultBean.setRetMsg("success");
            searchResults.add(multifuncationGatwayResultBean);
        }
        adapter.notifyDataSetChanged();
    }

    void sendConfigToRouter() {
        // 路由器ip
        String routerIp = GatewayWifiManager.getInstance(mContext).getWifiBssid(this);
        LogUtils.logDebug((Object) ("路由器ip====" + routerIp));
        // Builds a JSON object by hand with pwd, regCode, ssid, a fixed type of 3 and dmpUrl; each
        // string passes through escapeJson so a quote or backslash in, say, the password stays
        // inside its value.
        String datas = "{\"pwd\": \"" + escapeJson(password) + "\",\"regCode\": \"" + escapeJson(regCode) +
                "\",\"ssid\": \"" + escapeJson(ssid) + "\",\"type\": 3,\"dmpUrl\": \"" + escapeJson(dmpUrl) + "\"}";
        LogUtils.logDebug((Object) ("datas==== ssid: " + ssid));
        // Socket I/O runs on a new thread because Android throws NetworkOnMainThreadException for
        // network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendDataToSocket(routerIp, 9876, datas);
            }
        }).start();
    }

    // Escapes quotes and backslashes so a value cannot break the JSON payload
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; if quotes were escaped first, the backslashes added for
        // them would be doubled again, turning a quote into three backslashes and a quote.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Sends one message and reads one reply on a short-lived connection. Exceptions are only
     * printed, so the caller learns nothing of success or failure beyond the log.
     */
    private void sendDataToSocket(String ip, int port, String msg) {
        Socket socket = null;
        try {
            socket = new Socket();
            // 指定客户端连接服务器的IP地址和端口
            socket.connect(new InetSocketAddress(ip, port));
            InputStream inputStream = socket.getInputStream();
            PrintWriter pw = new PrintWriter(socket.getOutputStream());
            pw.write(msg);
            pw.flush();
            // Half-closing the output tells the peer the request is complete while still letting
            // this side read its reply.
            socket.shutdownOutput();
            byte[] buffer = new byte[2048];
            // A single read of up to 2048 bytes; a longer reply or one split across packets is cut
            // to what the first read returns.
            int bytelength = inputStream.read(buffer);
            String resoponse = new String(buffer, 0, bytelength);
            socket.close();
            LogUtils.logDebug((Object) ("socket resoponse====" + resoponse));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers the exception path, since the socket is closed inside the try only after a
            // successful read.
            if (socket != null) {
                try {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers a local (in-process) receiver for the add-gateway action. Any exception is printed
     * and the screen carries on without the receiver.
     */
    public void registerAddGatewayReceiver() {

        try {
            gatewayReceiver = new GatewayReceiver();
            // Create a new filter to receive the ADD_GATEWAY_ACTION intent
            IntentFilter theFilter = new IntentFilter();
            theFilter.setPriority(1000);
            theFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            // Register the receiver
            LocalBroadcastManager.getInstance(this).registerReceiver(gatewayReceiver, theFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles join notices sent as a GatewayPushResult under the "object" extra, the same data the
     * status poll builds.
     */
    private class GatewayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult searchResult = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + searchResult.toJsonString() + ", 获取通知的类型：" + searchResult.getDeviceType());
                // Only a notice for the device type being joined counts. The first match
                // unregisters the receiver, so later notices are ignored, while notices for other
                // types leave it registered.
                if (deviceType == searchResult.getDeviceType()) {
                    if (gatewayReceiver != null) {
                        LocalBroadcastManager.getInstance(ZYWLGatwaySearchActivity.this).unregisterReceiver(ZYWLGatwaySearchActivity.this.gatewayReceiver);
                    }
                    addGatewayResult(searchResult);
                    pushResults.add(searchResult);
                    adapter.setPushResults(pushResults);
                }
            }
        }
    }

}
