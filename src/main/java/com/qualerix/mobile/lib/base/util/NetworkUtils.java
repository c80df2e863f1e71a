/*
 * Reports whether the active network is connected, using the context held by AppConfig.
 */
package com.qualerix.mobile.lib.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualerix.mobile.lib.base.AppConfig;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the phone has a connected network.
     */
    public static boolean isConnect() {
        Context context = AppConfig.getInstance().getContext();
        // With no context yet, or no connectivity service, the answer is false and no exception is
        // thrown.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network at all, for example in airplane mode, gives false.
        return info != null && info.isConnected();
    }
}
