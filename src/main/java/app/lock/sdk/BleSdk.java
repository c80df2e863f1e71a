package app.lock.sdk;

import android.content.Context;

import app.lock.ble.BleConnection;
import app.lock.ble.BleLockClient;

/**
 * Hands out the one lock connection of the app.
 */
public class BleSdk {

    private static BleLockClient connection;

    public static synchronized BleConnection getConnection(Context context) {
        if (connection == null) {
            connection = new BleLockClient(context.getApplicationContext());
        }
        return connection;
    }
}
