/*
 * A single eagerly created instance owns the BLE scanner, the GATT connector and the listeners for
 * Bluetooth being switched on or off. sendBinderData passes the connector and the data to a task
 * run by TaskExecutor, so the callback can arrive after the call returns. The first listener
 * registration puts one broadcast receiver on the application context. release shuts down the
 * scanner and connector, drops every listener and unregisters that receiver, and a later
 * registration creates a new one.
 */
package com.qualerix.mobile.lib.xbase.binder;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BleScanner;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTStateChangeListener;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bluetooth binding of a device: the scanner, the GATT link (connector) and the bind data sent
 * over it; tells the registered listeners when Bluetooth is switched on or off.
 */
public final class BTBinderManager {

    private static final BTBinderManager instance = new BTBinderManager();

    private final BleScanner scanner = new BleScanner();
    private final BinderConfigRequester connector = new BinderConfigRequester();
    /**
     * Copy-on-write lets the receiver iterate over the listeners while other threads add listeners
     * or clear the list, without a ConcurrentModificationException.
     */
    private final List<IBTStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first registration and null again after release; both of those methods are
     * synchronized, which keeps the check and assignment consistent.
     */
    private BroadcastReceiver stateReceiver;

    private BTBinderManager() {
    }

    public static BTBinderManager getInstance() {
        return instance;
    }

    public static BleScanner getScanner() {
        return instance.scanner;
    }

    public static BinderConfigRequester getConnector() {
        return instance.connector;
    }

    /**
     * Sends the Wi-Fi credentials to the connected device, in its protocol version's format.
     */
    public void sendBinderData(DeviceBinderData data, IBinderCallBack callBack) {
        TaskExecutor.getInstance().execute(new DeviceBindTask(connector, data, callBack));
    }

    public synchronized void registerStateChangeListener(IBTStateChangeListener listener) {
        stateListeners.add(listener);
        // Only one receiver is registered however many listeners there are; adding the same
        // listener twice notifies it twice.
        if (stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as BluetoothAdapter.ERROR, which the check below
                    // ignores.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // The TURNING_ON and TURNING_OFF states are skipped, so listeners hear only
                    // the final state: true for on, false for off.
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (IBTStateChangeListener stateListener : stateListeners) {
                            stateListener.onStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            XBase.getInstance().getApplication().registerReceiver(stateReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public synchronized void release() {
        // Closes the scanner and the GATT link before dropping listeners, so nothing is notified
        // through a half-released manager.
        scanner.release();
        connector.release();
        stateListeners.clear();
        if (stateReceiver != null) {
            XBase.getInstance().getApplication().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }
}
