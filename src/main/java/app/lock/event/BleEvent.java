package app.lock.event;

/**
 * Results of a lock connection; status 0 is success, anything else a failure code.
 */
public interface BleEvent {

    void onConnectResult(String deviceId, int status);
}
