package com.velravik.sdk.device;

/** The callbacks the device SDK hands results to. */
public class CbDispatcher {
    private final SearchDispatcher searchDispatcher = new SearchDispatcher();

    public SearchDispatcher searchDispatcher() {
        return searchDispatcher;
    }
}
