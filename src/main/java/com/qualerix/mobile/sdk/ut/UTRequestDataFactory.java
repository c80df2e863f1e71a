/*
 * Prepares the common fields of every usage record for SDKUTCenter and returns the builder still
 * open. Callers then add the event id, name and key/value slots before calling build().
 * buildDeviceUTData layers device fields over buildBaseUTData.
 */
package com.qualerix.mobile.sdk.ut;

import android.os.Build;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.ut.bean.UTRequestData;
import com.qualerix.mobile.sdk.QualerixMobileSDK;

final class UTRequestDataFactory {

    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;

    /**
     * Each call takes a new UUID session id and the current time, and reads OS version, IMEI, app
     * key and user id at that moment, so each record gets its own session id.
     */
    static UTRequestData.UTRequestDataBuilder buildBaseUTData() {
        return UTRequestData.builder()
                .osVersion(Build.VERSION.RELEASE)
                .sessionId(UUIDUtils.generateUUID())
                .timestamp(System.currentTimeMillis())
                .deviceId(SystemUtils.getIMEI())
                .channelId(QualerixMobileSDK.getAppKey())
                .masterId(RKAccountManager.getInstance().getUserId())
                .appVersion("1.2.1")
                .appId("com.qualerix.mobile.sdk")
                .eventType(2);
    }

    /**
     * Base data plus device fields. A null or empty deviceId returns base data only. qualerixDtId is
     * set only when the device is found locally with basic info; otherwise it stays unset.
     */
    static UTRequestData.UTRequestDataBuilder buildDeviceUTData(String deviceId) {
        UTRequestData.UTRequestDataBuilder dataBuilder = buildBaseUTData();

        if (TextUtils.isEmpty(deviceId)) {
            return dataBuilder;
        }

        // Set before the lookup, so the id is still reported for a device missing from the local
        // list.
        dataBuilder.qualerixId(deviceId);

        RKDevice rkDevice = DeviceManager2.getInstance().getDeviceById(deviceId);
        if (rkDevice != null && rkDevice.getBasic_info() != null) {
            String dTId = rkDevice.getBasic_info().getDevice_type_id();
            // A null type id becomes "", so once basic info exists the field is always set, though
            // possibly empty.
            dataBuilder.qualerixDtId(TextUtils.isEmpty(dTId) ? "" : dTId);
        }

        return dataBuilder;
    }

}
