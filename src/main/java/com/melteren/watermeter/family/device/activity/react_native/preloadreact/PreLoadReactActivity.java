/*
 * Base React Native activity that passes each of its lifecycle, key, intent, activity-result and
 * permission callbacks to a PreLoadReactDelegate, built with this activity and its main component
 * name. onCreate, onResume, onPause and onDestroy run the framework step first and the delegate
 * second. Key-up and new-intent events reach the framework's own handling only when the delegate
 * does not claim them.
 */
package com.melteren.watermeter.family.device.activity.react_native.preloadreact;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import javax.annotation.Nullable;

public class PreLoadReactActivity extends ReactActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    /**
     * Built while the instance is being constructed, so the component name is whatever
     * getMainComponentName returns at that moment.
     */
    private PreLoadReactDelegate delegate = createDelegate();

    protected PreLoadReactActivity() {
    }

    private PreLoadReactDelegate createDelegate() {
        return new PreLoadReactDelegate(this, getMainComponentName());
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        // Null by default. The protected constructor means this class is only created through
        // subclasses, which can override this to name their component.
        return null;
    }

    @Override
    public void requestPermissions(String[] strings, int i, PermissionListener listener) {
        delegate.requestPermissions(strings, i, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Short-circuit: the activity's own onKeyUp runs only when the delegate returns false for
        // this key code.
        return delegate.onKeyUp(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A true result means the delegate handled the intent, so the default handling is skipped.
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

}
