package app.lock.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dh.bluelock.object.LEDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lock.event.BleEvent;

/**
 * Connects over Bluetooth LE to the given lock, or in mode 3 to each lock set with setMode, and reports
 * each connection's outcome to the callbacks (status 0 connected; without Bluetooth, or without a lock
 * address, the failure status).
 */
public class BleLockClient implements BleConnection {

    public static final int STATUS_FAILED = -1;

    private final Context context;
    private final List<BleEvent> callbacks = new CopyOnWriteArrayList<BleEvent>();
    private int mode;
    private List<LEDevice> devices = new ArrayList<LEDevice>();

    public BleLockClient(Context context) {
        this.context = context;
    }

    @Override
    public void addCallback(BleEvent callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void setMode(int mode, List<LEDevice> devices, boolean scan) {
        this.mode = mode;
        this.devices = devices != null ? devices : new ArrayList<LEDevice>();
    }

    public void connect(LEDevice device, String deviceId, String password) {
        if (device != null) {
            connectOne(device, deviceId);
        } else if (mode == 3) {
            for (LEDevice each : devices) {
                connectOne(each, each.getDeviceId());
            }
        }
    }

    private void connectOne(LEDevice device, final String deviceId) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = device.getDeviceAddr();
        if (adapter == null || !adapter.isEnabled() || address == null
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            report(deviceId, STATUS_FAILED);
            return;
        }
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        remote.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    report(deviceId, 0);
                } else {
                    report(deviceId, status != BluetoothGatt.GATT_SUCCESS ? status : STATUS_FAILED);
                    gatt.close();
                }
            }
        });
    }

    private void report(String deviceId, int status) {
        for (BleEvent callback : callbacks) {
            callback.onConnectResult(deviceId, status);
        }
    }
}
