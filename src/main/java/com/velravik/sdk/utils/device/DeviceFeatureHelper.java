/*
 * Answers whether a device lists the battery or the suspend feature code; both checks share one
 * null-safe lookup.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.entity.device.Device;

/** Feature checks on the feature codes the platform lists for a device. */
public class DeviceFeatureHelper {
    public static final String FEATURE_BATTERY = "battery";
    public static final String FEATURE_SUSPEND = "suspend";

    public static boolean isSupportBattery(Device device) {
        return hasFeature(device, FEATURE_BATTERY);
    }

    public static boolean isSuspend(Device device) {
        return hasFeature(device, FEATURE_SUSPEND);
    }

    private static boolean hasFeature(Device device, String feature) {
        // False when the device or its feature codes are null; otherwise the answer comes from
        // contains on the codes with the given constant.
        return device != null && device.getFeatureCodes() != null && device.getFeatureCodes().contains(feature);
    }
}
