/*
 * Runs at most one sequence of location attempts at a time for the whole process. startIfIdle
 * claims the running flag, startLocating arms a LocationTimeKiller and asks LocationUtil for a
 * fix, and LocationChangeListener posts the outcome to a main-thread handler. handleMessage turns
 * that outcome into a broadcast restricted to this app's package, which BroadlinkManager's
 * receiver consumes, and clears the running flag.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.util.LocationUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationHelper implements Handler.Callback {

    private static Context appContext;
    private static volatile LocationHelper instance;
    private static int maxRetries = 3;
    private LocationUtil locationUtil;
    private AsyncTask<Void, Void, Void> timeKiller;
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so handleMessage and sendResult run on the main thread whichever
     * thread the listener reports from.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this);
    private LocationListener locationListener = new LocationChangeListener(this);
    int retryCount = 0;

    private LocationHelper() {
    }

    /**
     * 单例模式
     */
    public static LocationHelper getInstance(Context context) {

        if (instance == null) {
            // Locks on LocationUtil.class. appContext is set only on the first call, and contexts
            // passed later are ignored.
            synchronized (LocationUtil.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                    appContext = context.getApplicationContext();
                }
            }
        }
        return instance;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        sendResult(msg.arg1, msg.obj);
        releaseLocationUtil();
        return true;
    }

    final void startLocating() {

        // Every attempt, retries included, replaces the previous time killer.
        startTimeKiller(maxRetries);
        try {
            if (locationUtil == null) {
                locationUtil = LocationUtil.getInstance(appContext);
            }
            retryCount += 1;
            locationUtil.requestLocationData(locationListener);

            return;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void startTimeKiller(int timeouts) {

        cancelTimeKiller();
        timeKiller = new LocationTimeKiller(this, timeouts);
        Logger.d("LocationManager TimeKiller >> start!");
        timeKiller.execute(new Void[]{null, null});
    }

    final synchronized boolean isTimeKillerCancelled() {

        if (timeKiller != null) {
            Logger.d(
                    "LocationManager TimeKiller >> canceled=" + timeKiller.isCancelled());
            return timeKiller.isCancelled();
        }
        // With no time killer yet, this reports cancelled, so the listener ignores any update.
        return true;
    }

    public final void releaseLocationUtil() {

        if (locationUtil != null) {
            locationUtil = null;
        }
    }

    public final synchronized void cancelTimeKiller() {

        if (timeKiller != null) {
            timeKiller.cancel(true);
            Logger.d("LocationManager TimeKiller >> canceled!");
        }
    }

    public final synchronized void startIfIdle() {

        // A caller that arrives during a run starts nothing. sendResult clears the flag when the
        // run ends.
        if (running.compareAndSet(false, true)) {
            startLocating();
        }
    }

    /**
     * 重置
     */
    private synchronized void resetRunning() {
        running.set(false);
    }

    /**
     * 发出结果广播，status 为 1 表示定位失败
     */
    final void sendResult(int status, Object obj) {
        resetRunning();
        Intent intent = new Intent("BROADCAST_ACTION_LOCATION");
        intent.setPackage(appContext.getPackageName());
        // Status 0 gives result true and status 1 gives false. The location extra is added only
        // when obj is a Location.
        intent.putExtra("result", status != 1);
        if (obj != null && obj instanceof Location) {
            intent.putExtra("location", (Location) obj);
        }
        appContext.sendBroadcast(intent);
    }
}
