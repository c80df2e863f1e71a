/*
 * Runs the device search once the Wi-Fi details are entered. It first checks that the phone is on
 * the same 2.4 GHz network, then sends the SSID, BSSID and password with EsptouchTask and waits
 * for devices to report back. onCreate checks the network at once and schedules the search for
 * three seconds later through the handler, which also drives a once-a-second countdown from 600.
 * Found devices arrive either as a local broadcast with a matching device type or as a successful
 * EsptouchTask result. Both paths go through addGatewayResult, which adds each MAC once to the
 * static searchResults list shown in the list. Tapping a row opens AddSmartDeviceActivity for that
 * device and closes this screen.
 */
package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     描述：水本搜索设备界面
 * </p>
 */
public class ShuibengSearchActivity extends BaseActivity {
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_time)
    TextView mTimeView;

    /**
     * Pushes accepted by the receiver; the whole list is handed to the adapter after each one.
     */
    private List<GatewayPushResult> gatewayResults = new ArrayList<>();
    private static final String DEVICE_TYPE_EXTRA = "device_type";
    private static final String SSID_EXTRA = "ssid";
    private static final String PASSWORD_EXTRA = "password";
    /**
     * Static, so it outlives a single screen; onCreate clears it before it is given to the adapter
     * in initViews.
     */
    private static List<MultifuncationGatwayResultBean> searchResults = new ArrayList<>();
    private int deviceType = -1;
    private WifiManager wifiManager;
    private String ssid = "";
    /**
     * Raw SSID bytes taken from the connected network in checkWifiConnection; when set, they are
     * sent instead of the bytes of the ssid string.
     */
    public byte[] encodedSsid = null;
    private String password = "";
    private String bssid = "";
    /**
     * Seconds left on the countdown, decremented by handler message 2.
     */
    private int countdownSeconds = 600;
    /**
     * Static so the static addGatewayResult can refresh it; it is set in initViews and cleared in
     * onDestroy, so addGatewayResult must run while the screen is alive.
     */
    static GatewaySearchAdapter searchAdapter;

    private void initViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        searchAdapter = new GatewaySearchAdapter(this, searchResults);
        searchAdapter.setAddListener(new GatewaySearchAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(int position) {
                // The position indexes searchResults, the list the adapter was built with.
                MultifuncationGatwayResultBean result = searchResults.get(position);
                if (result != null) {
                    Intent next = new Intent(mContext, AddSmartDeviceActivity.class);
                    // The device's sid is passed both as hardwareId and as gatewayMac; the logo
                    // and name are left empty.
                    next.putExtra("hardwareId", result.getSid());
                    next.putExtra("gatewayMac", result.getSid());
                    next.putExtra("deviceType", deviceType);
                    next.putExtra("device_logo", "");
                    next.putExtra("deviceName", "");
                    startActivity(next);
                    finish();
                }
            }
        });
        mRecycView.setAdapter(searchAdapter);
    }

    private EsptouchSearchTask searchTask;
    private GatewayResultReceiver resultReceiver;

    private void startEsptouch() {
        // Arguments are packed in the order doInBackground unpacks them: SSID, BSSID, password,
        // the expected device count as text ("1"), and a one-byte flag where 1 turns on broadcast
        // sending.
        byte[] ssid = encodedSsid != null ? encodedSsid : com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(this.ssid);
        byte[] password = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(this.password);
        byte[] bssid = com.espressif.iot.esptouch.util.EspNetUtil.parseBssid2bytes(this.bssid);
        byte[] sendByte = "1".getBytes();
        byte[] sendBroadcast = {(byte) 1};

        // Only one search runs at a time: any previous task is cancelled and its EsptouchTask
        // interrupted before the new one starts.
        if (searchTask != null) {
            searchTask.cancelTask();
        }
        searchTask = new EsptouchSearchTask(this);
        searchTask.execute(ssid, bssid, password, sendByte, sendBroadcast);
    }

    /**
     * Runs in onCreate, before the delayed search, so encodedSsid and bssid are filled by the time
     * startEsptouch reads them. The screen shows a message and finishes if the phone is not on
     * Wi-Fi, is on a network other than the entered SSID, or is on 5 GHz.
     */
    private void checkWifiConnection() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (!WifiUtils.isWifiConnected(wifiManager)) {
            ToastUtils.showMessage(getString(R.string.connect_wifi_first) + ssid);
            finish();
        } else {
            //检测SSID是否和当前连接WIFI的一致
            String wifiConnectedSsid = WifiUtils.getSsid(wifiInfo);
            if (!ssid.equals(wifiConnectedSsid)) {
                ToastUtils.showMessage(getString(R.string.connect_wifi_first) + ssid);
                finish();
            } else {
                //判断wifi是否是5G
                if (WifiUtils.is5GHz(wifiInfo.getFrequency())) {
                    ToastUtils.showMessage(getString(R.string.wifi_connected_5g));
                    finish();
                } else {
                    // Keeps the connected network's SSID bytes and access point BSSID for
                    // startEsptouch.
                    encodedSsid = WifiUtils.getRawSsidBytes(wifiInfo,
                            wifiConnectedSsid.getBytes());
                    bssid = wifiInfo.getBSSID();
                }
            }
        }
    }

    private class GatewayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + gatewayPushResult.toJsonString() + ", 获取通知的类型：" + gatewayPushResult.getDeviceType());
                // Pushes for other device types are ignored. After the first match the receiver
                // unregisters itself, so later pushes are not received.
                if (deviceType == gatewayPushResult.getDeviceType()) {
                    if (resultReceiver != null) {
                        LocalBroadcastManager.getInstance(ShuibengSearchActivity.this).unregisterReceiver(resultReceiver);
                    }
                    addGatewayResult(gatewayPushResult);
                    gatewayResults.add(gatewayPushResult);
                    searchAdapter.setGatewayResults(gatewayResults);
                }
            }
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 starts the search once; message 2 is one countdown tick.
            switch (msg.what) {
                case 1:
                    startSearch();
                    break;

                case 2:
                    // 倒计时
                    countdownSeconds--;
                    // The tick reschedules itself every second until it reaches zero. Example:
                    // starting at 600, the immediate first tick shows 599, and the 600th tick,
                    // about ten minutes later, shows 0 and stops.
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    if (mTimeView != null) {
                        mTimeView.setText(countdownSeconds + "");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The receiver is registered before EsptouchTask starts, so a push sent during configuration
     * is not missed.
     */
    void startSearch() {
        registerResultReceiver();
        startEsptouch();
    }

    /**
     * 初始化网关PUSH通知接收者
     */
    public void registerResultReceiver() {
        try {
            resultReceiver = new GatewayResultReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

        // ssid and password come from ShuibenNetworkSettingActivity through start.
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_EXTRA, -1);
        ssid = getIntent().getStringExtra(SSID_EXTRA);
        password = getIntent().getStringExtra(PASSWORD_EXTRA);
        if (deviceType == -1) {
            ToastUtils.showMessage(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Clears rows left in the static list by an earlier screen before the adapter is created
        // around it.
        searchResults.clear();
        initViews();
        // The search begins after 3000 ms, while the countdown starts immediately.
        handler.sendEmptyMessageDelayed(1, 3000);
        handler.sendEmptyMessage(2);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        checkWifiConnection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed so no search starts and no countdown tick runs after the
        // screen is gone; the receiver and task are released next.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (resultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
        if (searchTask != null) {
            searchTask.cancelTask();
            searchTask = null;
        }
        searchAdapter = null;
    }

    /**
     * Turns a push into a list row keyed by its gateway MAC, adding each MAC once. Example: on an
     * empty list, MAC A is added by the first block, and the loop then finds it, so it is not
     * added twice. With [A], MAC B finds no match and is appended, giving [A, B].
     */
    private static void addGatewayResult(GatewayPushResult gatewayPushResult) {
        if (searchResults.size() == 0) {
            MultifuncationGatwayResultBean searchResult = new MultifuncationGatwayResultBean();
            searchResult.setSid(gatewayPushResult.getGatewayMac());
            searchResult.setRetCode("200");
            searchResult.setRetMsg("success");
            searchResults.add(searchResult);
        }

        boolean flag = false;
        for (MultifuncationGatwayResultBean searchResult : searchResults) {
            if (searchResult.getSid().equals(gatewayPushResult.getGatewayMac())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            MultifuncationGatwayResultBean searchResult = new MultifuncationGatwayResultBean();
            searchResult.setSid(gatewayPushResult.getGatewayMac());
            searchResult.setRetCode("200");
            searchResult.setRetMsg("success");
            searchResults.add(searchResult);
        }

        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the activity only through a WeakReference, so a running search does not keep a closed
     * screen in memory. The EsptouchTask runs in doInBackground and its results are handled in
     * onPostExecute.
     */
    private static class EsptouchSearchTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {
        private WeakReference<ShuibengSearchActivity> activityRef;

        // held while the EsptouchTask is being set up
        private final Object lock = new Object();

        EsptouchSearchTask(ShuibengSearchActivity activity) {
            this.activityRef = new WeakReference<ShuibengSearchActivity>(activity);
        }

        private AlertDialog errorDialog;
        private IEsptouchTask esptouchTask;

        /**
         * Cancels the AsyncTask, closes any error dialog it showed and interrupts the running
         * EsptouchTask.
         */
        void cancelTask() {
            this.cancel(true);
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            if (esptouchTask != null) {
                esptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Each device found during configuration is only logged; rows are added in onPostExecute
         * or by the broadcast receiver.
         */
        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            Context context = activityRef.get();
            if (context != null) {
                IEsptouchResult result = values[0];
                LogUtils.logInfo("EspTouchResult: " + result);
                String text = result.getBssid() + " is connected to the wifi";
                LogUtils.logInfo("EspTouchResult: " + text);
            }
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            ShuibengSearchActivity activity = activityRef.get();
            int deviceCount;
            synchronized (lock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // An empty count becomes -1; startEsptouch always sends "1", so one result is
                // awaited.
                if (deviceCountData.length == 0) {
                    deviceCount = -1;
                } else {
                    deviceCount = Integer.parseInt(new String(deviceCountData));
                }

                Context context = activity.getApplicationContext();

                esptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                // A first byte of 1 selects broadcast sending.
                esptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                esptouchTask.setEsptouchListener(result -> publishProgress(result));
            }
            // Blocks this background thread until EsptouchTask returns its results.
            return esptouchTask.executeForResults(deviceCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            ShuibengSearchActivity activity = activityRef.get();
            // Nothing is shown on a screen that is gone or closing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Clears the activity's reference so a later startEsptouch does not cancel a finished
            // task.
            activity.searchTask = null;
            if (result == null) {
                errorDialog = new AlertDialog.Builder(activity)
                        .setMessage(R.string.esptouch1_configure_result_failed)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                errorDialog.setCanceledOnTouchOutside(false);
                return;
            }

            // check whether the task is cancelled
            IEsptouchResult firstResult = result.get(0);
            if (firstResult.isCancelled()) {
                return;
            }
            // configuration did not succeed
            if (!firstResult.isSuc()) {
                errorDialog = new AlertDialog.Builder(activity)
                        .setMessage(R.string.esptouch1_configure_result_failed)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                errorDialog.setCanceledOnTouchOutside(false);
                return;
            }

            // A success is recorded like a push, with the device's BSSID as gateway MAC, so it
            // goes through the same duplicate check in addGatewayResult as broadcast results.
            GatewayPushResult pushResult = new GatewayPushResult();
            pushResult.setGatewayMac(firstResult.getBssid());
            addGatewayResult(pushResult);
        }
    }

    /**
     * Called by ShuibenNetworkSettingActivity; the three extras are read back in onCreate.
     */
    public static void start(Context context, int deviceType, String ssid, String password) {
        Intent next = new Intent(context, ShuibengSearchActivity.class);
        next.putExtra(DEVICE_TYPE_EXTRA, deviceType);
        next.putExtra(SSID_EXTRA, ssid);
        next.putExtra(PASSWORD_EXTRA, password);
        context.startActivity(next);
    }
}
