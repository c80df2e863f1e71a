/*
 * Receives the RAPI reply to a manual location update. On success it reports the sent location to
 * the caller, then schedules a CacheLocationUpdater on the TaskExecutor. That runnable later reads
 * this handler's deviceId and location fields to copy the location into the cached device. A
 * failure is only logged and forwarded, and the cache keeps its old location.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDeviceLocation;
import com.qualerix.mobile.lib.xbase.device.callback.IUpdateLocationCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * Description: Rapi Response handler for handle the Response of the manual location update request
 */
final class UpdateLocationResponseHandler implements RKRapiResponseCallback {


    final IUpdateLocationCallback callback;
    final RKDeviceLocation location;
    final String deviceId;

    UpdateLocationResponseHandler(IUpdateLocationCallback callback, RKDeviceLocation location, String deviceId) {
        this.callback = callback;
        this.location = location;
        this.deviceId = deviceId;
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        Logger.i("updateDeviceLocation failed errorMsg=" + errMsg);
        callback.onUpdateLocationFailed(errCode, errMsg);
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {
        Logger.i("updateDeviceLocation success ");
        // The caller is notified before the cache write is scheduled, so it may read the cached
        // device before the new location is stored.
        callback.onUpdateLocationSucceed(location);
        // 更新本地缓存的位置信息
        TaskExecutor.getInstance().execute(new CacheLocationUpdater(this));
    }
}
