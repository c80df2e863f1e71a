package run;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import devices.bluetooth.BeamRemoteStandIn;
import devices.bluetooth.BlePeripheral;
import devices.bluetooth.BluetoothAir;
import devices.bluetooth.BluetoothLockStandIn;
import devices.bluetooth.BluetoothRemoteStandIn;
import devices.bluetooth.QualerixHubStandIn;
import devices.bluetooth.WaterMeterStandIn;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's Bluetooth radio under Robolectric, for the start command and the tests: while the adapter is on,
 * the device stand-ins in range (devices.bluetooth.BluetoothAir) advertise every half second to the app's LE
 * scans (BluetoothAdapter.startLeScan and BluetoothLeScanner.startScan), and a GATT link the app opens to one of
 * them (BluetoothDevice.connectGatt) connects a moment later, discovers the device's services in its order and
 * carries writes and notifications between the app's callback and the device; BluetoothManager.getConnectionState
 * reports the links that are connected.
 */
public final class BluetoothRadio {

    private static final long ADVERTISING_INTERVAL_MS = 500;
    private static final int RSSI = -55;
    private static Runnable advertising;
    private static final List<BluetoothGatt> LINKS = new CopyOnWriteArrayList<>();

    private BluetoothRadio() {
    }

    /** Starts advertising the devices in range; call on the main thread once the app is up. */
    public static void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        stop();
        advertising = new Runnable() {
            @Override
            public void run() {
                advertise();
                main.postDelayed(this, ADVERTISING_INTERVAL_MS);
            }
        };
        main.post(advertising);
    }

    /**
     * The start command's devices near the phone, then start(): a water meter (number -Dbluetooth.meterNo, default
     * 20240001, 123.45 used, 10.00 left), a DH lock (id L0038001, password -Dbluetooth.lockPassword, default 123456), an IR remote (ADBLE0101),
     * a Beam remote (beam, battery -Dbeam.battery, default 80 %) and a Qualerix hub waiting to be set up (id QX0048001, in range of the phone's Wi-Fi network -Dwatermeter.wifiSsid).
     */
    public static void startWithOneOfEach() {
        BluetoothAir.clear();
        BluetoothAir.add(new WaterMeterStandIn(System.getProperty("bluetooth.meterNo", "20240001"), "C0:4D:00:00:00:01", 12345, 1000));
        BluetoothAir.add(new BluetoothLockStandIn("L0038001", "D0:38:00:00:00:01", System.getProperty("bluetooth.lockPassword", "123456")));
        BluetoothAir.add(new BluetoothRemoteStandIn("A0:50:00:00:00:01", "a0b1c2d3e4f5061728394a5b6c7d8e9f5001"));
        BluetoothAir.add(new BeamRemoteStandIn("B0:52:00:00:00:01", "0b52a1b2c3d4e5f60718293a4b5c6d7e5201", 0x1111, Integer.getInteger("beam.battery", 80)));
        BluetoothAir.add(new QualerixHubStandIn("QX0048001", "E0:48:00:00:00:01", System.getProperty("watermeter.wifiSsid", "Home-WiFi")));
        for (BlePeripheral device : BluetoothAir.inRange()) {
            System.out.println("Bluetooth device in range: " + device.getName() + " " + device.getAddress());
        }
        start();
    }

    public static void stop() {
        if (advertising != null) new Handler(Looper.getMainLooper()).removeCallbacks(advertising);
        advertising = null;
        LINKS.clear();
    }

    private static void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        connections();
        for (BlePeripheral peripheral : BluetoothAir.inRange()) {
            BluetoothDevice device = reachable(adapter, peripheral);
            if (!adapter.isEnabled()) continue;
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                scan.onLeScan(device, RSSI, peripheral.getScanRecord());
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) continue;
            for (ScanCallback scan : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device,
                        ScanRecord.parseFromBytes(peripheral.getScanRecord()), RSSI, SystemClock.elapsedRealtimeNanos()));
            }
        }
    }

    /** The phone's record of the device, named as it advertises, whose GATT links go to the stand-in. */
    private static BluetoothDevice reachable(BluetoothAdapter adapter, final BlePeripheral peripheral) {
        BluetoothDevice device = adapter.getRemoteDevice(peripheral.getAddress().toUpperCase());
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(peripheral.getName());
        shadow.setGattConnectionInterceptor(gatt -> link(peripheral, gatt));
        return device;
    }

    private static void link(final BlePeripheral peripheral, final BluetoothGatt gatt) {
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(peripheral.attach(gatt, app));
        ReflectionHelpers.setField(shadow, "discoverableServices", new LinkedHashSet<BluetoothGattService>());
        for (BluetoothGattService service : peripheral.getServices()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) shadow.allowCharacteristicNotification(c);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (shadow.isClosed()) return;
            if (BluetoothAir.find(peripheral.getAddress()) == peripheral && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                gatt.connect();
                LINKS.add(gatt);
                connections();
            } else {
                shadow.getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        }, 100);
    }

    /** The phone's list of connected GATT devices (BluetoothManager.getConnectionState) follows the links to the stand-ins. */
    private static void connections() {
        ReflectionHelpers.<List<?>>getStaticField(ShadowBluetoothManager.class, "bleDevices").clear();
        BluetoothManager manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class);
        for (BluetoothGatt gatt : LINKS) {
            if (shadowOf(gatt).isClosed()) LINKS.remove(gatt);
            else if (shadowOf(gatt).isConnected()) shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, gatt.getDevice());
        }
    }
}
