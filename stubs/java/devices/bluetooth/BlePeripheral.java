/*
 * Stand-in base for a Bluetooth LE device near the phone (there is no device here): its name and
 * address as it advertises them, its GATT services, and its side of a GATT link. The phone's side
 * (the scan that sees the advertisement, the BluetoothGatt the app gets from connectGatt) is the
 * host's: under Robolectric the start command and the tests hand each new link to the device with
 * attach(), which returns the callback the link then calls. Writes reach onWrite(); the device
 * answers with notify(), delivered to the app's callback as onCharacteristicChanged a moment later,
 * in 20-byte packets as over the air. Devices in range are listed in BluetoothAir.
 */
package devices.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public abstract class BlePeripheral {

    /** The Client Characteristic Configuration descriptor a central writes to get notifications. */
    public static final UUID NOTIFY_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String name;
    private final String address;
    private BluetoothGatt gatt;
    private BluetoothGattCallback central;

    protected BlePeripheral(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The services, in the order the device lists them on discovery. */
    public abstract List<BluetoothGattService> getServices();

    /** A central wrote value to the characteristic. */
    protected abstract void onWrite(BluetoothGattCharacteristic characteristic, byte[] value);

    /** Advertising data: flags and the complete local name. */
    public byte[] getScanRecord() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(2);
        record.write(0x01);
        record.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        return record.toByteArray();
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /**
     * A central opened a GATT link to this device: the link calls the returned callback, which
     * hands everything on to the central's own callback and the writes to this device as well.
     */
    public BluetoothGattCallback attach(BluetoothGatt link, final BluetoothGattCallback centralCallback) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                gatt = newState == android.bluetooth.BluetoothProfile.STATE_CONNECTED ? g : null;
                central = gatt == null ? null : centralCallback;
                centralCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                centralCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                centralCallback.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                centralCallback.onCharacteristicWrite(g, c, status);
                byte[] value = c.getValue();
                onWrite(c, value == null ? new byte[0] : value.clone());
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                centralCallback.onCharacteristicChanged(g, c);
            }

            @Override
            public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                centralCallback.onDescriptorRead(g, d, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                centralCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                centralCallback.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                centralCallback.onReadRemoteRssi(g, rssi, status);
            }
        };
    }

    /** Notifies the connected central of value on the characteristic, in packets of 20 bytes. */
    protected void notify(final BluetoothGattCharacteristic characteristic, byte[] value) {
        final BluetoothGatt link = gatt;
        final BluetoothGattCallback callback = central;
        if (link == null || callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (int from = 0, packet = 1; from < value.length; from += 20, packet++) {
            final byte[] chunk = Arrays.copyOfRange(value, from, Math.min(value.length, from + 20));
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gatt == link) {
                        characteristic.setValue(chunk);
                        callback.onCharacteristicChanged(link, characteristic);
                    }
                }
            }, 20L * packet);
        }
    }

    /** A service with the characteristics (uuid, properties) given in pairs; notifying ones get the CCC descriptor. */
    protected static BluetoothGattService service(String uuid, Object... characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < characteristics.length; i += 2) {
            int properties = (Integer) characteristics[i + 1];
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString((String) characteristics[i]), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                c.addDescriptor(new BluetoothGattDescriptor(NOTIFY_DESCRIPTOR,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(c);
        }
        return service;
    }
}
