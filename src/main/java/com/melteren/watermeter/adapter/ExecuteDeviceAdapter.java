package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class ExecuteDeviceAdapter extends c_2<ExecuteDevice, e_2> {

    public ExecuteDeviceAdapter(List<ExecuteDevice> data) {
        super(R.layout.intelligence_device_item, data);
    }

    @Override
    protected void a(e_2 helper, ExecuteDevice item) {
        ImageView imgIcon = helper.c(R.id.imgDevice);
        // my_normall_photo is passed as the fallback for the logo URL.
        ImageLoader.loadImageWithFallback(x, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgIcon);
        helper.a(R.id.tvDeviceName, item.getDeviceName());
        // default_room is passed as the fallback for an empty room name.
        helper.a(R.id.tvRoomName, DateUtil.defaultIfEmpty(item.getRoomName(), x.getString(R.string.default_room)));
    }
}
