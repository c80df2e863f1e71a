/*
 * Shows short or long toasts on the application context from any thread. Every public method
 * passes its text to one private showText, which drops empty text and then either shows the toast
 * at once on the main thread or posts it there through a shared main-thread Handler. The public
 * methods differ only in the duration they pick: the Long variants use LENGTH_LONG and all the
 * others use LENGTH_SHORT.
 */
package com.melteren.watermeter.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.melteren.watermeter.MyApp;

/**
 * App-wide toasts on the application context. Every variant takes the text to show; calls from a
 * worker thread are posted to the main thread. Empty text shows nothing.
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    private static void showText(final CharSequence msg, final int duration) {
        // TextUtils.isEmpty treats null and "" alike, so neither one shows a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast needs a thread with a looper, so off the main thread the work is posted rather
        // than run in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getInstance(), msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.getInstance(), msg, duration).show();
                }
            });
        }
    }

    public static void showToast(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    /**
     * The String argument matches the private CharSequence overload, so this delegates to it
     * rather than calling itself.
     */
    public static void showText(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showTip(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showHint(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showPrompt(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showError(String msg) {
        showText(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        showText(msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(String msg) {
        showText(msg, Toast.LENGTH_LONG);
    }

    public static void showToastLong(String msg) {
        showText(msg, Toast.LENGTH_LONG);
    }
}
