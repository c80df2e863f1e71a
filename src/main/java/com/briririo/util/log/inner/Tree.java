package com.briririo.util.log.inner;

/**
 * A destination for ViseLog messages.
 */
public interface Tree {

    void log(int priority, String tag, String message);
}
