/*
 * Shows rooms in room_manager_item rows with an image, the room name and a device count.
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

public class RoomManagerAdapter2 extends BaseQuickAdapter<SmartRoomList.SmartRoom, BaseViewHolder> {

    public RoomManagerAdapter2(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.room_manager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartRoomList.SmartRoom item) {
        ImageView imgRoom = (ImageView) helper.getView(R.id.imgRoom);

        String url = item.getRoomPictureURL();
        // The picture URL is preferred; the logo URL is used when the picture URL is null or
        // empty, and my_normall_photo is passed as the loader's fallback image.
        if (TextUtils.isEmpty(url)) {
            url = item.getRoomLogoURL();
        }
        ImageLoader.loadImageWithFallback(mContext, url, R.mipmap.my_normall_photo, imgRoom);

        helper.setText(R.id.tvRoomName, item.getRoomName());
        // The count is followed directly by the count_device text, so 3 becomes "3" with that
        // suffix.
        helper.setText(R.id.tvDeviceNumber, item.getDeviceCount() + mContext.getString(R.string.count_device));
    }
}
