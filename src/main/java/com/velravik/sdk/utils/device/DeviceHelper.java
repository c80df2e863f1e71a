package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Questions about a device asked by the screens. */
public class DeviceHelper {

    /** Owned by the logged-in account (not shared to it). */
    public static boolean isMyDevice(Device device) {
        return device != null && device.getOwnerAccount() != null
                && device.getOwnerAccount().equals(UserCache.getCache().getUser().getAccountName());
    }

    /** Sits behind a hub. */
    public static boolean isSubDevice(Device device) {
        return device != null && !TextUtils.isEmpty(device.getHubDeviceId());
    }

    public static boolean isDvrOrNvr(Device device) {
        return hasType(device, ProductType.DVR) || hasType(device, ProductType.NVR);
    }

    /** Shows video: a camera, recorder, doorbell or garage door with a camera. */
    public static boolean isVideoDevice(Device device) {
        return hasType(device, ProductType.IPC) || isDvrOrNvr(device)
                || hasType(device, ProductType.DOORBELL) || hasType(device, ProductType.VISUAL_GARAGE_DOOR);
    }

    /** The owner's alias, or the owner's account name when the owner has none. */
    public static String getDeviceOwnerAlias(Device device) {
        return TextUtils.isEmpty(device.getOwnerAlias()) ? device.getOwnerAccount() : device.getOwnerAlias();
    }

    /** Sorts in place. */
    public static void sortVideoDevice(List<Device> devices, Comparator<Device> comparator) {
        if (devices != null) {
            Collections.sort(devices, comparator);
        }
    }

    private static boolean hasType(Device device, ProductType type) {
        return device != null && device.getProductTypes() != null && device.getProductTypes().contains(type);
    }

    /** Online devices first, then own before shared, then by alias. */
    public static class DeviceComparator implements Comparator<Device> {
        @Override
        public int compare(Device d1, Device d2) {
            boolean on1 = d1.getOnlineType() == OnlineType.ONLINE;
            boolean on2 = d2.getOnlineType() == OnlineType.ONLINE;
            if (on1 != on2) {
                return on1 ? -1 : 1;
            }
            boolean mine1 = isMyDevice(d1);
            boolean mine2 = isMyDevice(d2);
            if (mine1 != mine2) {
                return mine1 ? -1 : 1;
            }
            String a1 = d1.getAlias() == null ? "" : d1.getAlias();
            String a2 = d2.getAlias() == null ? "" : d2.getAlias();
            return a1.compareTo(a2);
        }
    }
}
