/*
 * Stand-in for the DH Bluetooth door-lock SDK's callback base (vendor.bluelock.sdk.callback
 * .LockCallbackAdapter): every lock event has an empty method here and a screen overrides the ones
 * it needs. The SDK (BleSdk) calls them on the main thread for each registered callback.
 */
package vendor.bluelock.sdk.callback;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

public class LockCallbackAdapter {

    /** A lock was found by a scan. */
    public void onDeviceFound(LEDevice device, int rssi, int protocol) {
    }

    /** A scan ended (its time ran out or it was stopped). */
    public void onScanEnd(int status) {
    }

    /** A lock was opened or closed; 0 is success. */
    public void onOpenCloseResult(int status, int alert, String... values) {
    }

    /** The connection to a lock ended. */
    public void onDisconnected(int errorCode, int state) {
    }

    /** Result of addPassword; 0 is success. */
    public void onAddPasswordResult(int error) {
    }

    /** Result of changing a lock's password; 0 is success. */
    public void onModifyPasswordResult(int error) {
    }

    /** Result of resetDevice (back to factory settings); 0 is success. */
    public void onSetDefaultResult(int error) {
    }

    /**
     * Result of readRecord: on success (0) records holds the record at index, one list of strings,
     * and total the number of records in the lock.
     */
    public void onReadRecordResult(int result, int index, int total, List records) {
    }

    /** Result of a lock operation that reports no data. */
    public void onResult(int result, int status) {
    }

    public void onStateChanged(int state, int status) {
    }

    public void onEvent(int event) {
    }

    public void onResponse(int what, int status, String... values) {
    }
}
