/*
 * Singleton that gives the base library its Context, asking AppUtils for the application context
 * on every call rather than storing it.
 */
package com.qualerix.mobile.lib.base;

import android.content.Context;

import com.qualerix.mobile.lib.base.util.AppUtils;

/**
 * Entry to the base library's shared context.
 */
public final class BaseLibrary {

    private static final BaseLibrary instance = new BaseLibrary();

    private BaseLibrary() {
    }

    public static BaseLibrary getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppUtils.getApplicationContext();
    }
}
