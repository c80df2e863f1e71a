package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.util.LogUtils;

/**
 * Prints a top-up receipt: the receipt text comes in the "SPRT" extra. The receipt printer's SDK
 * here is a stand-in with no printer behind it and no output call, so a job ends at the log. The
 * service stops itself after each job.
 */
public class PrintBillService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String receipt = intent == null ? null : intent.getStringExtra("SPRT");
        if (!TextUtils.isEmpty(receipt)) {
            LogUtils.logInfo("print receipt:\n" + receipt);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
