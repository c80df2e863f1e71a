/*
 * Binds smart rooms into home_room_pop_item rows with a room image and name. The first row always
 * shows the fixed list_zidingyi_icon. Other rows load the room picture URL, or the room logo URL
 * when the picture URL is null or empty.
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

public class RoomPopAdapter extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {
    public RoomPopAdapter(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.home_room_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
        ImageView imgRoom= (ImageView) helper.getView(R.id.imgRoom);
        String url = item.getRoomPictureURL();
        if(TextUtils.isEmpty(url)){
           url  = item.getRoomLogoURL();
        }
        // The first row is recognized by adapter position, so whichever room sits at index 0 has
        // its URLs ignored.
        if(helper.getAdapterPosition()==0){
            imgRoom.setImageResource(R.mipmap.list_zidingyi_icon);
        }else {
            ImageLoader.loadImageWithFallback(mContext, url, R.mipmap.my_normall_photo, imgRoom);
        }
        helper.setText(R.id.tvRoomName,item.getRoomName());
    }
}
