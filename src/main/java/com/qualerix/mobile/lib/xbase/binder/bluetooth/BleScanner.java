/*
 * Runs a Bluetooth LE scan that reports each newly seen device whose name starts with one of the
 * configured prefixes, and remembers name-to-address pairs. startScan wraps a single name into the
 * filter array. doStartScan then stores the filters and callback, clears the found map, and hands
 * the adapter to a StartScanTask on TaskExecutor. The adapter calls onLeScan, which filters
 * devices, reports first sightings to the callback, and records addresses that getAddressByName
 * reads back. stopScan halts scanning but keeps the map, while stopScanAndClearList and release
 * also clear it, and release drops the filters too.
 */
package com.qualerix.mobile.lib.xbase.binder.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;

import java.util.HashMap;
import java.util.Map;

public final class BleScanner implements BluetoothAdapter.LeScanCallback {

    //start scan called ,do not repeat called
    boolean scanning;

    //bluetooth name  filter
    private String[] nameFilters;

    // find all devices call back
    private IBTScanCallBack callBack;

    //save all devices to filter some device
    private Map<String, String> foundDevices = new HashMap<>();

    /**
     * 停止蓝牙扫描
     * 并且清除保存的 map
     */
    public final void stopScanAndClearList() {
        Logger.i("stopBTScanAndClearList is called");
        scanning = false;
        foundDevices.clear();
        // The adapter may be null, so only the stop call is guarded; the flag and map are reset
        // either way.
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        if (adapter != null) {
            adapter.stopLeScan(this);
        }
    }

    /**
     * Returns the live map, so package callers see the same entries onLeScan writes.
     */
    final Map<String, String> getFoundDevices() {
        return foundDevices;
    }

    /**
     * 释放
     */
    public final void release() {
        Logger.d("BTScanner release ");
        stopScanAndClearList();
        nameFilters = null;
    }


    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device != null
                && !TextUtils.isEmpty(device.getName())
                && !TextUtils.isEmpty(device.getAddress())) {
            boolean matchesFilter = false;
            // A null or empty filter array accepts every device that has a name and address.
            if (null == nameFilters || nameFilters.length == 0) {
                Logger.w("nameMarkArraytart empty open all ble devices");
                matchesFilter = true;
            } else {
                for (String string : nameFilters) {
                    // Prefix match: filter "AB" accepts "AB-12" but not "XAB".
                    if (device.getName().startsWith(string)) {
                        matchesFilter = true;
                        break;
                    }
                }
            }
            if (matchesFilter) {
                // Deduplication is by name, so two devices sharing a name are reported once, on
                // the first sighting.
                if (!foundDevices.containsKey(device.getName())) {
                    if (callBack != null) {
                        BTDeviceBean btDeviceBean = new BTDeviceBean();
                        btDeviceBean.setAddress(device.getAddress());
                        btDeviceBean.setName(device.getName());
                        Logger.d(" \uD83C\uDF4C BLE new Device Found name=" + device.getName() + " ;address=" + device.getAddress());
                        callBack.onNewDevicesFound(btDeviceBean);
                    }
                }
                // Stored even when no callback is set; a later sighting overwrites the address
                // with the newest one.
                foundDevices.put(device.getName(), device.getAddress());
            }
        }
    }

    /**
     * start bleScan
     *
     * @param filters       ble devices filters
     * @param IBTScanCallBack if find new devices,will callBack  IBTScanCallBack
     */
    private void doStartScan(String[] filters, IBTScanCallBack IBTScanCallBack) {
        Logger.i("startScan is called ");
        nameFilters = filters;
        // Filters, callback and map are replaced before the scanning check, so a repeat call while
        // scanning swaps them without restarting the scan.
        foundDevices.clear();
        callBack = IBTScanCallBack;
        if (scanning) {
            Logger.w("startScan is running do no thing");
            return;
        }else if (!BTAdapterHolder.getInstance().isEnabled()) {
            Logger.i("startScan blue tooth is off !!");
            return;
        }
        final BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        TaskExecutor.getInstance().execute(new StartScanTask(this, adapter));
    }

    /**
     * stop bleScan
     * 停止 BLE 的扫描
     */
    public final void stopScan() {
        Logger.i("stopBTScan is called");
        scanning = false;
        BluetoothAdapter adapter = BTAdapterHolder.getInstance().getAdapter();
        if (adapter != null) {
            adapter.stopLeScan(this);
        }
    }


    /**
     * Get device address by name
     *
     * @param deviceName
     * @return "" if deviceName is empty, otherwise the saved address or null
     */
    public final String getAddressByName(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return "";
        }
        // Null when the name was never seen or the map has since been cleared.
        return foundDevices.get(deviceName);
    }


    public final void startScan(String deviceName, IBTScanCallBack scanCallBack) {
        // The given name becomes the only prefix filter.
        doStartScan(new String[]{deviceName}, scanCallBack);
    }
}
