/*
 * Callbacks that signal when a load starts and when it ends.
 */
package com.melteren.watermeter.base;

public interface LoadStateListener {

    void onLoadStart();

    void onLoadEnd();
}
