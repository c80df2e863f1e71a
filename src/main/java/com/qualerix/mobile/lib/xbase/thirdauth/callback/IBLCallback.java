/*
 * Receives a single result string through onResult and has no separate failure method.
 */
package com.qualerix.mobile.lib.xbase.thirdauth.callback;

public interface IBLCallback {
    void onResult(String result);
}
