/*
 * Stand-in for the DH Bluetooth door-lock SDK's manager (vendor.bluelock.sdk.manager.BleSdk): scans
 * for locks and runs lock operations, reporting each result to the registered LockCallbackAdapters
 * on the main thread. The locks are the lock stand-ins in range (devices.bluetooth.BluetoothAir,
 * BluetoothLockStandIn), reached while the phone's Bluetooth is on: a scan reports each of them
 * as its advertising comes (about once a second) and ends when its time is up (or when stopped);
 * opening hands the key to the lock, which decides; records are read from the lock. An operation
 * on a lock that is not in range, and the operations the locks here do not take (adding a
 * password, factory reset), report the error the SDK gives for a lock that does not answer (-6,
 * which the callers read as a timeout). init answers -5 while Bluetooth is off, -4 on a phone
 * without it.
 */
package vendor.bluelock.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import android.bluetooth.BluetoothAdapter;
import com.dh.bluelock.object.LEDevice;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.BluetoothLockStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.bluelock.sdk.callback.BleConnection;
import vendor.bluelock.sdk.callback.LockCallbackAdapter;

public class BleSdk implements BleConnection {

    /** The lock did not answer in time. */
    private static final int ERROR_TIMEOUT = -6;

    private static BleSdk instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LockCallbackAdapter> callbacks = new CopyOnWriteArrayList<>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            scanning = false;
            handler.removeCallbacks(advertising);
            for (LockCallbackAdapter callback : callbacks) {
                callback.onScanEnd(0);
            }
        }
    };
    /** Each lock in range advertises about once a second; a running scan reports each advertisement. */
    private static final int ADVERTISING_INTERVAL_MS = 1000;
    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            if (!scanning) return;
            for (BluetoothLockStandIn lock : BluetoothAir.inRange(BluetoothLockStandIn.class)) {
                if (lockInRange(null, lock.getLockId()) == null) continue;
                LEDevice found = new LEDevice();
                found.setDeviceId(lock.getLockId());
                found.setDeviceAddr(lock.getAddress());
                found.setDeviceName(lock.getName());
                found.setRssi(-55);
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onDeviceFound(found, found.getRssi(), 1);
                }
            }
            if (scanning) handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };
    private boolean scanning;
    private int mode;
    private List<LEDevice> devices = Collections.emptyList();
    private boolean autoConnect;

    private BleSdk() {
    }

    public static synchronized BleSdk getInstance(Context context) {
        if (instance == null) {
            instance = new BleSdk();
        }
        return instance;
    }

    @Override
    public int init(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? -4 : adapter.isEnabled() ? 0 : -5;
    }

    /** The lock stand-in in range with the device's address or lock id, while Bluetooth is on; else null. */
    private static BluetoothLockStandIn lockInRange(LEDevice device, String deviceId) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        for (BluetoothLockStandIn lock : BluetoothAir.inRange(BluetoothLockStandIn.class)) {
            if (device != null && lock.getAddress().equalsIgnoreCase(String.valueOf(device.getDeviceAddr()))
                    || lock.getLockId().equals(deviceId) || device != null && lock.getLockId().equals(device.getDeviceId())) {
                return lock;
            }
        }
        return null;
    }

    @Override
    public void configure(int mode, List<LEDevice> devices, boolean autoConnect) {
        this.mode = mode;
        this.devices = devices == null ? Collections.<LEDevice>emptyList() : new ArrayList<>(devices);
        this.autoConnect = autoConnect;
    }

    /**
     * Scans for timeoutMs, reporting each lock in range as its advertising comes: a moment after the
     * start, then every ADVERTISING_INTERVAL_MS until the scan ends.
     */
    @Override
    public void startScan(int timeoutMs) {
        handler.removeCallbacks(scanTimeout);
        handler.removeCallbacks(advertising);
        scanning = true;
        handler.postDelayed(scanTimeout, timeoutMs);
        handler.postDelayed(advertising, 300);
    }

    /** As startScan; beacons are not in range either. */
    public void startBeaconScan(int timeoutMs, boolean includeBeacon) {
        startScan(timeoutMs);
    }

    @Override
    public void stopScan() {
        if (scanning) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout.run();
        }
    }

    @Override
    public void registerCallback(LockCallbackAdapter callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(LockCallbackAdapter callback) {
        callbacks.remove(callback);
    }

    /** Ends any scan without reporting it and drops all callbacks. */
    @Override
    public void release() {
        handler.removeCallbacks(scanTimeout);
        handler.removeCallbacks(advertising);
        scanning = false;
        callbacks.clear();
    }

    public void addPassword(LEDevice device, String deviceId, String devicePsw, int passwordType, String keySuffix,
                            String password, Date startDate, Date endDate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onAddPasswordResult(ERROR_TIMEOUT);
                }
            }
        });
    }

    public void resetDevice(LEDevice device, String deviceId, String phoneNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onSetDefaultResult(ERROR_TIMEOUT);
                }
            }
        });
    }

    /**
     * Opens the lock with the key (the password the app derives); onOpenCloseResult gets the lock's
     * answer (0 opened) and the lock's address.
     */
    public void openCloseDevice(final LEDevice device, final String deviceId, final String devicePsw) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothLockStandIn lock = lockInRange(device, deviceId);
                int result = lock == null ? ERROR_TIMEOUT : lock.open(devicePsw);
                String address = lock != null ? lock.getAddress() : device == null ? "" : String.valueOf(device.getDeviceAddr());
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onOpenCloseResult(result, 0, address);
                }
            }
        });
    }

    /**
     * Reads the open-door record at index from the lock: on success the record (one list of
     * strings) and the lock's number of records; a lock without records answers -1 and a total of 0.
     */
    public void readRecord(final LEDevice device, final String deviceId, String devicePsw, final int index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothLockStandIn lock = lockInRange(device, deviceId);
                int total = lock == null ? 0 : lock.getRecordCount();
                List<Object> records = new ArrayList<Object>();
                if (lock != null && index < total) {
                    records.add(lock.getRecord(index));
                }
                int result = lock == null ? ERROR_TIMEOUT : records.isEmpty() ? -1 : 0;
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onReadRecordResult(result, index, total, records);
                }
            }
        });
    }
}
