/*
 * Scans over Bluetooth for Qualerix devices and lists them so the user can pick one. Each device
 * reported through onNewDevicesFound is appended to deviceList and the list is redrawn. A tap
 * stops the scan and connects to that device by name, and a successful connection opens the Wi-Fi
 * setup screen. A handler drives two timers: message 1 starts the scan one second after creation,
 * and message 2 runs a countdown shown in mTimeView.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

public class QualerixSearchActivity extends BaseActivity implements QualerixSdkManager.QualerixSetupListener{

    QualerixDeviceAdapter adapter;
    private List<BTDeviceBean> deviceList = new ArrayList<>();
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;

    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    /**
     * The countdown starts at 600 one-second ticks, which is ten minutes shown on screen.
     */
    private int countdown = 60*10;


    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(layoutManager);
        adapter = new QualerixDeviceAdapter(QualerixSearchActivity.this, deviceList);
        adapter.setOnDeviceClickListener(new QualerixDeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(int position) {
                QualerixSdkManager.getInstance(mContext).stopBluetoothScan();
                ToastUtils.showToast(getString(R.string.connecting));

                // position indexes deviceList, the same list instance handed to the adapter, so
                // the tapped row maps to the device that was appended for it.
                BTDeviceBean dev = deviceList.get(position);
                // The connection result arrives through this activity's onConnectSucceed or
                // onConnectFailed.
                QualerixSdkManager.getInstance(mContext).connectDevice(dev.getName(), QualerixSearchActivity.this);
            }
        });
        mRecycView.setAdapter(adapter);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QualerixSearchActivity.class);
        context.startActivity(intent);
    }

    void startScan(){
        // If Bluetooth is off, the user is asked to turn it on and the screen closes, so no scan
        // starts.
        if (QualerixSdkManager.getInstance(mContext).isBluetoothEnabled()) {
            QualerixSdkManager.getInstance(mContext).startBluetoothScan("Qualerix", this);
        } else {
            ToastUtils.showToast(getString(R.string.please_open_blu));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_qualerix_device);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_search_camera, getResources().getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.common_help);

        initViews();
        // The scan is deferred by 1000 ms, while the first countdown tick runs at once. That tick
        // turns 600 into 599, so the display starts counting immediately.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending messages are removed before Bluetooth is released, so a delayed message 1 cannot
        // start a scan after the release.
        handler.removeMessages(1);
        handler.removeMessages(2);

        QualerixSdkManager.getInstance((Context)this).releaseBluetooth();
    }


    @Override
    public void onDeviceListLoaded(List<SDKDevice> sdkDevices) {
    }

    @Override
    public void onNewDevicesFound(BTDeviceBean deviceBean) {
        LogUtils.logDebug("qualerix onNewDevicesFound=============");
        // Results are ignored until initViews has created the adapter.
        if (deviceBean != null && deviceList != null && adapter != null){
            deviceList.add(deviceBean);
            adapter.notifyDataSetChanged();

            // The count shown is the number of devices collected so far, inserted into the
            // searchBlueLockNo format.
            mSearchCountView.setText(String.format(
                    getString(R.string.searchBlueLockNo), deviceList.size()));
        }
    }

    @Override
    public void onConnectSucceed(BTDeviceBean deviceBean) {
        ToastUtils.showToast(getString(R.string.connect_successfully_start_setting));
        // This activity is not finished, so it stays in the back stack under the setup screen.
        QualerixNetworkSettingActivity.startActivity(QualerixSearchActivity.this.mContext);
    }

    @Override
    public void onConnectFailed(BTDeviceBean deviceBean, BleException ex) {
        ToastUtils.showToast(getString(R.string.connect_failed));
    }

    // 1: start the bluetooth scan, 2: countdown tick
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            switch (what) {
                case 1:
                    startScan();
                    break;
                case 2:
                    // Each tick lowers the count and schedules the next tick one second later.
                    // Once the count reaches 0 it is clamped there and no further tick is queued.
                    countdown--;
                    if (countdown <= 0){
                        countdown = 0;
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }

                    if (mTimeView != null){
                        mTimeView.setText(countdown + "");
                    }
                    break;
            }
        }
    };

    @Override
    public void onGetDeviceListFailed(String s, String s1) {

    }

    @Override
    public void onSendSucceed(BTDeviceBean btDeviceBean) {

    }

    @Override
    public void onSendFailed(BTDeviceBean btDeviceBean, BleException bleException) {

    }
}
