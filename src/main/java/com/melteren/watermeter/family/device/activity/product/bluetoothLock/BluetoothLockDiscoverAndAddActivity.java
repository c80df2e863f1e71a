/*
 * Scans for Bluetooth locks in a loop and lists each device found, with a running count. A handler
 * message 1 starts a scan, either a beacon scan or a plain scan depending on an intent flag. When
 * a scan ends, the callback queues message 1 again after 500 ms, which keeps scanning going.
 * onResume registers the callback and queues a scan, and onPause unregisters it and drops pending
 * messages. The handler, the SDK object and the adapter are shared by all of these steps.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BluetoothLockDiscoverAdapter;
import com.melteren.watermeter.base.BaseActivity;
import vendor.bluelock.sdk.callback.BleConnection;
import vendor.bluelock.sdk.callback.LockCallbackAdapter;
import vendor.bluelock.sdk.manager.BleSdk;

import java.util.ArrayList;

public class BluetoothLockDiscoverAndAddActivity extends BaseActivity{
    public static final String EXTRA_LOCK_TYPE = "lock_type";

    private BleConnection bleManager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    /**
     * Replaced in onCreate by the intent extra, which falls back to this same value.
     */
    private int lockType = 0x26;

    private BluetoothLockDiscoverAdapter adapter;
    private Handler handler;

    /**
     * Read from the "INCLUDE_BEACON" extra and chooses which kind of scan the handler starts. It
     * stays false when there are no extras.
     */
    private boolean includeBeacon;

    private final String TAG = "BluetoothLockDiscover";
    private final int scanType = 1;
    private ScanCallback scanCallback;

    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        bleManager = BleSdk.getInstance(getApplicationContext());
        // initHandler must run before this, because the handler is used here.
        handler.sendEmptyMessageDelayed(1, 500);

        scanCallback = new ScanCallback();
        bleManager.configure(2, null, false);
    }

    public class ScanCallback extends LockCallbackAdapter {

        @Override
        public void onDeviceFound(final LEDevice device, int rssi, int isAdv) {
                device.toString();
                // The adapter and the count view are changed only on the UI thread, so the update
                // is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from adding or formatting is caught here, so it does not
                        // escape the posted runnable.
                        try {
                            adapter.addDevice(device);
                            // The count is the size of the adapter's data after the add.
                            mSearchCountView.setText(String.format(getString(R.string.search_device_count), adapter.getData().size()));
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                });
        }

        // Restart scanning shortly after a scan stops
        @Override
        public void onScanEnd(int status) {
            // Removing first keeps at most one restart message pending.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        }

        @Override
        public void onResponse(int what, int status, String... values) {

        }

        @Override
        public void onStateChanged(int state, int status) {

        }

        @Override
        public void onResult(int result, int status) {

        }

        @Override
        public void onEvent(int event) {
        }
    }

    private void initView() {
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            includeBeacon = getIntent().getExtras().getBoolean("INCLUDE_BEACON");
        }

        // The list starts empty and is filled by onDeviceFound. It is built with the lockType
        // already read in onCreate.
        adapter = new BluetoothLockDiscoverAdapter(new ArrayList<LEDevice>(), lockType);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only message 1 is acted on. Returning false lets the Handler pass the message on
                // to its own handleMessage.
                switch (msg.what) {
                    case 1:
                        if (includeBeacon) {
                            ((BleSdk) bleManager).startBeaconScan(10000, includeBeacon);
                            String log = "isScanIbeacon: " + includeBeacon;
                        } else {
                            bleManager.startScan(10000);
                        }


                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_discover_and_add);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_bluetooth_lock_discover_add, getString(R.string.camera_search_device), false, 0);
        // This must be set before initView, which passes lockType to the adapter.
        lockType = getIntent().getIntExtra(EXTRA_LOCK_TYPE, 0x26);
        // The order matters: the handler is needed by initData, and includeBeacon is set in
        // initView before the first scan message runs.
        initHandler();
        initView();
        initData();

    }



    @Override
    protected void onDestroy() {
        bleManager.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // While the activity is hidden, no callbacks are received, no restart is pending and the
        // list refresh is stopped.
        bleManager.unregisterCallback(scanCallback);
        handler.removeMessages(1);
        adapter.cancelRefresh();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // This is paired with cancelRefresh in onPause.
        adapter.scheduleRefresh();
        bleManager.registerCallback(scanCallback);
        // A scan end may have been missed while paused, so queue one restart.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 500);
        super.onResume();
    }
}
