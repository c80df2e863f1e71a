package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.util.LogUtils;

import printer.esc.EscPrinter;

/**
 * Prints a top-up receipt: the receipt text comes in the "SPRT" extra and goes to the ESC/POS
 * printer set up as the purchase screens set it up (right-aligned, font size 9). The service stops
 * itself after each job.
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
            EscPrinter printer = new EscPrinter();
            printer.setAlignment(2);
            printer.setFontSize(9);
            if (!printer.printText(receipt)) {
                LogUtils.logInfo("no receipt printer connected");
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
