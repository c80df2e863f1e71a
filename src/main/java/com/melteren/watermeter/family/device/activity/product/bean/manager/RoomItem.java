package com.melteren.watermeter.family.device.activity.product.bean.manager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Room row of the device manager list; the room's DeviceItem rows are its sub items. Item type 0
 * (DeviceItem rows are type 1) and the top level, below which the device rows sit.
 */
public class RoomItem extends AbstractExpandableItem<DeviceItem> implements MultiItemEntity {

    private String roomName;

    public RoomItem(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
