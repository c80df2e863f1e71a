package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartRoomList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class RoomManagerAdapter2 extends c_2<SmartRoomList.SmartRoom, e_2> {

    public RoomManagerAdapter2(List<SmartRoomList.SmartRoom> data) {
        super(R.layout.room_manager_item, data);
    }

    @Override
    protected void a(e_2 helper, SmartRoomList.SmartRoom item) {
        ImageView imgRoom = (ImageView) helper.c(R.id.imgRoom);

        String url = item.getRoomPictureURL();
        // The room picture wins. The logo is used only when the picture URL is null or empty, and
        // my_normall_photo is passed as the fallback.
        if (TextUtils.isEmpty(url)) {
            url = item.getRoomLogoURL();
        }
        ImageLoader.loadImageWithFallback(x, url, R.mipmap.my_normall_photo, imgRoom);

        helper.a(R.id.tvRoomName, item.getRoomName());
        // Count and label are joined with no space, so any spacing must come from the string
        // resource.
        helper.a(R.id.tvDeviceNumber, item.getDeviceCount() + x.getString(R.string.count_device));
    }
}
