/*
 * Stand-in for the BroadLink "BLLet" SDK entry point cn.com.broadlink.blletasync.BLLetAsync (IR
 * remotes and BroadLink devices through the BroadLink cloud). Neither the cloud nor its licence
 * check is here: sdkInit refuses the licence, and every later call answers on the main thread, as
 * the SDK does before a successful init, with a JSON error {"status": ..., "msg": ...}. No network
 * access.
 */
package cn.com.broadlink.blletasync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;
import cn.com.broadlink.blletasync.callback.SubDeviceManagementCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BLLetAsync {

    /** The licence could not be verified (there is no licence server here). */
    private static final int STATUS_LICENSE_INVALID = -1001;
    /** A call was made without a successful sdkInit. */
    private static final int STATUS_NOT_INITIALIZED = -1002;

    private static final BLLetAsync INSTANCE = new BLLetAsync();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BLLetAsync() {
    }

    public static BLLetAsync getInstance() {
        return INSTANCE;
    }

    /** @return the init result as JSON; always a licence refusal here */
    public String sdkInit(Context context, String params) {
        return error(STATUS_LICENSE_INVALID, "license not verified");
    }

    public void sdkDestroy() {
    }

    public void accountManagement(String method, String params, BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void familyManagement(String method, String params, BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void deviceConfig(String method, String params, BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void deviceControl(String method, String did, String cid, String params,
                              BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void productManagement(String method, String params, BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void iRService(String method, String params, BLLetAsyncRequestCallbacker callback) {
        notInitialized(callback);
    }

    public void subDeviceManagement(String method, String mac, String params,
                                    final SubDeviceManagementCallback callback) {
        final String result = error(STATUS_NOT_INITIALIZED, "sdk not initialized");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPostExecute(result);
            }
        });
    }

    private void notInitialized(final BLLetAsyncRequestCallbacker callback) {
        final String result = error(STATUS_NOT_INITIALIZED, "sdk not initialized");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPostExecute(result);
            }
        });
    }

    private static String error(int status, String msg) {
        try {
            return new JSONObject().put("status", status).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
