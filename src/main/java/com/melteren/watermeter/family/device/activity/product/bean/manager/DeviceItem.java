/*
 * Node for an expandable, multi-type list from the BaseRecyclerViewAdapterHelper library, holding
 * a device's id, name, logo URL and a checked flag.
 */
package com.melteren.watermeter.family.device.activity.product.bean.manager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeviceItem extends AbstractExpandableItem implements MultiItemEntity {

    private long deviceId;
    private String deviceName;
    private String deviceTypeLogoURL;
    /**
     * Mutable selection state: the constructor sets its first value, and setCheck changes it
     * later.
     */
    private boolean isCheck;

    public DeviceItem(long deviceId, String deviceName, String deviceTypeLogoURL, boolean isCheck) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceTypeLogoURL = deviceTypeLogoURL;
        this.isCheck = isCheck;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceTypeLogoURL() {
        return deviceTypeLogoURL;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
        this.deviceTypeLogoURL = deviceTypeLogoURL;
    }

    @Override
    public int getItemType() {
        // Fixed view type 1, so every DeviceItem uses the adapter's type-1 layout; a different
        // kind of node in the same adapter needs a different value.
        return 1;
    }

    @Override
    public int getLevel() {
        // Fixed level 2 in the adapter's expand and collapse hierarchy, so a parent at a lower
        // level holds these as sub items.
        return 2;
    }
}
