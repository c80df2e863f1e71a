package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.RomUpdateServiceV4Interface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.utils.LogUtil;

/**
 * Asks the platform to upgrade a device's firmware and keeps the upgrade status: requested while
 * asking, none once the platform has done it, failed when it refused.
 */
public class FirmwaveUpgrader extends BaseService {

    public static void upgrade(final Context context, String account, final String deviceId, int upgradeType) {
        UpgradeStatusHelper.setUpgradeStatus(context, deviceId, UpgradeStatusHelper.STATUS_REQUESTED);
        checked(RetrofitFactory.create(RomUpdateServiceV4Interface.class)
                .romUpdateV4(new RomUpdateRequestV4(1, deviceId, upgradeType)))
                .subscribe(response -> UpgradeStatusHelper.setUpgradeStatus(context, deviceId,
                        UpgradeStatusHelper.STATUS_NONE),
                        error -> {
                            LogUtil.e("FirmwaveUpgrader", account + " " + deviceId + ": " + error.getMessage());
                            UpgradeStatusHelper.setUpgradeStatus(context, deviceId, UpgradeStatusHelper.STATUS_FAILED);
                        });
    }

    /** The user has seen the failure: the device has no upgrade running any more. */
    public static void confirmAndResetUpgradeFailed(Context context, String deviceId) {
        UpgradeStatusHelper.setUpgradeStatus(context, deviceId, UpgradeStatusHelper.STATUS_NONE);
    }
}
