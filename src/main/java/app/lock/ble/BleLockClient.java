/*
 * Opens locks through the BleSdk singleton. connect either opens the one device it is given or, in
 * mode 3 with no device, queues every device from setMode and opens them one at a time. Each open
 * registers a callback that removes itself on its first result, reports that result to every added
 * BleEvent, then calls finished. finished drops the head of the queue and starts the next device.
 * The pending list is the shared state, guarded by its own lock, and the head stays in it until
 * its result arrives.
 */
package app.lock.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.dh.bluelock.object.LEDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.lock.event.BleEvent;
import vendor.bluelock.sdk.callback.LockCallbackAdapter;
import vendor.bluelock.sdk.manager.BleSdk;

/**
 * Opens the given lock, or in mode 3 each lock set with setMode, through the DH lock SDK with the lock's
 * password, and reports each opening's outcome to the callbacks (status 0 opened, else the SDK's code;
 * without Bluetooth the failure status).
 */
public class BleLockClient implements BleConnection {

    public static final int STATUS_FAILED = -1;

    private final Context context;
    private final List<BleEvent> callbacks = new CopyOnWriteArrayList<BleEvent>();
    private int mode;
    private List<LEDevice> devices = new ArrayList<LEDevice>();
    private final List<LEDevice> pending = new ArrayList<LEDevice>();

    public BleLockClient(Context context) {
        this.context = context;
    }

    @Override
    public void addCallback(BleEvent callback) {
        // Null and already added callbacks are ignored, so each callback is told each result once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void setMode(int mode, List<LEDevice> devices, boolean scan) {
        this.mode = mode;
        // A null list is stored as empty, so a later mode-3 connect queues nothing.
        this.devices = devices != null ? devices : new ArrayList<LEDevice>();
    }

    public void connect(LEDevice device, String deviceId, String password) {
        if (device != null) {
            connectOne(device, deviceId, password);
        } else if (mode == 3) {
            boolean idle;
            synchronized (pending) {
                // Only a connect that finds the queue empty starts a run; while one is running,
                // new devices are appended and opened after the current ones.
                idle = pending.isEmpty();
                pending.addAll(devices);
            }
            if (idle) {
                openNext();
            }
        }
    }

    private void connectOne(final LEDevice device, final String deviceId, String password) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // Without an enabled adapter the failure is reported at once and the queue still
            // advances, so one failed open does not stall a mode-3 run.
            report(deviceId, STATUS_FAILED);
            finished(device);
            return;
        }
        final BleSdk sdk = BleSdk.getInstance(context);
        sdk.registerCallback(new LockCallbackAdapter() {
            @Override
            public void onOpenCloseResult(int status, int alert, String... values) {
                // The callback unregisters itself on the first result, so later open results are
                // not reported again under this device's id.
                sdk.unregisterCallback(this);
                report(deviceId, status);
                finished(device);
            }
        });
        sdk.openCloseDevice(device, deviceId, password);
    }

    private void finished(LEDevice device) {
        synchronized (pending) {
            // Only the device at the head of the queue (compared by identity) advances it; the
            // result of a direct connect(device, ...) leaves a running queue alone.
            if (pending.isEmpty() || pending.get(0) != device) {
                return;
            }
            pending.remove(0);
        }
        openNext();
    }

    private void openNext() {
        LEDevice next;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            next = pending.get(0);
        }
        connectOne(next, next.getDeviceId(), next.getDevicePsw());
    }

    private void report(String deviceId, int status) {
        for (BleEvent callback : callbacks) {
            callback.onConnectResult(deviceId, status);
        }
    }
}
