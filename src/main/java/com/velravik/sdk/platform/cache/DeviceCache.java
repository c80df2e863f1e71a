package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The devices the platform last listed, by id, in the order they came. */
public class DeviceCache {
    private static final DeviceCache instance = new DeviceCache();
    private final Map<String, Device> devices = new LinkedHashMap<>();

    public static DeviceCache getInstance() {
        return instance;
    }

    public synchronized Device getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized void updateDevice(Device device) {
        if (device != null && device.getDeviceId() != null) {
            devices.put(device.getDeviceId(), device);
        }
    }

    public synchronized List<Device> getAllDevices() {
        return new ArrayList<>(devices.values());
    }

    /** The cached devices whose hub is the given one. */
    public synchronized List<Device> getSubDeviceList(String hubId) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (hubId != null && hubId.equals(device.getHubDeviceId())) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * The cached devices of one product type; onlyMine keeps the account's own devices only,
     * withOffline keeps offline ones, withSubDevice keeps devices that sit behind a hub.
     */
    public synchronized List<Device> getDeviceByProductType(ProductType type, boolean onlyMine,
                                                            boolean withOffline, boolean withSubDevice) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.getProductTypes() == null || !device.getProductTypes().contains(type)) {
                continue;
            }
            if (onlyMine && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (!withOffline && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }
            if (!withSubDevice && DeviceHelper.isSubDevice(device)) {
                continue;
            }
            list.add(device);
        }
        return list;
    }
}
