/*
 * Per-attempt timeout for LocationHelper: a background thread sleeps up to timeoutSeconds
 * one-second steps, then onPostExecute either retries locating or broadcasts failure if the
 * attempt is still pending.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.qualerix.mobile.lib.base.util.Logger;

final class LocationTimeKiller extends AsyncTask {

    final LocationHelper helper;
    final int timeoutSeconds;

    LocationTimeKiller(LocationHelper helper, int timeoutSeconds) {
        super();
        this.helper = helper;
        this.timeoutSeconds = timeoutSeconds;
    }

    private Void waitSeconds() {

        // Checking isCancelled each second lets a cancel end the wait within about a second.
        for (int second = 0; second < this.timeoutSeconds && !this.isCancelled(); ++second) {
            SystemClock.sleep(1000L);
        }
        return null;
    }

    private void onTimeout() {
        // Skips everything if a newer attempt or a fix cancelled this killer, or the helper has
        // already finished.
        if (!this.isCancelled() && this.helper.running.get()) {
            Logger.d("LocationManager >> time out!");
            this.helper.releaseLocationUtil();
            if (this.helper.retryCount < 2) { // 最多尝试定位2次
                this.helper.startLocating();
            } else {
                this.helper.retryCount = 0;
                // Status 1 makes the broadcast carry result false.
                this.helper.sendResult(1, null);
            }
        }
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.waitSeconds();
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.onTimeout();
    }
}
