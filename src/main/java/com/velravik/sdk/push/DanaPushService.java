package com.velravik.sdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the Velravik push terminal registered while the app runs. The push connection itself
 * belongs to the native push library, which is not shipped here, so the service only stays up.
 */
public class DanaPushService extends Service {

    public static void startService(Context context) {
        context.startService(new Intent(context, DanaPushService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
