/*
 * Formats each message and hands it to every planted Tree under one fixed tag. This happens only
 * once logging has been enabled through the shared LogConfig, whose flags both start out false. A
 * byte array is written element by element, and any other object goes through String.valueOf, so a
 * null message prints as "null".
 */
package com.briririo.util.log;

import android.util.Log;

import com.briririo.util.log.inner.Tree;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log front end of the camera module: each message goes to every planted tree while logging is
 * allowed (see {@link #getLogConfig()}).
 */
public final class ViseLog {

    private static final String TAG = "ViseLog";
    private static final LogConfig CONFIG = new LogConfig();
    /**
     * A copy-on-write list lets plant add a tree while another thread is iterating the trees in
     * log.
     */
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void i(Object message) {
        log(Log.INFO, message);
    }

    public static void w(Object message) {
        log(Log.WARN, message);
    }

    public static void e(Object message) {
        log(Log.ERROR, message);
    }

    private static void log(int priority, Object message) {
        if (!CONFIG.allowLog) {
            return;
        }
        String text = message instanceof byte[] ? java.util.Arrays.toString((byte[]) message) : String.valueOf(message);
        if (CONFIG.showBorders) {
            // Each line of the message gets a leading bar between the two borders, so "a\nb"
            // becomes the top border, "║ a", "║ b", then the bottom border.
            text = "╔════\n║ " + text.replace("\n", "\n║ ") + "\n╚════";
        }
        for (Tree tree : TREES) {
            tree.log(priority, TAG, text);
        }
    }

    /**
     * Whether messages are logged at all, and whether each is framed by borders.
     */
    public static final class LogConfig {
        /**
         * These flags are volatile, so a change made on one thread is seen by log calls running on
         * other threads.
         */
        private volatile boolean allowLog;
        private volatile boolean showBorders;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }
    }
}
