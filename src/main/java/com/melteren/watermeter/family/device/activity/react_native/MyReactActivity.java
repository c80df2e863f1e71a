/*
 * Hosts a React Native screen in a plain AppCompatActivity that builds its own
 * ReactInstanceManager. start puts a ReactNativeParamsModel into the launch intent, and onCreate
 * reads it back. Only when that model is present does onCreate build the manager from the bundled
 * JS asset, start the root component and show it. Every lifecycle and back-press override checks
 * the manager for null, because without params it is never created and the activity stays blank.
 */
package com.melteren.watermeter.family.device.activity.react_native;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.melteren.watermeter.bean.ReactNativeParamsModel;
import com.horcrux.svg.SvgPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

public class MyReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Extra key shared by start and onCreate; if the two differ, onCreate reads null params.
     */
    private static final String EXTRA_DATAS = "datas";
    private ReactNativeParamsModel params;


    public static void start(Context context, ReactNativeParamsModel params) {
        Intent starter = new Intent(context, MyReactActivity.class);
        starter.putExtra(EXTRA_DATAS, params);
        context.startActivity(starter);

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // React gets the back press first; if the JS side does not consume it, React calls
        // invokeDefaultOnBackPressed, which falls through to the normal activity back behaviour.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递的数据对象
        Intent intent = getIntent();
        params = (ReactNativeParamsModel) intent.getSerializableExtra(EXTRA_DATAS);
        // With no extra, nothing is built and reactInstanceManager stays null for the life of this
        // activity.
        if (params != null) {
            rootView = new ReactRootView(this);


            String mJsBundleFile = "index.android.bundle";
            // JS loads from the bundled asset with developer support off, and CommPackage is the
            // only package constructed with params. The state starts as RESUMED because the
            // manager is built inside onCreate.
            reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getApplication())
                    .setCurrentActivity(this)
                    .setBundleAssetName(mJsBundleFile)
                    .setJSMainModulePath("index")
                    .addPackage( new com.facebook.react.shell.MainReactPackage())
                    .addPackage(new CommPackage(params))
                    .addPackage(new it.innove.BleManagerPackage())
                    .addPackage(new io.xogus.reactnative.versioncheck.RNVersionCheckPackage()) //版本检测
                    .addPackage(new com.AlexanderZaytsev.RNI18n.RNI18nPackage()) //多语言支持
                    .addPackage(new RNGestureHandlerPackage())
                    .addPackage(new SvgPackage())
                    .setUseDeveloperSupport(false)

                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();

            rootView.startReactApplication(reactInstanceManager, "mirunRN", null);
            setContentView(rootView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
        if(rootView != null) {
            rootView.unmountReactApplication();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options whenever the manager exists and consumes
        // the event; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // This activity is passed as both host and back-button handler, which is how
            // invokeDefaultOnBackPressed gets reached.
            reactInstanceManager.onHostResume(this,this);
        }
    }
}
