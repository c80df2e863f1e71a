/*
 * Provisions a new smart device onto the network and then registers it with the server, choosing
 * the method from the numeric device type it receives. initData reads the arguments written by the
 * newInstance factories. Some types first fetch a pairing token. The others go straight to
 * beginDeviceConfig, which checks Wi-Fi where the type needs it and then calls startDeviceConfig.
 * Each method then reaches handleDeviceBean with a hardware id: Esptouch, TuyaConfig, the
 * ezvizConfig configurator, UDP discovery, gateway sub-device polling or a scanned code.
 * handleDeviceBean posts addDeviceToServer after 3 s. The countdown fields and the handlers
 * pollHandler, countdownHandler, udpSearchHandler and resultHandler are shared state, and
 * stopConfig cancels the handler messages and SDK work it knows for the current type.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.GatewaySelectAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseSimpleActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.GatewayListResult;
import com.melteren.watermeter.bean.GetSubDeviceListRequestBean;
import com.melteren.watermeter.bean.GetSubDeviceListResult;
import com.melteren.watermeter.bean.GetTYDeviceListRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceListResult;
import com.melteren.watermeter.bean.GetTYDeviceTokenRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceTokenResultBean;
import com.melteren.watermeter.bean.RequestGatewayList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.WeiyuUDPResultBean;
import com.melteren.watermeter.customView.RadarViewTwo;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.DeviceActivityStrings;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.EzvizConfigImpl;
import com.melteren.watermeter.family.device.activity.product.camera_yingshi.EzvizConfigurator;
import com.melteren.watermeter.family.device.activity.product.shuiben.WifiUtils;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.tuya.smart.config.TuyaConfig;

import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The context passed to onAttach is cast to SearchDeviceView, so the host must implement it. The
 * class also receives EzvizConfigurator.ConfigListener callbacks once startEzvizConfig registers
 * it.
 */
public class SearchDeviceFragment extends BaseSimpleActivity implements EzvizConfigurator.ConfigListener {
    /**
     * Bound to local port 50500 by the UDP discovery thread. stopConfig closes and nulls it for
     * type 2000, and closing it also ends a blocked receive.
     */
    private DatagramSocket udpSocket;

    /**
     * Receives onSearchFailed and onDeviceFound. It is set from the context in onAttach and nulled
     * in onDetach.
     */
    SearchDeviceView searchView;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    /**
     * Bundle keys written by the factory methods and read back in initData. A key that a factory
     * does not write is read as null, which replaces the "" field default.
     */
    private static final String KEY_SSID = "ssid";
    private static final String KEY_PASS = "pass";
    private static final String KEY_DEVICE_TYPE = "device_type";
    private static final String KEY_DEVICE_SN = "device_sn";
    private static final String KEY_SERIAL_NUMBER = "serial_number";
    private static final String KEY_CAPTCHA = "captcha";
    private static final String KEY_SCAN_RESULT = "scan_result";
    private EzvizConfigImpl ezvizConfig;
    private WifiManager wifiManager;

    /**
     * Token from the pairing-token response, sent back with every queryTuyaDeviceList call.
     */
    private String tuyaToken;
    private String ssid = "";
    private String wifiPassword = "";
    private String deviceSn = "";
    private String serialNumber = "";
    private String captcha = "";
    private String scanResult = "";
    private DeviceType selectedDeviceType;
    @BindView(R.id.radarview)
    RadarViewTwo radarview;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * Pairing token given to TuyaConfig.startConfig. requestTuyaDeviceToken only continues to
     * beginDeviceConfig when it is non-empty.
     */
    private String sdkToken;
    /**
     * Seconds left for each polling phase: Tuya cloud polling, gateway sub-device polling and the
     * on-screen count for the ezvizConfig flow. Each starts at 100 and is never reset, so a second
     * run in the same instance starts from what is left.
     */
    private int searchCountdown = 100;
    private int gatewayCountdown = 100;
    private int resultCountdown = 100;
    private GatewayWifiManager gatewayWifiManager;
    /**
     * Stays 0 until a gateway is chosen. The popup dismiss check treats any value <= 0 as no
     * choice made.
     */
    private long gatewayDeviceId;
    private String gatewayMac;
    private EsptouchTask esptouchTask;
    /**
     * Ticks once a second on message 1, started by startDeviceConfig for the TuyaConfig types. It
     * stops when queryTuyaDeviceList finds a device or stopConfig removes message 1.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (searchCountdown > 0) {
                    //5秒查询一次
                    if (searchCountdown % 5 == 0) {
                        queryTuyaDeviceList();
                    }
                    pollHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    ToastUtils.showToast(getString(R.string.network_set_failed));
                    if (searchView != null) {
                        searchView.onSearchFailed();
                    }
                    stopConfig();
                }
                // The label shows the value before the decrement, so the last value shown is "0".
                tv_progress.setText("" + searchCountdown);
                searchCountdown--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Raw SSID bytes captured by checkWifiConnection. When it is still null, startEsptouch encodes
     * the ssid string with the library's ByteUtil instead.
     */
    public byte[] encodedSsid = null;
    private String bssid="";
    /**
     * Builds the five byte arrays in the positional order EsptouchTask.doInBackground reads them:
     * ssid, bssid, password, device count, broadcast flag.
     */
    private void startEsptouch() {

        byte[] ssidBytes = encodedSsid;
        if (null == ssidBytes) {
            ssidBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(ssid);
        }
        byte[] pwdBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(wifiPassword);
        // bssid comes from checkWifiConnection, so for type 1300 that check must run first.
        // beginDeviceConfig guarantees this.
        byte[] bssidBytes = com.espressif.iot.esptouch.util.EspNetUtil.parseBssid2bytes(bssid);
        // "1" is parsed back to a result count of 1, and the {1} flag becomes
        // setPackageBroadcast(true).
        byte[] deviceCountBytes = "1".getBytes();
        byte[] broadcastBytes = {1};
        // A running task is cancelled first so two Esptouch broadcasts never run at once.
        // cancelTask also calls stopConfig.
        if(esptouchTask!=null){
            esptouchTask.cancelTask();
        }
        esptouchTask = new EsptouchTask(this);
        esptouchTask
                .execute(ssidBytes, bssidBytes, pwdBytes, deviceCountBytes,
                        broadcastBytes);
    }

    /**
     * Guards the UDP receive loop. stopConfig sets it false, and nothing sets it back to true.
     */
    private boolean listening = true;
    /**
     * Delays discovery: scheduleUdpSearch posts message 1 here after 5 s, and stopConfig removes
     * it if the search has not started yet.
     */
    Handler udpSearchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            searchUdpDevices();
        }
    };

    /**
     * Runs discovery on a new thread because socket send and receive block. It broadcasts one
     * probe and then loops on receive until listening is false or the socket throws.
     */
    private void searchUdpDevices() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String discoverStr = "seekdevice\r\n";
                    byte data[] = discoverStr.getBytes();
                    // The same port is used locally and as the destination, so replies sent back
                    // to port 50500 are received here. A bind failure skips to the outer catch and
                    // only logs.
                    udpSocket = new DatagramSocket(50500);

                    // The host comes from the system property watermeter.deviceHost. When that is
                    // unset it is the limited broadcast address, which reaches the local subnet.
                    InetAddress receiverInetAddress = InetAddress.getByName(System.getProperty("watermeter.deviceHost", "255.255.255.255"));
                    DatagramPacket packet = new DatagramPacket(data,
                            data.length, receiverInetAddress, 50500);
                    if (udpSocket != null) {
                        udpSocket.send(packet);
                        LogUtils.logDebug("发送成功");
                        while (listening) {

                            byte[] buf = new byte[1024];
                            DatagramPacket dp = new DatagramPacket(buf, buf.length);
                            if (udpSocket != null) {
                                udpSocket.receive(dp);
                            }
                            // Only dp.getLength() bytes are decoded. Payloads longer than the
                            // 1024-byte buffer are truncated and are then likely to fail JSON
                            // parsing.
                            String jsonStr = new String(buf, 0, dp.getLength());
                            LogUtils.logDebug(" " + "接收到的设备汇报数据：" + jsonStr);
                            try {
                                // Non-JSON replies, and any echo of the plain-text probe, are
                                // skipped here.
                                if (jsonStr.startsWith("{")) {
                                    WeiyuUDPResultBean bean = new Gson().fromJson(jsonStr, WeiyuUDPResultBean.class);
                                    // Rechecking listening drops replies that arrive after
                                    // stopConfig, so only the first device with a non-empty id is
                                    // handled.
                                    if (bean != null && !TextUtils.isEmpty(bean.getId()) && listening) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // stopConfig runs before handling: it sets listening
                                                // false and closes the socket, which ends the
                                                // receive loop on the worker thread.
                                                stopConfig();
                                                GetTYDeviceListResult.DeviceListBean bean1 = new GetTYDeviceListResult.DeviceListBean();
                                                bean1.setDevice_id(bean.getId());
                                                handleDeviceBean(bean1);

                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logInfo("run: 发送命令失败" + e.getMessage());
                }

            }
        }).start();
    }


    /**
     * Same 1 s ticker as pollHandler, but for gateway sub-devices. handleGatewayList starts it
     * once a gateway id and MAC are known, and it queries every 5 s over 100 s.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (gatewayCountdown > 0) {
                    //5秒查询一次
                    if (gatewayCountdown % 5 == 0) {
                        queryGatewaySubDevices();
                    }
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    ToastUtils.showToast(getString(R.string.network_set_failed));
                    if (searchView != null) {
                        searchView.onSearchFailed();
                    }
                    stopConfig();
                }
                tv_progress.setText("" + gatewayCountdown);
                gatewayCountdown--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Message 1 rechecks pollDeviceReady, message 2 retries handleDeviceBean with the bean in
     * msg.obj, and message 3 drives the ezvizConfig countdown label.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The getView() checks skip the work once the view is destroyed, which ends
                    // the retry chains built on messages 1 and 2.
                    if (getView() != null) {
                        pollDeviceReady();
                    }
                    break;
                case 2:
                    try {
                        GetTYDeviceListResult.DeviceListBean obj = (GetTYDeviceListResult.DeviceListBean) msg.obj;
                        if (getView() != null) {
                            handleDeviceBean(obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Decrements before displaying: starting at 100, the label reads 99, 98, and
                    // so on. The message stops rescheduling when it reaches 0, with "0" left
                    // shown.
                    resultCountdown--;
                    tv_progress.setText("" + resultCountdown);
                    if (resultCountdown > 0) {
                        resultHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A ClassCastException here means the host does not implement SearchDeviceView.
        searchView = (SearchDeviceView) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_device;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown stops the radar animation and then stopConfig, so SDK work and pending handler
        // messages do not outlive the view.
        if (radarview != null) {
            radarview.stopScan();
        }
        stopConfig();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchView = null;
    }

    /**
     * Starts the per-type provisioning. Type codes not listed here, including 1253, do nothing.
     * initData handles 1253 separately.
     */
    private void startDeviceConfig() {
        int deviceType = selectedDeviceType.getDeviceType();
        switch (deviceType) {
            case 1250:
            case 1251:
                startEzvizConfig();
                break;
            case 1350:
            case 1351:
            case 1352:
            case 1353:
            case 1379:
            case 1389:
                // Needs sdkToken, which is why initData routes these types through
                // requestTuyaDeviceToken before reaching here.
                TuyaConfig.getEZInstance().startConfig(ssid, wifiPassword, sdkToken);
                pollHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 1300:
                //开始esptouch配网
                startEsptouch();
                break;
            case 1360:
                //有线连接
                TuyaConfig.getWiredConfigInstance().startConfig(getActivity(), sdkToken);
                pollHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 2000:
                //UDP设备
                scheduleUdpSearch();
                break;
            case 2002:
                String productId = "WeiYu.AirSwitch";
                // The string is sent as the access-protocol filter of the gateway list request.
                // The flow continues in handleGatewayList.
                requestGatewayList(productId);
                break;
            case 2003:
                // The third space-separated token is used as the hardware id. For example, "a b
                // XYZ" gives "XYZ", while a code with fewer than three tokens reports failure.
                // scanResult is only written by newInstanceForScanResult.
                String[] scanParts = scanResult.split(" ");
                String serial = scanParts.length > 2 ? scanParts[2] : "";
                if (!TextUtils.isEmpty(serial)) {
                    GetTYDeviceListResult.DeviceListBean listBean = new GetTYDeviceListResult.DeviceListBean();
                    listBean.setDevice_id(serial);
                    handleDeviceBean(listBean);
                } else {
                    searchView.onSearchFailed();
                }
                break;
        }


    }

    /**
     * Discovery starts 5 s later on udpSearchHandler. stopConfig removes the message if it is
     * still pending.
     */
    private void scheduleUdpSearch() {
        udpSearchHandler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * Stops the SDK or socket for the current type, then removes message 1 from the three polling
     * handlers whatever the type. resultHandler is only cleared in the 1250/1251 branch and by
     * releaseEzvizConfig.
     */
    private void stopConfig() {
        int deviceType = selectedDeviceType.getDeviceType();
        switch (deviceType) {
            case 1250:
            case 1251:
                releaseEzvizConfig();
                if (resultHandler != null) {
                    resultHandler.removeMessages(1);
                    resultHandler.removeMessages(2);
                }
                break;
            case 1350:
            case 1351:
            case 1352:
            case 1353:
            case 1379:
            case 1389:
                TuyaConfig.getEZInstance().stopConfig();
                break;
            // Nothing is stopped here for 1300. A running Esptouch task is cancelled through
            // EsptouchTask.cancelTask instead.
            case 1300:
                break;
            case 1360:
                TuyaConfig.getWiredConfigInstance().stopConfig();
                break;
            case 2000:
                //UDP设备
                listening = false;
                if (udpSocket != null) {
                    udpSocket.close();
                    udpSocket = null;
                }
                break;


        }
        // The null checks are defensive, since all three handlers are assigned when the object is
        // constructed.
        if (pollHandler != null) {
            pollHandler.removeMessages(1);
        }
        if (udpSearchHandler != null) {
            udpSearchHandler.removeMessages(1);
        }
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
    }

    /**
     * Returns false and shows a warning when Wi-Fi is off, when the phone is on a different
     * network than the configured ssid, or when the network is 5 GHz. On success it stores the raw
     * SSID bytes and BSSID that startEsptouch sends.
     */
    private boolean checkWifiConnection() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        boolean wifiConnected = WifiUtils.isWifiConnected(wifiManager);
        if (!wifiConnected) {
            ToastUtils.showWarning(getString(R.string.connect_wifi_first));
            return false;
        }
        String configSsid = WifiUtils.getSsid(wifiInfo);
        // The comparison is exact and case-sensitive against the ssid argument. A null ssid
        // argument would throw here.
        if (!ssid.equals(configSsid)) {
            ToastUtils.showWarning(getString(R.string.connect_wifi_first) + ssid);
            return false;
        }
        boolean is5gWifi = WifiUtils.is5GHzFrequency(wifiInfo.getFrequency());
        if (is5gWifi) {
            ToastUtils.showWarning(getString(R.string.wifi_connected_5g));
            return false;
        }
        // configSsid's bytes are passed to WifiUtils.getRawSsidBytes together with the WifiInfo,
        // and the result is later preferred over re-encoding ssid in startEsptouch.
        encodedSsid = WifiUtils.getRawSsidBytes(wifiInfo, configSsid.getBytes());
        bssid = wifiInfo.getBSSID();
        return true;
    }

    /**
     * Types 1360, 2000, 2002 and 2003 skip the Wi-Fi check because they do not send Wi-Fi
     * credentials from here. All other types must pass checkWifiConnection first.
     */
    private void beginDeviceConfig() {
        int deviceType = selectedDeviceType.getDeviceType();
        if (deviceType != 1360 && deviceType != 2000 && deviceType != 2002&&deviceType != 2003) {
            if (checkWifiConnection()) {
                startDeviceConfig();
            } else {
                // A failed check closes the whole host activity, not just this view, after the
                // warning toast.
                getActivity().finish();
            }
        } else {
            startDeviceConfig();
        }
    }

    /**
     * Called by the ezvizConfig configurator. A worker thread reconnects the phone to the home
     * Wi-Fi with gatewayWifiManager, then starts pollDeviceReady, which checks connectivity before
     * registering the device.
     */
    @Override
    public void onConnectedToWifi() {
        LogUtils.logDebug("onConnectedToWifi======================");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (gatewayWifiManager != null) {
                    gatewayWifiManager.connectWifi(ssid, wifiPassword);
                }
                pollDeviceReady();
            }
        }).start();

    }

    @Override
    public void onConnectedToPlatform() {
        LogUtils.logDebug("onConnectedToPlatform======================");
    }

    /**
     * Order matters: the radar and step views must already be bound, the arguments must be read
     * before selectedDeviceType is used, and initConfigurator must run before any branch reaches
     * startEzvizConfig or onConnectedToWifi.
     */
    @Override
    protected void initData() {
        super.initData();
        radarview.startScan();
        setStepIndicator(1);
        // getString returns null for keys the chosen factory did not write, so for example the
        // three-argument factory leaves deviceSn, serialNumber, captcha and scanResult null.
        ssid = getArguments().getString(KEY_SSID);
        wifiPassword = getArguments().getString(KEY_PASS);
        selectedDeviceType = (DeviceType) getArguments().getSerializable(KEY_DEVICE_TYPE);
        deviceSn = getArguments().getString(KEY_DEVICE_SN);
        serialNumber = getArguments().getString(KEY_SERIAL_NUMBER);
        captcha = getArguments().getString(KEY_CAPTCHA);
        scanResult = getArguments().getString(KEY_SCAN_RESULT);
        wifiManager = (WifiManager) this.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        initConfigurator();
        int deviceType = selectedDeviceType.getDeviceType();
        switch (deviceType) {
            case 1250:
            case 1251:
                beginDeviceConfig();
                break;
            case 1350:
            case 1351:
            case 1352:
            case 1353:
                // These types need sdkToken, so the token request runs first and its success
                // handler calls beginDeviceConfig.
                requestTuyaDeviceToken();
                break;
            case 1300:
                //开始esptouch配网
                beginDeviceConfig();
                break;
            case 1360:
                //有线连接
                requestTuyaDeviceToken();
                break;
            case 1253:
                // 1253 skips provisioning and registers using serialNumber and captcha once
                // pollDeviceReady sees the network.
                pollDeviceReady();
                break;

            case 1379:
            case 1389:
                requestTuyaDeviceToken();
                break;
            case 2000:
                beginDeviceConfig();
                break;
            case 2002:
                beginDeviceConfig();
                break;
            case 2003:
                beginDeviceConfig();
                break;
        }


    }

    // -------------------------------Esptouch-------------------------------

    private class EsptouchTask extends
            AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {

        /**
         * The task holds its owner weakly. The lifecycle callbacks dereference fragmentRef.get()
         * without a null check.
         */
        private WeakReference<SearchDeviceFragment> fragmentRef;
        private com.espressif.iot.esptouch.IEsptouchTask esptouch;

        /**
         * Guards building and configuring the library task object in doInBackground.
         */
        private final Object lock = new Object();

        EsptouchTask(SearchDeviceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * cancel(true) interrupts the AsyncTask thread, esptouch.interrupt() stops the library
         * broadcast, and stopConfig clears the handler messages.
         */
        void cancelTask() {
            cancel(true);
            if (esptouch != null) {
                esptouch.interrupt();
            }
            stopConfig();
        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Called on the UI thread for each device the library reports during the run. It only logs
         * the device's BSSID, and it returns early once the owner has no activity.
         */
        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            SearchDeviceFragment fragment = fragmentRef.get();
            if (fragment.getActivity() == null) {
                return;
            }

            IEsptouchResult result = values[0];
            LogUtils.logInfo("EspTouchResult: " + result);
            String text = result.getBssid() + " is connected to the wifi";
            LogUtils.logInfo("EspTouchResult: " + text);

        }

        /**
         * Runs on a background thread and returns whatever executeForResults yields. onPostExecute
         * turns that into success or failure.
         */
        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            SearchDeviceFragment fragment = fragmentRef.get();

            int taskResultCount = -1;
            synchronized (lock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // With the "1" sent by startEsptouch, taskResultCount is 1. An empty array gives
                // -1.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = fragment.getActivity().getApplicationContext();
                esptouch = new com.espressif.iot.esptouch.EsptouchTask(apSsid, apBssid, apPassword, context);
                esptouch.setPackageBroadcast(broadcastData[0] == 1);
                // publishProgress hands each library result to onProgressUpdate on the UI thread.
                esptouch.setEsptouchListener(result -> publishProgress(result));
            }
            // This call blocks until the requested number of results arrives or the library gives
            // up.
            return esptouch.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            SearchDeviceFragment fragment = fragmentRef.get();
            // Clearing the reference stops a later startEsptouch from calling cancelTask on a
            // finished task.
            fragment.esptouchTask = null;

            // A null list counts as failure: toast, stop, and leave the screen via onBackPressed.
            if (result == null) {
                ToastUtils.showToast(getString(R.string.esptouch1_configure_result_failed));
                stopConfig();
                getActivity().onBackPressed();
                return;
            }
            String mDuduSn = null;
            try {
                for (IEsptouchResult item : result) {
                    if (item != null) {
                        LogUtils.logDebug("item.getBssid()====="+item.getBssid()+","+"mDuduSn-------"+deviceSn);
                    }
                    // A device counts as found only when item.getBssid() equals deviceSn ignoring case.
                    // deviceSn is only set by the four-argument newInstance. With any other
                    // factory it is null, equalsIgnoreCase(null) is false, and the result is
                    // always failure.
                    if (item != null && item.getBssid() != null && item.getBssid().equalsIgnoreCase(deviceSn)) {
                        mDuduSn = deviceSn;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a BSSID match with deviceSn counts as success. That deviceSn is then sent to
            // handleDeviceBean as the hardware id.
            if (mDuduSn != null) {
                GetTYDeviceListResult.DeviceListBean bean = new GetTYDeviceListResult.DeviceListBean();
                bean.setDevice_id(mDuduSn);
                handleDeviceBean(bean);
            } else {
                try {
                    ToastUtils.showToast(getString(R.string.esptouch1_configure_result_failed));
                    stopConfig();
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Creates the ezvizConfig configurator and fetches the GatewayWifiManager instance using the
     * application context.
     */
    private void initConfigurator() {
        ezvizConfig = new EzvizConfigImpl();
        gatewayWifiManager = GatewayWifiManager.getInstance(getActivity().getApplicationContext());
    }

    /**
     * Configuration is passed by writing extras onto the host activity's own intent, so those
     * extras remain on it afterwards.
     */
    private void startEzvizConfig() {
        if (ezvizConfig != null) {
            ezvizConfig.setConfigListener(this);
            Intent intent = getActivity().getIntent();
            intent.putExtra("wifi_ssid", ssid);
            intent.putExtra("wifi_password", wifiPassword);
            intent.putExtra("SerialNo", serialNumber);
            intent.putExtra("very_code", captcha);
            // Hotspot credentials are the fixed prefix joined to the serial number and captcha.
            // For example, serial "ABC" and captcha "XYZ" give hotspot SSID "EZVIZ_ABC" and
            // password "EZVIZ_XYZ".
            intent.putExtra("device_hotspot_ssid", "EZVIZ_" + serialNumber);
            intent.putExtra("device_hotspot_password", "EZVIZ_" + captcha);
            intent.putExtra("USE_MANUAL_AP_CONFIG", false);
            ezvizConfig.startConfig(getActivity().getApplication(), intent);
            // Starts the resultHandler message 3 countdown, which only updates the label. Failure
            // comes from onConfigError or onConfigTimeout.
            resultHandler.sendEmptyMessage(3);
        }
    }


    /**
     * Runs the connectivity check off the UI thread, because DateUtil.isNetworkAvailable is called
     * from this background thread. On success it registers a bean built from serialNumber and
     * captcha on the UI thread.
     */
    private void pollDeviceReady() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean timeSynced = DateUtil.isNetworkAvailable();
                    if (timeSynced) {
                        // isAdded() stops the call from reaching getActivity() after detachment,
                        // when it would return null.
                        if (isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GetTYDeviceListResult.DeviceListBean deviceListBean = new GetTYDeviceListResult.DeviceListBean();
                                    deviceListBean.setDevice_id(serialNumber);
                                    deviceListBean.setCaptcha(captcha);
                                    handleDeviceBean(deviceListBean);
                                }
                            });
                        }
                    } else {
                        // When the time check fails, the check is retried every 3 s through
                        // resultHandler message 1, which calls this method again. It keeps going
                        // until the check passes, the message is removed or the view is destroyed. stopConfig removes it
                        // only for types 1250 and 1251.
                        resultHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

    /**
     * Fetches the sdkToken and tuyaToken used by the TuyaConfig paths. Every failure path toasts
     * and leaves the screen with onBackPressed, so provisioning never starts without a token.
     */
    private void requestTuyaDeviceToken() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceTokenRequestBean requestBean = new GetTYDeviceTokenRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaUserId(userInfo.getTuyaUserId());
        requestBean.setHomeId(String.valueOf(userInfo.getHomeId()));
        requestBean.setLatitude("");
        requestBean.setLongitude("");
        // Pairing type "EZ" is sent for every caller, including the wired type 1360.
        requestBean.setParingType("EZ");
        HttpUtil.postJsonTyped(UrlConfig.getDeviceTokenUrl, requestBean.toJsonString(), GetTYDeviceTokenResultBean.class, new Callback2<GetTYDeviceTokenResultBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.get_token_failed));
                getActivity().onBackPressed();
            }

            @Override
            public void onSuccess(GetTYDeviceTokenResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    sdkToken = result.getSdkToken();
                    tuyaToken = result.getToken();
                    if (TextUtils.isEmpty(sdkToken)) {
                        ToastUtils.showToast(getString(R.string.get_token_failed));
                        getActivity().onBackPressed();
                    } else {
                        // beginDeviceConfig passes the Wi-Fi check for these types, except 1360,
                        // before TuyaConfig starts.
                        beginDeviceConfig();
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                    getActivity().onBackPressed();
                }

            }

            // onResponse is handled here as a failure, just like onFailure.
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.get_token_failed));
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Polled every 5 s by countdownHandler. Failures only toast, and the countdown keeps running
     * until it succeeds or reaches 0.
     */
    private void queryGatewaySubDevices() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetSubDeviceListRequestBean requestBean = new GetSubDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // gatewayDeviceId and gatewayMac are set by handleGatewayList before the first poll.
        requestBean.setDeviceId(gatewayDeviceId);
        requestBean.setHomeId(String.valueOf(userInfo.getHomeId()));

        HttpUtil.postJsonTyped(UrlConfig.getSubDeviceListUrl, requestBean.toJsonString(), GetSubDeviceListResult.class, new Callback2<GetSubDeviceListResult>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }

            @Override
            public void onSuccess(GetSubDeviceListResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (result != null) {
                        List<GetSubDeviceListResult.SubDeviceList> resultList = result.getSubDeviceList();
                        // Any non-empty list counts as found, and only the first sub-device is
                        // used. Its hardware id and short id plus the gateway MAC go into the
                        // bean.
                        if (resultList != null && resultList.size() > 0) {
                            // Stops the ticker before registering so the device is not added
                            // twice.
                            countdownHandler.removeMessages(1);
                            GetTYDeviceListResult.DeviceListBean deviceListBean = new GetTYDeviceListResult.DeviceListBean();
                            deviceListBean.setDevice_id(resultList.get(0).getHardwareId());
                            deviceListBean.setGatewayMac(gatewayMac);
                            deviceListBean.setShortId(resultList.get(0).getShortId());
                            handleDeviceBean(deviceListBean);
                        }
                    }

                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }
        });
    }

    /**
     * Polled every 5 s by pollHandler. The first device in the returned list is taken as the new
     * device.
     */
    private void queryTuyaDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceListRequestBean requestBean = new GetTYDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaToken(tuyaToken);
        HttpUtil.postJsonTyped(UrlConfig.getTuyaDeviceListUrl, requestBean.toJsonString(), GetTYDeviceListResult.class, new Callback2<GetTYDeviceListResult>() {
            @Override
            public void onFailure(String message) {
                try {
                    ToastUtils.showToast(getString(R.string.get_device_list_failed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(GetTYDeviceListResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (result != null) {
                        List<GetTYDeviceListResult.DeviceListBean> resultList = result.getDeviceList();
                        if (resultList != null && resultList.size() > 0) {
                            // Removing message 1 ends the countdown, so handleDeviceBean runs once
                            // for this search.
                            pollHandler.removeMessages(1);
                            handleDeviceBean(resultList.get(0));
                        }
                    }

                } else {
                    try {
                        ToastUtils.showToast(result.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    ToastUtils.showToast(getString(R.string.get_device_list_failed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Detaches the listener before stopping so no further ezvizConfig callbacks reach this object,
     * then stops the countdown label.
     */
    private void releaseEzvizConfig() {
        if (ezvizConfig != null) {
            ezvizConfig.setConfigListener(null);
            ezvizConfig.stop();
        }
        resultHandler.removeMessages(3);
    }

    @Override
    public void onConfigInfo(int status) {
        LogUtils.logDebug("onConfigInfo======================" + status);
    }

    /**
     * Reports failure and freezes the countdown label. It does not call stopConfig itself; that
     * runs later when the view is destroyed.
     */
    @Override
    public void onConfigError(int errorCode, String message) {
        LogUtils.logDebug("onConfigError======================" + message);
        if (searchView != null) {
            searchView.onSearchFailed();
        }
        resultHandler.removeMessages(3);
    }

    /**
     * Same as onConfigError but with a timeout toast first.
     */
    @Override
    public void onConfigTimeout() {
        ToastUtils.showToast(getString(R.string.network_config_timeout));
        if (searchView != null) {
            searchView.onSearchFailed();
        }
        resultHandler.removeMessages(3);
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Marks progress: step 1 is searching, step 2 is a device id found, step 3 is registered.
     * Circles up to the step are filled and connecting lines are highlighted; other values change
     * nothing.
     */
    private void setStepIndicator(int step) {
        switch (step) {
            case 1:
                iv_one.setBackgroundResource(R.drawable.circle_network_step_full_two);
                iv_two.setBackgroundResource(R.drawable.circle_network_step_stoke_two);
                iv_three.setBackgroundResource(R.drawable.circle_network_step_stoke_two);
                line1.setBackgroundColor(getResources().getColor(R.color.line_color));
                line2.setBackgroundColor(getResources().getColor(R.color.line_color));
                break;
            case 2:
                iv_one.setBackgroundResource(R.drawable.circle_network_step_full_two);
                iv_two.setBackgroundResource(R.drawable.circle_network_step_full_two);
                iv_three.setBackgroundResource(R.drawable.circle_network_step_stoke_two);
                line1.setBackgroundColor(getResources().getColor(R.color.line_color_sel));
                line2.setBackgroundColor(getResources().getColor(R.color.line_color));
                break;
            case 3:
                iv_one.setBackgroundResource(R.drawable.circle_network_step_full_two);
                iv_two.setBackgroundResource(R.drawable.circle_network_step_full_two);
                iv_three.setBackgroundResource(R.drawable.circle_network_step_full_two);
                line1.setBackgroundColor(getResources().getColor(R.color.line_color_sel));
                line2.setBackgroundColor(getResources().getColor(R.color.line_color_sel));
                break;

        }


    }


    //通过WiFi和序列号配网
    public static SearchDeviceFragment newInstance(String ssid, String pass, DeviceType deviceType, String sn) {
        // The only factory that writes the device sn that Esptouch results are matched against.
        // serialNumber, captcha and scanResult stay absent.
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SSID, ssid);
        args.putString(KEY_PASS, pass);
        args.putSerializable(KEY_DEVICE_TYPE, deviceType);
        args.putString(KEY_DEVICE_SN, sn);
        fragment.setArguments(args);
        return fragment;
    }

    //通过WiFi和SerialNumber，验证码配网
    public static SearchDeviceFragment newInstance(String ssid, String pass, DeviceType deviceType, String serialNumber, String captcha) {
        // Supplies serialNumber and captcha, which startEzvizConfig puts into the intent and
        // pollDeviceReady sends as hardware id and validate code.
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SSID, ssid);
        args.putString(KEY_PASS, pass);
        args.putSerializable(KEY_DEVICE_TYPE, deviceType);
        args.putString(KEY_SERIAL_NUMBER, serialNumber);
        args.putString(KEY_CAPTCHA, captcha);
        fragment.setArguments(args);
        return fragment;
    }

    //通过wifi和devtype
    public static SearchDeviceFragment newInstance(String ssid, String pass, DeviceType deviceType) {
        // Only Wi-Fi credentials and type. It suits paths that get the id from the network, such
        // as the TuyaConfig, UDP and gateway paths.
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SSID, ssid);
        args.putString(KEY_PASS, pass);
        args.putSerializable(KEY_DEVICE_TYPE, deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    //通过扫描结果配网
    public static SearchDeviceFragment newInstanceForScanResult(String ssid, String pass,
                                                   DeviceType deviceType, String scanResult) {
        // Writes the scan result parsed by the 2003 branch of startDeviceConfig.
        SearchDeviceFragment fragment = new SearchDeviceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SSID, ssid);
        args.putString(KEY_PASS, pass);
        args.putSerializable(KEY_DEVICE_TYPE, deviceType);
        args.putString(KEY_SCAN_RESULT, scanResult);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Common end point of every path: a null bean reports failure, otherwise the step indicator
     * advances and registration starts 3 s later on pollHandler.
     */
    private void handleDeviceBean(GetTYDeviceListResult.DeviceListBean bean) {
        if (bean != null) {
            setStepIndicator(2);
            // This is posted as a Runnable, not as message 1. pollHandler.removeMessages(1) in
            // stopConfig does not cancel it, so the add is skipped if the view is gone when it runs.
            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        addDeviceToServer(bean);
                    }
                }
            }, 3000);
        } else {
            if (searchView != null) {
                searchView.onSearchFailed();
            }
        }
    }

    /**
     * Registers one device under the user's home with roomId 0. Optional fields are only set when
     * non-empty, so blank gateway MAC, captcha or short id are left out of the request.
     */
    private void addDeviceToServer(GetTYDeviceListResult.DeviceListBean bean) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddSmartDeviceRequest requestBean = new AddSmartDeviceRequest();
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setToken(userInfo.getToken());
        requestBean.setHomeId(userInfo.getHomeId());
        requestBean.setRoomId(0L);
        List<AddSmartDeviceRequest.DeviceList> deviceList = new ArrayList<>();
        AddSmartDeviceRequest.DeviceList deviceListRequest = new AddSmartDeviceRequest.DeviceList();
        deviceListRequest.setDeviceType(selectedDeviceType.getDeviceType());
        deviceListRequest.setDeviceName(selectedDeviceType.getTypeName());
        deviceListRequest.setDeviceLogoURL(selectedDeviceType.getTypeLogoURL());
        deviceListRequest.setHardwareId(bean.getDevice_id());
        if (!TextUtils.isEmpty(bean.getGatewayMac())) {
            deviceListRequest.setGatewayMac(bean.getGatewayMac());
        }
        // The model comes from the static DeviceActivityStrings.emptyText, shared with other
        // screens. It is reset to "" after a successful add so it is not reused for the next
        // device.
        if (!TextUtils.isEmpty(DeviceActivityStrings.emptyText)) {
            deviceListRequest.setModel(DeviceActivityStrings.emptyText);
        }
        if (!TextUtils.isEmpty(bean.getCaptcha())) {
            deviceListRequest.setValidateCode(bean.getCaptcha());
        }
        if (!TextUtils.isEmpty(bean.getShortId())) {
            deviceListRequest.setShortId(bean.getShortId());
        }

        deviceList.add(deviceListRequest);
        requestBean.setDeviceList(deviceList);
        HttpUtil.postJsonTyped(UrlConfig.addSmartDeviceUrl, requestBean.toJsonString(), AddSmartDeviceResult.class, new Callback2<AddSmartDeviceResult>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.device_add_failed));
                if (searchView != null) {
                    searchView.onSearchFailed();
                }
            }

            @Override
            public void onSuccess(AddSmartDeviceResult result) {
                if ("0".equals(result.getRetCode())) {
                    // Success notifies listeners twice: UpdateEvent(707) and AddDeviceSuccessEvent
                    // on the default EventBus. The reactNativePackage comm module is also notified
                    // when it exists.
                    EventBus.getDefault().post(new UpdateEvent(707));
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.updateDeviceEvent();
                    }
                    EventBus.getDefault().post(new AddDeviceSuccessEvent());
                    DeviceActivityStrings.emptyText = "";
                    setStepIndicator(3);
                    // After 2 s at step 3 the host gets the first device returned by the server.
                    // This assumes a success response carries a non-empty device list.
                    pollHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (searchView != null) {
                                searchView.onDeviceFound(result.getDeviceList().get(0), selectedDeviceType);
                            }
                        }
                    }, 2000);
                } else {
                    // For retCode "20007" the same bean goes back through resultHandler message 2
                    // after 3 s, and handleDeviceBean waits another 3 s. This gives a retry about
                    // every 6 s plus request time until a different code comes back or the view is
                    // gone.
                    if ("20007".equals(result.getRetCode())) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = bean;
                        resultHandler.sendMessageDelayed(message, 3000);

                    } else {
                        ToastUtils.showToast(result.getRetMsg());
                        if (searchView != null) {
                            searchView.onSearchFailed();
                        }
                    }

                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.device_add_failed));
                if (searchView != null) {
                    searchView.onSearchFailed();
                }
            }
        });
    }

    PopupWindow popupWindow;

    /**
     * Exactly one gateway is used directly. Several gateways open a chooser popup. Either way a
     * chosen gateway starts countdownHandler, which polls for its sub-devices.
     */
    private void handleGatewayList(List<GatewayListResult.GatewayBean> resultList) {
        if (resultList != null && resultList.size() == 1) {
            //直接查询子设备列表
            gatewayDeviceId = resultList.get(0).getDeviceId();
            gatewayMac = resultList.get(0).getHardwareId();
            countdownHandler.sendEmptyMessage(1);
        } else if (resultList != null && resultList.size() > 0) {
            //让用户选择
            if (popupWindow == null) {
                // The popup and its adapter are built once with the first list. Later calls reshow
                // the same popup, so its items stay those of the first list.
                GatewaySelectAdapter adapter = new GatewaySelectAdapter(resultList);
                popupWindow = PopupWindowUtils.showAdapterPopupGravity(getActivity(), R.layout.select_gatway_pop, Gravity.CENTER, adapter, new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        popupWindow.dismiss();
                        if (resultList.get(position) != null) {
                            gatewayDeviceId = resultList.get(position).getDeviceId();
                            gatewayMac = resultList.get(position).getHardwareId();
                            countdownHandler.sendEmptyMessage(1);
                        }
                    }
                });
            } else {
                PopupWindowUtils.showAtGravity(popupWindow, getActivity(), Gravity.CENTER);
            }
            // onItemClick calls dismiss before it sets gatewayDeviceId. The check is therefore
            // delayed 1 s on a worker thread and then run on the UI thread, so a pick is seen
            // before "no gateway" is reported.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no pick, gatewayDeviceId is still 0, so the user is
                                        // told to add a gateway first and the screen is left.
                                        if (gatewayDeviceId <= 0) {
                                            ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
                                            getActivity().onBackPressed();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
        }

    }

    /**
     * Fetches the home's gateways and passes a non-empty list to handleGatewayList. An empty list,
     * an error code or a failed request only shows a toast, and the flow stops there.
     */
    private void requestGatewayList(String productId) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        RequestGatewayList requestBean = new RequestGatewayList();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setHomeId(userInfo.getHomeId());
        // When given, productId is sent as the access-protocol filter, so only matching gateways
        // come back.
        if (productId != null) {
            requestBean.setAccessProtocol(productId);
        }
        HttpUtil.postJsonTyped(UrlConfig.getHomeSmartGatewayListUrl, requestBean.toJsonString(), GatewayListResult.class, new Callback2<GatewayListResult>() {

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
            }

            @Override
            public void onSuccess(GatewayListResult result) {
                if ("0".equals(result.getRetCode())) {
                    List<GatewayListResult.GatewayBean> resultList = result.getGatewayList();

                    if (resultList != null && resultList.size() > 0) {
                        handleGatewayList(resultList);
                    } else {
                        ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));

                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
            }
        });
    }
}
