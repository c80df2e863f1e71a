/*
 * Stand-in for a DH Bluetooth door lock (types 38 and 53; there is no lock here). It is set up with
 * its lock id (the hardware id the app binds), its Bluetooth address and its lock password, and it
 * takes the opening key the vendor scheme derives from that password for the app's vendor key
 * (app.lock.api.CryptoUtils.encryptAes(password, app key), first 8 characters), which is what the
 * app derives from the password it stored when the lock was added. It keeps its own open-door
 * records, one a try: [type "99" (opened by phone), name, result "0" opened / "1" refused, time]. The DH
 * lock SDK stand-in (vendor.bluelock.sdk.manager.BleSdk) finds it in BluetoothAir and talks to it.
 */
package devices.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.lock.api.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BluetoothLockStandIn extends BlePeripheral {

    /** The vendor key the lock is provisioned for (BluetoothLockMainActivity.APP_SECRET, LockManager's app key). */
    public static final String VENDOR_KEY = "YOUR_APP_SECRET";
    /** Open result: done. */
    public static final int OPENED = 0;
    /** Open result: the key does not open this lock. */
    public static final int WRONG_KEY = 3;

    private final String lockId;
    private final String password;
    private final List<List<String>> records = new ArrayList<>();
    private final List<BluetoothGattService> services;
    private boolean open;

    public BluetoothLockStandIn(String lockId, String address, String password) {
        super("DHLOCK" + lockId, address);
        this.lockId = lockId;
        this.password = password;
        services = Collections.singletonList(service("0000fee7-0000-1000-8000-00805f9b34fb",
                "0000fec8-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                "0000fec7-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_WRITE));
    }

    public String getLockId() {
        return lockId;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Opens with the key if it is this lock's; records the try either way. */
    public synchronized int open(String key) {
        String expected = CryptoUtils.encryptAes(password, VENDOR_KEY);
        int result = expected != null && key != null && expected.substring(0, 8).equals(key) ? OPENED : WRONG_KEY;
        open |= result == OPENED;
        records.add(Arrays.asList("99", "", result == OPENED ? "0" : "1",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return result;
    }

    public synchronized int getRecordCount() {
        return records.size();
    }

    /** The record at index, as the SDK hands it on: a list of strings. */
    public synchronized ArrayList<String> getRecord(int index) {
        return new ArrayList<>(records.get(index));
    }

    @Override
    public List<BluetoothGattService> getServices() {
        return services;
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        // the SDK stand-in talks to the lock directly
    }
}
