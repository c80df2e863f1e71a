/*
 * Lazily creates one process-wide helper that keeps the application context and the system
 * LocationManager. The helper passes a listener network-provider locations, first the cached last
 * fix and then live updates.
 */
package com.qualerix.mobile.lib.xbase.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.Nullable;

/**
 * @desc location
 */
public class LocationUtil {

    private static Context mContext;
    private volatile static LocationUtil mInstance;
    private static LocationManager mLocationManager;

    private LocationUtil() {
    }

    /**
     * Double-checked locking on a volatile instance. Only the context from the first call is kept,
     * and the contexts of later calls are ignored.
     */
    public static LocationUtil getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LocationUtil.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtil();
                    // The application context is stored so that no activity is held by this static
                    // field.
                    mContext = context.getApplicationContext();
                    mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes the last known network location to the listener and requests further
     * network location updates. Always returns null.
     */
    @Nullable
    public Location requestLocationData(LocationListener listener) {
        // With the network provider off, the listener gets nothing and no updates are registered.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Location lastLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation != null) {
                listener.onLocationChanged(lastLocation);
            }
            // A minimum time of 0 and a minimum distance of 0 ask for every update the provider
            // produces.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
        }
        return null;
    }
}
