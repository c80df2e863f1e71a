/*
 * Shows the room filter list with one highlighted position. That row gets the check mark and
 * filter_room_color on its name and icon; others use gray6. Room ids 0 and -1 use bundled icons.
 * Every other room loads its picture URL, or its logo URL when the picture is empty, with a local
 * fallback image.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList.SmartRoom;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class SmartRoomAdapter extends BaseQuickAdapter<SmartRoom, BaseViewHolder> {
    /**
     * Compared with each holder's adapter position. A value outside the list highlights no row.
     */
    private int selectedPosition = 0;

    public SmartRoomAdapter(List<SmartRoom> list, int selectedPosition) {
        super(R.layout.filter_room_item, list);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw is needed so both the previously selected row and the new one rebind.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoom smartRoom) {

        ImageView imgRoom = (ImageView) helper.getView(R.id.imgRoom);
        String imgUrl = smartRoom.getRoomPictureURL();
        // isEmpty covers both null and "", so either switches to the logo URL.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = smartRoom.getRoomLogoURL();
        }
        TextView tvRoomName = (TextView) helper.getView(R.id.tvRoomName);
        tvRoomName.setText(smartRoom.getRoomName());

        int iconColor = 0;
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setVisible(R.id.imgSelect, true);
            iconColor = ContextCompat.getColor(mContext, R.color.filter_room_color);
        } else {
            iconColor = ContextCompat.getColor(mContext, R.color.gray6);
            helper.setVisible(R.id.imgSelect, false);
        }


        tvRoomName.setTextColor(iconColor);
        // The tint applies to whichever image is set below, bundled or loaded.
        imgRoom.setColorFilter(iconColor);

        // The id is cast to int before matching, so only exact values 0 and -1 take the fixed
        // icons.
        switch ((int) smartRoom.getRoomId()) {
            case 0:
                imgRoom.setImageResource(R.mipmap.morenfangjian_icon);
                break;
            case -1:
                imgRoom.setImageResource(R.mipmap.all_icon_nor);
                break;
            default:
                ImageLoader.loadImageWithFallback(mContext, imgUrl, R.mipmap.keting, imgRoom);
        }

    }


}
