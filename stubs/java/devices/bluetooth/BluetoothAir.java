/*
 * Stand-in for the air around the phone: the Bluetooth device stand-ins in range (there are no
 * devices here). The host's radio (the start command's and the tests' Bluetooth under Robolectric)
 * shows their advertisements to the app's scans and hands GATT links to them; SDK stand-ins that
 * talk to their own kind of device (the DH lock SDK) look them up here.
 */
package devices.bluetooth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BluetoothAir {

    private static final List<BlePeripheral> IN_RANGE = new CopyOnWriteArrayList<>();

    private BluetoothAir() {
    }

    /** Brings the device into range. */
    public static <T extends BlePeripheral> T add(T device) {
        IN_RANGE.add(device);
        return device;
    }

    public static void remove(BlePeripheral device) {
        IN_RANGE.remove(device);
    }

    /** Takes every device out of range. */
    public static void clear() {
        IN_RANGE.clear();
    }

    public static List<BlePeripheral> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    /** The device in range with the address (any case), or null. */
    public static BlePeripheral find(String address) {
        for (BlePeripheral device : IN_RANGE) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    /** The devices in range of a kind. */
    public static <T extends BlePeripheral> List<T> inRange(Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (BlePeripheral device : IN_RANGE) {
            if (kind.isInstance(device)) {
                found.add(kind.cast(device));
            }
        }
        return found;
    }
}
