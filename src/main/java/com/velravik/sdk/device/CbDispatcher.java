/*
 * Creates one search dispatcher and one media dispatcher with the object and returns those same
 * two instances on every call, so anything set on them stays.
 */
package com.velravik.sdk.device;

/** The callbacks the device SDK hands results to. */
public class CbDispatcher {
    private final SearchDispatcher searchDispatcher = new SearchDispatcher();
    private final MediaDispatcher mediaDispatcher = new MediaDispatcher();

    public SearchDispatcher searchDispatcher() {
        return searchDispatcher;
    }

    public MediaDispatcher mediaDispatcher() {
        return mediaDispatcher;
    }
}
