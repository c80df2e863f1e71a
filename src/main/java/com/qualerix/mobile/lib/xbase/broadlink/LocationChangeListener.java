/*
 * Judges each fix that LocationUtil reports for LocationHelper. A usable fix is posted to the
 * helper's main-thread handler as a success; otherwise the listener retries once and then posts a
 * failure.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;

import com.qualerix.mobile.lib.base.util.Logger;

final class LocationChangeListener implements LocationListener {

    final LocationHelper helper;

    LocationChangeListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLocationChanged(Location location) {
        helper.releaseLocationUtil();
        // A missing or cancelled time killer means this attempt has already ended, so the late
        // update is dropped.
        if (helper.isTimeKillerCancelled()) {
            return;
        }

        String logText = "LocationManager onLocationChanged status:" + (location == null ? "-1": location.toString());
        Logger.d(logText);
        // A null fix, or one with either coordinate at or below 0.05 (negative values included),
        // counts as unusable.
        if (location != null && location.getLatitude() > 0.05D && location.getLongitude() > 0.05D) {
            helper.cancelTimeKiller();
            this.helper.retryCount = 0;
            logText = "LocationManager location: " + location.getLongitude() + "," + location.getLatitude();
            Logger.d(logText);
            Message message = helper.handler.obtainMessage();
            message.arg1 = 0;
            message.obj = location;
            helper.handler.sendMessage(message);
        } else {
            // The first attempt left retryCount at 1, so one retry runs. A second bad fix posts
            // arg1 1, which is read as a failure.
            if (helper.retryCount < 2) {
                helper.startLocating();
            } else {
                helper.retryCount = 0;
                helper.handler.sendMessage(helper.handler.obtainMessage(0, 1, 0));
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
