package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

/** The application context the SDK was built with. */
public class ContextUtil {
    private static final ContextUtil instance = new ContextUtil();

    public static ContextUtil get() {
        return instance;
    }

    public Context getContext() {
        return Velravik.get().getBuilder().getContext();
    }
}
