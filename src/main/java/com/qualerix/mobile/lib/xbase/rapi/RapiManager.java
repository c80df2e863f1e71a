/*
 * Eager singleton whose sendRequest hands each request and its callback unchanged to the
 * RKRapiClient singleton; it keeps no state of its own.
 */
package com.qualerix.mobile.lib.xbase.rapi;

/**
 * Sends rapi requests through the rapi client.
 */
public final class RapiManager {

    private static final RapiManager instance = new RapiManager();

    private RapiManager() {
    }

    public static RapiManager getInstance() {
        return instance;
    }

    public void sendRequest(RKRapiRequest request, RKRapiResponseCallback callback) {
        RKRapiClient.getInstance().sendRequest(request, callback);
    }
}
