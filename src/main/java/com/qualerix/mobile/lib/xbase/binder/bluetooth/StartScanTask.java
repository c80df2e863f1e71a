/*
 * Starts the LE scan off the calling thread and records in the scanner's scanning flag whether the
 * adapter accepted it.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth;

import android.bluetooth.BluetoothAdapter;

final class StartScanTask implements Runnable {

    final BluetoothAdapter adapter;

    final BleScanner scanner;

    StartScanTask(BleScanner scanner, BluetoothAdapter adapter) {
        this.scanner = scanner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        scanner.scanning = adapter.startLeScan(scanner);
    }
}
