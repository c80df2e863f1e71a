/*
 * Declares the hooks an analytics backend must provide: a setup call, custom events with string
 * parameters, activity resume and pause, and paired page start and end markers.
 */
package com.qualerix.mobile.lib.xbase.ut_umen;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

public interface UTUmenDelegate {

    void initialize();

    /**
     * 事件埋点
     */
    void onEvent(Context mContext, String eventId, Map<String, String> params);

    void onResume(@NonNull Context mContext);

    void onPause(@NonNull Context mContext);

    /**
     * 页面埋点
     */
    void onPageStart(@NonNull String pageName);

    void onPageEnd(@NonNull String pageName);

}
