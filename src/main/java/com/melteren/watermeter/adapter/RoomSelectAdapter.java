/*
 * Shows rooms in room_select_item rows with a single selection tracked by adapter position. A row
 * ticks its checkbox only when its position equals selectedPosition. setSelectedPosition rebinds
 * the whole list so the previously selected row is unticked.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class RoomSelectAdapter extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is ticked at first.
     */
    private int selectedPosition = -1;

    public RoomSelectAdapter(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.room_select_item, data);
    }

    /**
     * Presets the selection; no notify is needed because no row has been bound yet.
     */
    public RoomSelectAdapter(List<SmartRoomList.SmartRoom> data, int selectedPosition) {
        super(R.layout.room_select_item, data);
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, because the old and new rows both change and the old position is not
        // kept.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
        ImageView imgRoom = (ImageView) helper.getView(R.id.imgRoom);

        // room id 0 is the default room with a bundled icon
        if (item.getRoomId() == 0L) {
            imgRoom.setImageResource(R.mipmap.morenfangjian_icon);
        } else {
            // Other rooms prefer the picture URL and fall back to the logo URL when it is null or
            // empty.
            String url = item.getRoomPictureURL();
            if (TextUtils.isEmpty(url)) {
                url = item.getRoomLogoURL();
            }
            ImageLoader.loadImageWithFallback(mContext, url, R.mipmap.my_normall_photo, imgRoom);
        }

        helper.setText(R.id.tvRoomName, item.getRoomName());

        // Both branches set the box explicitly so that a recycled row never keeps a tick from its
        // earlier item.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setChecked(R.id.cb, true);
        }else {
            helper.setChecked(R.id.cb, false);
        }
    }
}
