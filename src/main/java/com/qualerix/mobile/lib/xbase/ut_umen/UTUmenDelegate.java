package com.qualerix.mobile.lib.xbase.ut_umen;

import android.content.Context;

import androidx.annotation.f0;

import java.util.Map;

/**
 * Analytics delegate covering custom events, activity resume and pause, and named page start and
 * end.
 */
public interface UTUmenDelegate {

    void initialize();

    /**
     * 事件埋点
     */
    void onEvent(Context mContext, String eventId, Map<String, String> params);

    void onResume(@f0 Context mContext);

    void onPause(@f0 Context mContext);

    /**
     * 页面埋点
     */
    void onPageStart(@f0 String pageName);

    void onPageEnd(@f0 String pageName);

}
