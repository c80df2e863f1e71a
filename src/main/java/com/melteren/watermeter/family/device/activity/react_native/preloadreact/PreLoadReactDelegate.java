package com.melteren.watermeter.family.device.activity.react_native.preloadreact;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * Runs a React Native screen for PreLoadReactActivity on the root view PreLoadViewCache has
 * already loaded for the component (or on a new one when none was preloaded), and forwards the
 * activity's lifecycle, results, keys and permission answers to the React instance, as React
 * Native's own activity delegate does. The cached view is released when the activity is
 * destroyed.
 */
public class PreLoadReactDelegate {

    private final Activity activity;
    private final String mainComponentName;
    private ReactRootView rootView;
    private PermissionListener permissionListener;

    public PreLoadReactDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    private ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public void onCreate() {
        if (mainComponentName == null) {
            return;
        }
        rootView = PreLoadViewCache.getView(mainComponentName);
        if (rootView == null) {
            rootView = new ReactRootView(activity);
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        activity.setContentView(rootView);
    }

    public void onPause() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(activity);
        }
    }

    public void onResume() {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(activity,
                    (DefaultHardwareBackBtnHandler) activity);
        }
    }

    public void onDestroy() {
        if (mainComponentName != null) {
            PreLoadViewCache.release(mainComponentName);
        }
        rootView = null;
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The menu key opens the developer menu when developer support is on; true when handled.
     */
    public boolean onKeyUp(int keyCode) {
        if (getReactNativeHost().hasInstance() && getReactNativeHost().getUseDeveloperSupport()
                && keyCode == KeyEvent.KEYCODE_MENU) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }

    /**
     * Hands the intent to the React instance; true when there is one to take it.
     */
    public boolean onNewIntent(Intent intent) {
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        }
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
