/*
 * Wraps the static account, binder and device facades of the Qualerix mobile SDK behind one shared
 * instance, and turns each asynchronous SDK result into a call on QualerixSetupListener or
 * UnbindCallback. A setup screen typically runs a scan with a name prefix, stops it, connects to a
 * chosen device, then sends the Wi-Fi binder data. Each step reports back through its own SDK
 * callback, which calls the listener first and then logs. Init, login and logout report only to
 * the log, so callers get no signal from them. triggerDiscovery does not go through the SDK: it
 * sends an HTTP GET through the app's shared OkHttp client, using the SDK's current token.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.app.Application;
import android.content.Context;

import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Singleton wrapper over QualerixMobileSDK covering SDK init, token login and logout, the Bluetooth
 * scan, connect and send steps, the device list, unbind, and a discovery trigger. Results are
 * passed to the caller's listener.
 */
public class QualerixSdkManager {

    /**
     * Tag for the *WithTag log calls; the untagged LogUtils calls use that class's own defaults.
     */
    private static final String logTag = "info";
    /**
     * Static and replaced on every getInstance call, so it always holds the context from the most
     * recent caller. Storing the application context rather than an Activity keeps a finished
     * screen from being held by this static field.
     */
    private static Context context;
    private static QualerixSdkManager instance;

    private QualerixSdkManager() {
    }

    /**
     * The instance is created once under the class lock. Each call still replaces the stored
     * context with the caller's application context.
     */
    public static QualerixSdkManager getInstance(Context ctx) {
        // A null ctx stores null here instead of throwing.
        QualerixSdkManager.context = ctx == null ? null : ctx.getApplicationContext();
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second instance after another thread already
        // made one.
        if (instance == null) {
            synchronized (QualerixSdkManager.class) {
                if (instance == null) {
                    instance = new QualerixSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * The init outcome is only logged, so a failed init shows up only in the log and later SDK
     * calls proceed regardless.
     */
    public void init(Application application) {
        QualerixMobileSDK.init(application, "YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_ACCESS_KEY",
                new SDKInitCompletedCallback() {
                    @Override
                    public void onInitSuccess() {
                        LogUtils.logDebugWithTag(logTag, (Object) "initial qualerix sdk success");
                    }

                    @Override
                    public void onInitFailed(String errorCode, String errorMessage) {
                        LogUtils.logDebugWithTag(logTag, (Object) "initial qualerix sdk failed");
                        LogUtils.logDebugWithTag(logTag, (Object) ("errorCode = " + errorCode + " , errorMsg" + errorMessage));

                    }
                });
    }

    //使用「令牌登录」进行SDK登录
    public void loginWithToken(String token) {
        // Success or failure is only logged. Code that needs to know whether login worked must
        // query the SDK itself, as triggerDiscovery does with getToken.
        QualerixMobileSDK.account.tokenLogin(token, null, new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                LogUtils.logDebug((Object) "onLoginSuccess is called.");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                LogUtils.logError("onLoginFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Like login, the outcome reaches only the log.
     */
    public void logout() {
        QualerixMobileSDK.account.logout(new ILogoutResultCallback() {
            @Override
            public void onLogoutSucceed() {
                LogUtils.logDebug((Object) "onLogoutSucceed is called.");
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMsg) {
                LogUtils.logError("onLogoutFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * Called by the setup screen's onDestroy, which ends the Bluetooth session when that screen
     * goes away.
     */
    public void releaseBluetooth() {
        QualerixMobileSDK.binder.releaseBT();
    }

    /**
     * The setup screen checks this before every scan and shows a prompt instead of scanning when
     * it is false.
     */
    public boolean isBluetoothEnabled() {
        return QualerixMobileSDK.binder.getBTStatus();
    }

    public void triggerDiscovery() {
        String token = QualerixMobileSDK.account.getToken();
        // Only whether a token exists is logged: a present token prints as "******", and a missing
        // one prints "null".
        LogUtils.logInfo("triggerDiscovery token=======" + (token == null ? null : "******"));
        // Without a token no request is built, and nothing beyond the line above is logged.
        if (token == null) {
            return;
        }
        // The system property "qualerix.server", or the default host, is used as the prefix for
        // "/api/trigger-discovery". The token is sent as the raw Authorization value with no
        // scheme word before it. No method is set, so OkHttp sends a GET.
        Request.Builder builder = new Request.Builder()
                .url(System.getProperty("qualerix.server", "https://homebase-openapi.qualerix.com") + "/api/trigger-discovery")
                .addHeader("Authorization", token)
                .addHeader("Cache-Control", "no-cache");

        Request request = builder.build();
        // enqueue returns at once, and OkHttp runs the callbacks on its own worker thread, not the
        // main thread. A failure is only printed.
        HttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp also delivers non-2xx responses here, so error bodies are logged the same
                // way. string() reads the whole body and closes it.
                LogUtils.logDebug("triggerDiscovery result======" + response.body().string());
            }
        });
    }

    //连接扫描:
    public void startBluetoothScan(String scanPre, final QualerixSetupListener listener) {
        // scanPre goes straight to the SDK as the scan filter. Every found device, including a
        // null one, reaches the listener before the null check below, so implementors must handle
        // null.
        QualerixMobileSDK.binder.startBTScan(scanPre, new IBTScanCallBack() {
            @Override
            public void onNewDevicesFound(BTDeviceBean btDeviceBean) {
                listener.onNewDevicesFound(btDeviceBean);
                if (btDeviceBean == null) {
                    LogUtils.logInfoWithTag(logTag, "newDevicesFound btDeviceBean is null");
                    return;
                }

                LogUtils.logInfoWithTag(logTag, "newDevicesFound device Name=" + btDeviceBean.getName());
                LogUtils.logInfoWithTag(logTag, "newDevicesFound device Address=" + btDeviceBean.getAddress());
            }
        });
    }

    /**
     * The setup screen calls this before connecting, so scanning and connecting do not run at the
     * same time.
     */
    public void stopBluetoothScan() {
        QualerixMobileSDK.binder.stopBTScan();
    }

    public void connectDevice(String address, final QualerixSetupListener listener) {
        // The connect result arrives later through one of the two callbacks below, each of which
        // notifies the listener before logging.
        QualerixMobileSDK.binder.connectBT(address, new IBTConnectCallBack() {

            @Override
            public void onConnectSucceed(BTDeviceBean btDeviceBean) {
                listener.onConnectSucceed(btDeviceBean);
                LogUtils.logInfoWithTag(logTag, "connectBT Success name=" + btDeviceBean.getName());
                LogUtils.logInfoWithTag(logTag, "connectBT Success address=" + btDeviceBean.getAddress());
            }

            @Override
            public void onConnectFailed(BTDeviceBean btDeviceBean, BleException failedReason) {
                listener.onConnectFailed(btDeviceBean, failedReason);
                // Dereferences btDeviceBean and failedReason for logging, after the listener has
                // already been notified.
                LogUtils.logErrorWithTag(logTag, "connectBT Failed name=" + btDeviceBean.getName());
                LogUtils.logErrorWithTag(logTag, "connectBT Failed address=" + btDeviceBean.getAddress());
                LogUtils.logErrorWithTag(logTag, "connectBT Failed Exception=" + failedReason.toString());
            }
        });
    }

    //发送数据:
    public void sendBindData(String wifiSSID, String wifiPaw, String wifiId, String userId, final QualerixSetupListener
            listener) {
        // The password is masked, while SSID, BSSID and user id are logged as given.
        LogUtils.logDebugWithTag(logTag, (Object) ("sendBindData start =====ssid：" + wifiSSID + "，pwd：******"
                + "，bssid：" + wifiId + "，userId：" + userId));
        // The binder payload is built from the password, SSID and BSSID.
        DeviceBinderData deviceBinderData = DeviceBinderData.newBuilder()
                .wifiPwd(wifiPaw)
                .wifiSsid(wifiSSID)
                .wifiBssid(wifiId)
                .build();
        // The send result is forwarded to the listener and then logged.
        QualerixMobileSDK.binder.sendBTBinderData(deviceBinderData, new IBinderCallBack() {
            @Override
            public void onSendSucceed(BTDeviceBean btDeviceBean) {
                listener.onSendSucceed(btDeviceBean);
                LogUtils.logDebugWithTag(logTag, (Object) ("sendBindData succeed, btDeviceBean = " + btDeviceBean));
            }

            @Override
            public void onSendFailed(BTDeviceBean btDeviceBean, BleException failedReason) {
                listener.onSendFailed(btDeviceBean, failedReason);
                LogUtils.logDebugWithTag(logTag, (Object) ("sendBindData failed, btDeviceBean = " + btDeviceBean));
            }
        });
    }

    /**
     * Unlike scan, connect and send, this method and unbindDevice accept a null listener, in which
     * case the result is only logged.
     */
    public void fetchDeviceList(final QualerixSetupListener listener) {
        LogUtils.logDebug((Object) "getDeviceList========");
        QualerixMobileSDK.device.getDeviceList(new SDKGetDeviceListCallback() {
            @Override
            public void onGetDeviceListSucceed(List<SDKDevice> deviceList) {
                if (listener != null) {
                    listener.onDeviceListLoaded(deviceList);
                }
                // deviceList is dereferenced here after the listener call.
                LogUtils.logDebug((Object) ("onGetDeviceListSucceed========" + deviceList.size()));
            }

            @Override
            public void onGetDeviceListFailed(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onGetDeviceListFailed(errorCode, errorMsg);
                }
                LogUtils.logDebug((Object) ("onGetDeviceListFailed errorCode======" + errorCode + ", errorMsg======" + errorMsg));
            }
        });
    }

    /**
     * deviceId is passed to the SDK unchanged. A null listener is allowed, and then the outcome is
     * only logged.
     */
    public void unbindDevice(String deviceId, final UnbindCallback listener) {
        QualerixMobileSDK.device.unbindDevice(deviceId, new IUnbindDeviceCallback() {
            @Override
            public void onUnbindDeviceSucceed() {
                if (listener != null) {
                    listener.onUnbindDeviceSucceed();
                }
                LogUtils.logDebug((Object) "onUnbindDeviceSucceed============");
            }

            @Override
            public void onUnbindDeviceFailed(String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onUnbindDeviceFailed(errorCode, errorMsg);
                }
                LogUtils.logDebug((Object) ("onUnbindDeviceFailed============" + errorCode + "," + errorMsg));
            }
        });
    }

    /**
     * One interface covers scan, connect, send and device-list results, so an implementor must
     * supply all seven methods even when it uses only some. The setup screen, for example, leaves
     * the two list methods empty.
     */
    public interface QualerixSetupListener {
        void onNewDevicesFound(BTDeviceBean btDeviceBean);

        void onConnectFailed(BTDeviceBean btDeviceBean, BleException failedReason);

        void onConnectSucceed(BTDeviceBean btDeviceBean);

        void onSendFailed(BTDeviceBean btDeviceBean, BleException failedReason);

        void onSendSucceed(BTDeviceBean btDeviceBean);

        void onDeviceListLoaded(List<SDKDevice> devices);

        void onGetDeviceListFailed(String errorCode, String errorMsg);
    }

    /**
     * Kept apart from QualerixSetupListener so that unbinding needs only these two methods.
     */
    public interface UnbindCallback{
        void onUnbindDeviceSucceed();

        void onUnbindDeviceFailed(String errorCode, String errorMsg);
    }
}
