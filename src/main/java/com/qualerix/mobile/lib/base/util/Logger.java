package com.qualerix.mobile.lib.base.util;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 日志打印工具: the tag is the calling class (classes added by addIgnoreClazz are skipped),
 * the message is the given parts joined together.
 */
public final class Logger {

    private static final Set<String> ignoredClasses = new CopyOnWriteArraySet<>();

    private Logger() {
    }

    /**
     * Calls made from this class are attributed to the class that called it.
     */
    public static void addIgnoreClazz(String className) {
        ignoredClasses.add(className);
    }

    public static void d(Object... msgs) {
        Log.d(tag(), join(msgs));
    }

    public static void i(Object... msgs) {
        Log.i(tag(), join(msgs));
    }

    public static void w(Object... msgs) {
        Log.w(tag(), join(msgs));
    }

    public static void e(Object... msgs) {
        Log.e(tag(), join(msgs));
    }

    private static String join(Object... msgs) {
        StringBuilder builder = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                builder.append(msg);
            }
        }
        return builder.toString();
    }

    private static String tag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(Logger.class.getName()) && !ignoredClasses.contains(className)) {
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                return simpleName + ":" + element.getLineNumber();
            }
        }
        return "Logger";
    }
}
