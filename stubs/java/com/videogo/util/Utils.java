/*
 * Stand-in for the EZVIZ (Ys7) Open SDK helper com.videogo.util.Utils: toasts with an optional
 * error code, and the size of the play window that keeps the video's aspect ratio on the screen.
 */
package com.videogo.util;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class Utils {

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId, int errorCode) {
        if (context != null) {
            String text = context.getString(resId);
            if (errorCode != 0) {
                text = text + " (" + errorCode + ")";
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The largest window of the given height/width ratio that fits the screen, turned to landscape
     * (its longer side across, whichever orientation its sizes were measured in). In portrait the
     * window is the given local size.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double ratio, int orientation, int localWidth,
                                                            int localHeight, int screenWidth, int screenHeight) {
        if (orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            return new RelativeLayout.LayoutParams(localWidth, localHeight);
        }
        int width = Math.max(screenWidth, screenHeight);
        screenHeight = Math.min(screenWidth, screenHeight);
        int height = (int) (width * ratio);
        if (height > screenHeight) {
            height = screenHeight;
            width = ratio > 0 ? (int) (height / ratio) : width;
        }
        return new RelativeLayout.LayoutParams(width, height);
    }
}
