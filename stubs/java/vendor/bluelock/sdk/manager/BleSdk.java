/*
 * Stand-in for the DH Bluetooth door-lock SDK's manager (vendor.bluelock.sdk.manager.BleSdk): scans
 * for locks and runs lock operations, reporting each result to the registered LockCallbackAdapters
 * on the main thread. No lock is in range here and there is no Bluetooth access: a scan finds no
 * lock and ends when its time is up (or when stopped), and an operation on a lock reports the
 * error the SDK gives for a lock that does not answer (-6, which the callers read as a timeout).
 */
package vendor.bluelock.sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.object.LEDevice;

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
            for (LockCallbackAdapter callback : callbacks) {
                callback.onScanEnd(0);
            }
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
        return 0;
    }

    @Override
    public void configure(int mode, List<LEDevice> devices, boolean autoConnect) {
        this.mode = mode;
        this.devices = devices == null ? Collections.<LEDevice>emptyList() : new ArrayList<>(devices);
        this.autoConnect = autoConnect;
    }

    /** Scans for timeoutMs; no lock is in range, so the scan only ends. */
    @Override
    public void startScan(int timeoutMs) {
        handler.removeCallbacks(scanTimeout);
        scanning = true;
        handler.postDelayed(scanTimeout, timeoutMs);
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

    /** Reads the open-door record at index from the lock. */
    public void readRecord(LEDevice device, String deviceId, String devicePsw, final int index) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (LockCallbackAdapter callback : callbacks) {
                    callback.onReadRecordResult(ERROR_TIMEOUT, index, 0, new ArrayList<Object>());
                }
            }
        });
    }
}
