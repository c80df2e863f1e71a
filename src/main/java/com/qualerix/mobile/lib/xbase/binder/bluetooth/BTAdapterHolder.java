/*
 * Looks up the phone's Bluetooth adapter through the application's BluetoothManager on every call,
 * so the single shared instance caches no adapter. isEnabled and isBluetoothEnabled give the same
 * answer, and both are false when there is no adapter.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.qualerix.mobile.lib.xbase.XBase;

/**
 * The phone's Bluetooth adapter.
 */
public final class BTAdapterHolder {

    private static final BTAdapterHolder instance = new BTAdapterHolder();

    private BTAdapterHolder() {
    }

    public static BTAdapterHolder getInstance() {
        return instance;
    }

    /**
     * Null when the phone has no Bluetooth.
     */
    public BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) XBase.getInstance().getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the static default adapter when the system service cannot be obtained.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothEnabled() {
        return isEnabled();
    }
}
