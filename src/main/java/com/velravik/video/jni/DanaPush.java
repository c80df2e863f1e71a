package com.velravik.video.jni;

/**
 * Stands in for the native push library, which registers this phone as a push terminal of the
 * given app and API type. The native connection is not shipped, so registering does nothing.
 */
public class DanaPush {
    public static void registerTerminal(int appType, int apiType) {
    }
}
