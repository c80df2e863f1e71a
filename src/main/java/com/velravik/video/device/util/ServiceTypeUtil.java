/*
 * Picks the cloud service a device can buy. A recorder, as DeviceHelper.isDvrOrNvr judges it, gets
 * the NVR service; a device whose product types include DOORBELL gets the doorbell one; anything
 * else, including a device with no product types, gets the IPC one.
 */
package com.velravik.video.device.util;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

/** Which cloud service a device can buy: recorders and cameras have different ones. */
public class ServiceTypeUtil {
    public static final String SERVICE_IPC = "ipc_cloud";
    public static final String SERVICE_NVR = "nvr_cloud";
    public static final String SERVICE_DOORBELL = "doorbell_cloud";

    public static String getServiceType(Device device) {
        if (DeviceHelper.isDvrOrNvr(device)) {
            return SERVICE_NVR;
        }
        // The recorder check runs first, so a recorder that also lists DOORBELL still gets the NVR
        // service.
        if (device != null && device.getProductTypes() != null && device.getProductTypes().contains(ProductType.DOORBELL)) {
            return SERVICE_DOORBELL;
        }
        return SERVICE_IPC;
    }
}
