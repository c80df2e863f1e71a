package app.lock.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers HTTP results on the main thread: login answers to handleLoginResponse, key lists to
 * handleDeviceList.
 */
class MessageHandler extends Handler {

    private final LockManager manager;

    MessageHandler(LockManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        String response = (String) msg.obj;
        if (msg.what == manager.loginType) {
            manager.handleLoginResponse(response);
        } else if (msg.what == manager.listType) {
            manager.handleDeviceList(response);
        }
    }
}
