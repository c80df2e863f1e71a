/*
 * Stand-in for the DH Bluetooth door-lock SDK's connection interface (vendor.bluelock.sdk.callback
 * .BleConnection): scanning for locks and the callbacks that receive lock events. BleSdk is the
 * implementation.
 */
package vendor.bluelock.sdk.callback;

import android.content.Context;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

public interface BleConnection {

    /** @return 0 when Bluetooth is ready */
    int init(Context context);

    void configure(int mode, List<LEDevice> devices, boolean autoConnect);

    void startScan(int timeoutMs);

    void stopScan();

    void registerCallback(LockCallbackAdapter callback);

    void unregisterCallback(LockCallbackAdapter callback);

    void release();
}
