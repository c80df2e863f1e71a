/*
 * Holds the one shared list of CalibrationListener objects that registerListener adds to.
 */
package com.brinovio.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that hear the render SDK's calibration results.
 */
class BrinovioCallback {

    private static final BrinovioCallback INSTANCE = new BrinovioCallback();
    private final List<CalibrationListener> listeners = new CopyOnWriteArrayList<>();

    static BrinovioCallback getInstance() {
        return INSTANCE;
    }

    void registerListener(CalibrationListener listener) {
        // Null and already registered listeners are skipped; the copy-on-write list lets readers
        // iterate while others register.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
