/*
 * Turns the service's data-available broadcasts back into direct calls: register adds this
 * receiver for that one action, and each matching intent has its byte-array payload handed to the
 * listener given at construction.
 */
package com.melteren.watermeter.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import static com.melteren.watermeter.device.service.BluetoothLeService.ACTION_DATA_AVAILABLE;
import static com.melteren.watermeter.device.service.BluetoothLeService.EXTRA_DATA;

public class GattUpdateReceiver extends BroadcastReceiver {
    private OnDataAvailableListener listener;

    public GattUpdateReceiver(OnDataAvailableListener listener) {
        this.listener = listener;
    }

    /**
     * Listens for that action only, sent by this app alone (not exported from Android 13); the caller
     * must unregister with the same context.
     */
    public void register(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this,makeIntentFilter());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Intents with any other action are dropped without calling the listener.
        if (ACTION_DATA_AVAILABLE.equals(action)) {
            // Null when the intent carries no byte-array extra under that key; the listener
            // receives that null as is.
            byte[] data = intent.getByteArrayExtra(EXTRA_DATA);
            // With a null listener every delivery becomes a silent no-op, though the receiver
            // stays registered.
            if (listener != null) {
                listener.onDataAvailable(data);
            }
        }
    }

    private static IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DATA_AVAILABLE);
        return intentFilter;
    }


    public interface OnDataAvailableListener {
        void onDataAvailable(byte[] data);
    }
}
