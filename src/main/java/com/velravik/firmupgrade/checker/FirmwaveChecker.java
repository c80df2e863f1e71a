/*
 * Asks the platform, through the Retrofit DeviceInfoInterface, for the firmware of a list of
 * devices. Each device's entry goes to FirmwaveHelper, which stores it under account, device id
 * and upgrade type. The saving runs inside map, so it happens only when the returned Observable is
 * subscribed, once per response it emits.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** Asks the platform for the firmware of devices and keeps each answer for FirmwaveHelper. */
public class FirmwaveChecker extends BaseService {

    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account,
                                                                  List<String> deviceIds, final int upgradeType) {
        return checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .checkDeviceRom(new DeviceRomCheckRequestV4(1, deviceIds, upgradeType)))
                .map(response -> {
                    // A response without a device list becomes an empty list, so nothing is saved
                    // and subscribers get an empty list rather than null.
                    List<DevFirmwaveInfo> infos = response.getDevices() == null
                            ? new ArrayList<DevFirmwaveInfo>() : response.getDevices();
                    for (DevFirmwaveInfo info : infos) {
                        FirmwaveHelper.saveDevFirmwaveInfo(context, account, info, upgradeType);
                    }
                    return infos;
                });
    }
}
