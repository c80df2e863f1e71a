/*
 * Ties the screen's two buttons to QualerixSdkManager. Scan checks Bluetooth and a non-empty
 * prefix, and the found devices fill the list. Tapping a list entry stops the scan and connects.
 * Start sends the entered SSID and password, but only after a connection has succeeded. The
 * connected flag links the two stages and is set only in onConnectSucceed. Wi-Fi saved through
 * QualerixDeviceManager pre-fills the SSID and supplies the BSSID. Destroying the screen releases
 * the SDK's Bluetooth.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BluetoothScanAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtils;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup screen that scans by name prefix, connects to one device over Bluetooth, then sends Wi-Fi
 * credentials to it. Every SDK result for this screen arrives through the QualerixSetupListener
 * methods below and is shown as a toast.
 */
@Deprecated
public class SetupQualerixNetworkActivity extends BaseActivity implements QualerixSdkManager.QualerixSetupListener {

    private final String tag = "SetupQualerixNetworkActivity";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edt_pre)
    EditText edtPre;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.edt_ssid)
    EditText edtSSID;
    @BindView(R.id.edt_pass)
    EditText edtPASS;
    @BindView(R.id.btn_start)
    Button btnStart;

    /**
     * Backs the adapter. onItemClick uses the clicked position as an index into this list, and
     * onNewDevicesFound appends here before notifying the adapter.
     */
    private List<BTDeviceBean> devices = new ArrayList<BTDeviceBean>();
    private BluetoothScanAdapter adapter;
    /**
     * Stays null when nothing is saved. The BSSID then goes out as an empty string.
     */
    private WifiBean wifiBean;
    /**
     * Gates the start button: sending is refused with a prompt until onConnectSucceed sets this to
     * true.
     */
    private boolean connected = false;

    private void initView() {
        adapter = new BluetoothScanAdapter(devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The scan is stopped before connecting, so no more devices are appended while the
                // connection is made.
                QualerixSdkManager.getInstance(mContext).stopBluetoothScan();
                ToastUtils.showToast(getString(R.string.connecting));
                // Found devices are appended without any duplicate check, and the list is never
                // cleared, so repeat scans can list the same device more than once.
                BTDeviceBean device = devices.get(position);
                // This activity is the listener, so the result comes back through onConnectSucceed
                // or onConnectFailed below.
                QualerixSdkManager.getInstance(mContext).connectDevice(device.getName(), SetupQualerixNetworkActivity.this);
            }
        });
        fillSavedWifi();
    }

    private void fillSavedWifi() {
        wifiBean = QualerixDeviceManager.getInstance().getWifiBean();
        if (wifiBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(wifiBean.getSsid())) {
            edtSSID.setText(wifiBean.getSsid());
            // Puts the cursor after the pre-filled SSID, so typing continues at the end.
            edtSSID.setSelection(wifiBean.getSsid().length());
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SetupQualerixNetworkActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_scan, R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                boolean isEnabled = QualerixSdkManager.getInstance(mContext).isBluetoothEnabled();
                if (isEnabled) {
                    // The prefix is trimmed first, so "  abc " scans with "abc" and an input of
                    // only spaces counts as empty.
                    String preStr = edtPre.getText().toString().trim();
                    if (TextUtils.isEmpty(preStr)) {
                        ToastUtils.showToast(getString(R.string.please_input_ble_pre));
                        return;
                    }
                    ToastUtils.showToast(getString(R.string.scanning));
                    // Each tap starts another scan with this activity as the listener.
                    QualerixSdkManager.getInstance(mContext).startBluetoothScan(preStr, this);
                } else {
                    ToastUtils.showToast(getString(R.string.please_open_blu));
                }
                break;
            case R.id.btn_start:
                if (!connected) {
                    ToastUtils.showToast(getString(R.string.please_connect_device_first));
                    return;
                }
                String ssidStr = edtSSID.getText().toString().trim();
                // The SSID is trimmed, but the password is not, so any leading or trailing spaces
                // in the password are sent as typed.
                String passStr = edtPASS.getText().toString();
                if (TextUtils.isEmpty(ssidStr)) {
                    ToastUtils.showToast(getString(R.string.please_input_wifi_name));
                    return;
                }
                if (TextUtils.isEmpty(passStr)) {
                    passStr = "";
                }

                UserInfo userInfo = MyApp.getInstance().getUserInfo();
                // Without user info the id stays empty. Otherwise string concatenation turns
                // getUserId() into text.
                String custId = "";
                if (userInfo != null) {
                    custId += userInfo.getUserId();
                }
                String bssid = "";
                if (wifiBean != null) {
                    bssid = wifiBean.getBssid();
                }
                ToastUtils.showToast(getString(R.string.sending_network_datas));
                // The outcome arrives through onSendSucceed or onSendFailed below.
                QualerixSdkManager.getInstance(mContext).sendBindData(ssidStr, passStr, bssid, custId, this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_qualerix_network);
        // Fills the @BindView fields. This must run before initView, which uses recyclerView and
        // edtSSID.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_setup_qualerix_network, getString(R.string.setting_net_work));

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the SDK's Bluetooth session when the screen is destroyed, after the base class has
        // finished its own teardown.
        QualerixSdkManager.getInstance(this).releaseBluetooth();
    }

    @Override
    public void onConnectFailed(BTDeviceBean btDeviceBean, BleException failedReason) {
        ToastUtils.showToast(getString(R.string.connect_failed));
    }

    @Override
    public void onConnectSucceed(BTDeviceBean btDeviceBean) {
        ToastUtils.showToast(getString(R.string.connect_successfully_start_setting));
        // Enables the start button path for the rest of this screen's life.
        connected = true;
    }

    @Override
    public void onSendFailed(BTDeviceBean btDeviceBean, BleException failedReason) {
        ToastUtils.showToast(getString(R.string.send_network_setting_data_failed));
    }

    @Override
    public void onSendSucceed(BTDeviceBean btDeviceBean) {
        ToastUtils.showToast(getString(R.string.send_network_setting_data_successfully));
    }

    @Override
    public void onNewDevicesFound(BTDeviceBean btDeviceBean) {
        // The manager forwards null scan results, so they are dropped here and the list only ever
        // holds real devices.
        if (btDeviceBean != null) {
            devices.add(btDeviceBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty because this screen never calls fetchDeviceList; the interface still requires
     * both list methods.
     */
    @Override
    public void onDeviceListLoaded(List<SDKDevice> devices) {
    }

    @Override
    public void onGetDeviceListFailed(String errorCode, String errorMsg) {
    }
}
