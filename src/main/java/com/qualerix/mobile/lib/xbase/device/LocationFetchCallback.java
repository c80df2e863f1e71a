/*
 * Handles the RAPI reply to a location fetch. A failure is logged and passed to the caller. Any
 * success, even an empty or unparseable one, first writes a location into the device cache and
 * then reports a location to the caller.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.xbase.device.callback.IGetLocationCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * Description: THE GET DEVICE LOCATION CALLBACK
 */
final class LocationFetchCallback implements RKRapiResponseCallback {


    final String deviceId;
    final IGetLocationCallback callback;

    LocationFetchCallback(String deviceId, IGetLocationCallback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
    }


    @Override
    public final void onFailed(String errCode, String errMsg) {
        Logger.e("get location failed for device: " + deviceId + " with errorCode: " + errCode + ", errorMsg: " + errMsg);
        callback.onGetLocationFailed(errCode, errMsg);
    }


    @Override
    public final void onSucceed(RKRapiResponse response) {
        String result = response.getStringResult();
        // An empty result is treated as a device with no stored location. The cache gets a blank
        // RKDeviceLocation in place of its previous value, and the caller gets another blank one,
        // so neither sees null.
        if (TextUtils.isEmpty(result)) {
            Logger.i("get Location success with empty result");
            DeviceCommands.updateLocationForCache(deviceId, new RKDeviceLocation());
            callback.onGetLocationSucceed(new RKDeviceLocation());
            return;
        }
        RKDeviceLocation rkDeviceLocation = JsonUtils.fromJson(result, RKDeviceLocation.class);
        // A null from fromJson falls back to the same blank-location path as an empty result.
        if(rkDeviceLocation == null){
            DeviceCommands.updateLocationForCache(deviceId, new RKDeviceLocation());
            callback.onGetLocationSucceed(new RKDeviceLocation());
            return;
        }
        Logger.d("get location success for device: " + deviceId + "  " + rkDeviceLocation.toString());
        // The cache is updated before the caller is told, so code run from the callback already
        // reads the new location.
        DeviceCommands.updateLocationForCache(deviceId, rkDeviceLocation);
        callback.onGetLocationSucceed(rkDeviceLocation);
    }
}
