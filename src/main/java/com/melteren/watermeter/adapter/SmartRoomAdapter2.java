/*
 * Shows rooms as home_room_item rows with an image and a name. The name is drawn in greenColor for
 * the row whose adapter position equals selectedPosition and in black otherwise.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 房间列表适配器
 */

public class SmartRoomAdapter2 extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {

    private int selectedPosition = -1;

    public SmartRoomAdapter2(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.home_room_item, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the full redraw when the same position is set again; -1, the starting value,
        // selects no row.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SmartRoomList.SmartRoom item) {
        ImageView imgRoom = holder.getView(R.id.imgRoom);

        int roomImage = R.mipmap.keting;
        String imgUrl = item.getRoomPictureURL();
        // The picture URL wins; the logo URL is used only when the picture URL is null or empty.
        if (TextUtils.isEmpty(imgUrl)) imgUrl = item.getRoomLogoURL();

        int color = ContextCompat.getColor(mContext, R.color.black);
        if (holder.getAdapterPosition() == selectedPosition) {
            color = ContextCompat.getColor(mContext, R.color.greenColor);
        }

        // Room id 0 always shows morenfangjian_icon without loading a URL; other rooms load the
        // chosen URL with keting as fallback.
        if (item.getRoomId() == 0) {
            imgRoom.setImageResource(R.mipmap.morenfangjian_icon);
        } else {
            ImageLoader.loadImageWithFallback(mContext, imgUrl, roomImage, imgRoom);
        }


        TextView tvRoomName = holder.getView(R.id.tvRoomName);
        tvRoomName.setTextColor(color);
        tvRoomName.setText(item.getRoomName());

    }


}
