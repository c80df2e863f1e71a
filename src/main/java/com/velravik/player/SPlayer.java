package com.velravik.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player view: the sources integrated into it are the devices it shows. The decoder is
 * native and not shipped here, so the view draws no picture; it keeps its sources.
 */
public class SPlayer extends FrameLayout {
    private final List<UniqueId> sources = new ArrayList<>();

    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a source once; adding it again changes nothing. */
    public void integrate(UniqueId uniqueId) {
        if (!sources.contains(uniqueId)) {
            sources.add(uniqueId);
        }
    }

    /** The cached devices of the integrated sources, in the order they were integrated. */
    public List<Device> getSource() {
        List<Device> devices = new ArrayList<>();
        for (UniqueId id : sources) {
            Device device = DeviceCache.getInstance().getDevice(id.getId());
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    public boolean isInScreen(UniqueId uniqueId) {
        return sources.contains(uniqueId);
    }
}
