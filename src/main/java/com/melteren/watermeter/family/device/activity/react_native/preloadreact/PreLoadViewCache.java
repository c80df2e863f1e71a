/*
 * Keeps one ReactRootView per module name in a static map, so a module can be started early and
 * attached to a screen later. preload starts the module on the application's shared
 * ReactInstanceManager and stores the view. getView returns it, and release removes it from its
 * parent view and from the map. The map is shared by all callers and has no locking.
 */
package com.melteren.watermeter.family.device.activity.react_native.preloadreact;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.ReactApplication;

import java.util.Map;

public class PreLoadViewCache {

    private static final Map<String, ReactRootView> cache = new ArrayMap<>();

    public interface LoadCallback {
        void onLoaded();
    }

    public static void preload(Activity activity, final String moduleName, final LoadCallback callback) {
        ReactRootView rootView = cache.get(moduleName);
        // A cached view means the module is already started. The callback fires at once and no
        // second root view is made.
        if (rootView != null) {
            if (callback != null) {
                callback.onLoaded();
            }
            return;
        }

        rootView = new ReactRootView(activity);
        // The Application must implement ReactApplication, or this cast throws.
        rootView.startReactApplication(((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager(), moduleName, null);
        // The callback fires when the view attaches to the React instance, so callers learn when
        // the module is ready and not merely requested.
        rootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
            @Override
            public void onAttachedToReactInstance(ReactRootView rootView) {
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
        cache.put(moduleName, rootView);
    }

    public static ReactRootView getView(String moduleName) {
        return cache.get(moduleName);
    }

    /**
     * Any failure is caught and ignored, such as no view cached for the name, where getView
     * returns null and getParent throws. In that case the map is left unchanged.
     */
    public static void release(String moduleName) {
        try {
            FrameLayout layout = PreLoadViewCache.getView(moduleName);
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
            if (cache.containsKey(moduleName)) {
                cache.remove(moduleName);
            }
        } catch (Throwable e) {
            e.getMessage();
        }

    }
}
