/*
 * Requests a device's version information through the ota.checkMobile remote API and hands the
 * reply to GetDeviceVersionContentResponseCallback, which passes the changelog to the caller.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDeviceVersionContentCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

/**
 * 设备版本信息管理
 */
public class DeviceVersionManager {

    /**
     * volatile makes the instance written inside the lock visible to threads taking the unlocked
     * fast path in getInstance.
     */
    private static volatile DeviceVersionManager instance;

    /**
     * Double-checked locking: the first null check skips the lock once the instance exists. The
     * second stops two threads that both saw null from each constructing one.
     */
    static DeviceVersionManager getInstance() {
        if (instance == null) {
            synchronized (DeviceVersionManager.class) {
                if (instance == null) {
                    instance = new DeviceVersionManager();
                }
            }
        }
        return instance;
    }


    /**
     * Only rokiId is sent. The manager passes itself into the response callback along with the id,
     * which is used in failure logs.
     */
    private void requestDeviceVersionContent(String deviceId, @NonNull IGetDeviceVersionContentCallback callback) {
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("given deviceId is invalid");
            callback.onGetDeviceVersionContentFailed("miss_argument",
                    String.format("miss argument： %1$1s", "rokiId"));
            return;
        }
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.ota.checkMobile")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .addStringParams("rokiId", deviceId)
                .build();
        Logger.d(request.toString());
        RKRapiClient.getInstance().sendRequest(request, new GetDeviceVersionContentResponseCallback(this, callback, deviceId));
    }

}
