/*
 * Binds one flat list that mixes room rows and device rows, choosing each row's layout from its
 * view type. A room row ticks its checkbox only when every device under that room is checked. A
 * device row shows a selection mark taken from the device's own check flag. Taps go to the two
 * listeners given to setItemClickListeners; until they are set, a tap changes nothing.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.recycleView.ItemClickListener;
import com.melteren.watermeter.family.device.activity.product.bean.manager.DeviceItem;
import com.melteren.watermeter.family.device.activity.product.bean.manager.RoomItem;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class ExpandableRoomDeviceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int ROOM_TYPE = 0;
    public static final int DEVICE_TYPE = 1;

    private ItemClickListener roomClickListener;
    private ItemClickListener deviceClickListener;

    public ExpandableRoomDeviceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ROOM_TYPE, R.layout.item_expandable_room);
        addItemType(DEVICE_TYPE, R.layout.item_expandable_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type is one of the two constants registered in the constructor, so each item
        // must be a RoomItem or a DeviceItem to match its cast below.
        int viewType = helper.getItemViewType();
        if (viewType == ROOM_TYPE) {

            final RoomItem room = (RoomItem) item;
            helper.setText(R.id.tvRoomName, room.getRoomName());
            // The flag starts true and is cleared by the first unchecked device. Devices checked,
            // unchecked gives false. A room with no sub-items stays true, so its box shows ticked.
            boolean isAllCheck = true;
            for (DeviceItem deviceItem : room.getSubItems()) {
                if (!deviceItem.isCheck()) {
                    isAllCheck = false;
                    break;
                }
            }
            final CheckBox checkBox = (CheckBox) helper.getView(R.id.cbRoom);
            checkBox.setChecked(isAllCheck);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (roomClickListener != null) {
                        // Only the checkbox view is toggled here, not the room's devices. The
                        // listener gets the checkbox so it can read the new state and update the
                        // devices itself.
                        checkBox.setChecked(!checkBox.isChecked());
                        roomClickListener.onItemClick(checkBox, room);
                    }
                }
            });
        } else if (viewType == DEVICE_TYPE) {

            final DeviceItem device = (DeviceItem) item;
            helper.setText(R.id.tvDeviceName, device.getDeviceName());

            ImageView imgDevice = (ImageView) helper.getView(R.id.imgDevice);
            ImageLoader.loadImageWithFallback(mContext, device.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);

            // The mark follows the model only when the row is bound, so flipping the flag on a tap
            // does not redraw it until the adapter rebinds this row.
            helper.setVisible(R.id.imgSelect, device.isCheck());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deviceClickListener != null) {
                        // The model is flipped before the listener runs, so the listener sees the
                        // device's new check state.
                        device.setCheck(!device.isCheck());
                        deviceClickListener.onItemClick(view, device);
                    }
                }
            });
        }
    }

    /**
     * Either listener may be null; a tap on a row whose listener is null does nothing.
     */
    public void setItemClickListeners(ItemClickListener roomClickListener, ItemClickListener deviceClickListener) {
        this.roomClickListener = roomClickListener;
        this.deviceClickListener = deviceClickListener;
    }

}
