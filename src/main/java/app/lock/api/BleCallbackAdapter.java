package app.lock.api;

import java.util.Iterator;

import app.lock.event.BleEvent;

/**
 * Passes the lock connection's results on to the LockManager's active listeners as onStatus(result, status, lock id).
 */
class BleCallbackAdapter implements BleEvent {

    private final LockManager manager;

    BleCallbackAdapter(LockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectResult(String deviceId, int status) {
        int result = status == 0 ? AppConfig.RESULT_OK : AppConfig.RESULT_FAILURE;
        Iterator iterator = manager.listeners.keySet().iterator();
        while (iterator.hasNext()) {
            ResultListener listener = (ResultListener) iterator.next();
            if ((Boolean) manager.listeners.get(listener)) {
                listener.onStatus(result, status, deviceId);
            }
        }
    }
}
