package com.melteren.watermeter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.VelravikApplication;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.LoadStateListener;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.react_native.CommPackage;
import com.melteren.watermeter.util.PrefsUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The application: holds the session (rebuilt from the saved preferences on a cold start), the open
 * activities, the meter's Bluetooth connection state, the theme load observers and the React Native host.
 * It is also the camera app's application: VelravikApplication's onCreate sets its statics and starts the camera SDK.
 */
public class MyApp extends VelravikApplication implements ReactApplication {

    public static MyApp instance;

    // The meter's Bluetooth connection, shared by BluetoothUtil and the meter screens.
    public static BluetoothLeService bluetoothLeService;
    public static BluetoothGatt bluetoothGatt;
    public static BluetoothDevice bluetoothDevice;
    public static List<BluetoothGattService> gattServices;
    public static String pendingDeviceName;
    public static String pendingDeviceAddress;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** The React Native package whose module the native screens send their events to. */
    public CommPackage reactNativePackage = new CommPackage();

    private UserInfo userInfo;
    private BluetoothAdapter bluetoothAdapter;
    private final List<Activity> activities = new ArrayList<>();
    private final List<LoadStateListener> observers = new ArrayList<>();

    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new MainReactPackage(), reactNativePackage,
                    new it.innove.BleManagerPackage(), new io.xogus.reactnative.versioncheck.RNVersionCheckPackage(),
                    new com.AlexanderZaytsev.RNI18n.RNI18nPackage(), new RNGestureHandlerPackage(), new SvgPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        QualerixSdkManager.getInstance(this).init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    /** The session; after a cold start it is rebuilt from what LoginActivity saved. */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setToken(PrefsUtils.getString(this, "token"));
            userInfo.setUserId(PrefsUtils.getInt(this, "userId", 0));
            userInfo.setHomeId(PrefsUtils.getInt(this, "homeId", 0));
            userInfo.setNickname(PrefsUtils.getString(this, "nickName"));
            userInfo.setPhoneNumber(PrefsUtils.getString(this, "phoneNumber"));
            userInfo.setTuyaUserId(PrefsUtils.getString(this, "tuya_userId"));
            userInfo.setManager(PrefsUtils.getBoolean(this, "userRole", false));
            userInfo.setDeviceId(PrefsUtils.getLong(this, "deviceId", -1L));
            userInfo.setDeviceType(PrefsUtils.getInt(this, "deviceType", -1));
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The language code sent with every request: 0 Chinese, 1 any other language. */
    public int getLanguage() {
        return Locale.CHINESE.getLanguage().equals(getResources().getConfiguration().locale.getLanguage()) ? 0 : 1;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Ends the session: the top screen gets the exist_login intent, which clears the saved session and
     * opens the login screen (BaseActivity.onNewIntent); the screens below it close.
     */
    public void logout() {
        if (activities.isEmpty()) {
            return;
        }
        Activity top = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top) {
                activity.finish();
            }
        }
        top.startActivity(new Intent(top, top.getClass()).putExtra(BaseActivity.EXIST_LOGIN, true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void addObserver(LoadStateListener listener) {
        observers.add(listener);
    }

    public void removeObserver(LoadStateListener listener) {
        observers.remove(listener);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (bluetoothAdapter == null) {
            initBluetooth();
        }
        return bluetoothAdapter;
    }

    /** Gets the Bluetooth adapter; false when the device has none. */
    public boolean initBluetooth() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            bluetoothAdapter = manager.getAdapter();
        }
        return bluetoothAdapter != null;
    }

    public void releaseBluetoothAdapter() {
        bluetoothAdapter = null;
    }
}
