package com.velravik.video.util;

import app.VelravikApplication;
import app.fisheye.render.FisheyeRenderer;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.preference.GlobalPrefs;

/** Fisheye settings of a device. */
public class FishUtil {
    /** The lens the renderer should expect; the renderer detects it itself. */
    public static FisheyeRenderer.CameraType getCameraType(Device device) {
        return FisheyeRenderer.CameraType.TYPE_AUTO;
    }

    /**
     * The install orientation stored for the device under the current account: 0 vertical, 1
     * horizontal, -1 when none was stored.
     */
    public static int getFishDisplayScene(String deviceId) {
        return GlobalPrefs.getPreferences(VelravikApplication.getContext())
                .getInt(UserCache.getCache().getUser().getAccountName() + deviceId + "InstallOrientation", -1);
    }
}
