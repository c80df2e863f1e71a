/*
 * Runnable that copies the location held by an UpdateLocationResponseHandler into the matching
 * cached device when it is executed.
 */
package com.qualerix.mobile.lib.xbase.device;

/**
 * Description: auto store location result to cache
 */
final class CacheLocationUpdater implements Runnable {


    final UpdateLocationResponseHandler handler;

    CacheLocationUpdater(UpdateLocationResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        DeviceCommands.updateLocationForCache(handler.deviceId, handler.location);
    }

}
