package app.lock.ble;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

import app.lock.event.BleEvent;

/**
 * A Bluetooth connection to locks: its callbacks and its mode (2 one lock, 3 the given list of locks).
 */
public interface BleConnection {

    void addCallback(BleEvent callback);

    void setMode(int mode, List<LEDevice> devices, boolean scan);
}
