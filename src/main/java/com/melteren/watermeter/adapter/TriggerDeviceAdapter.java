package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDevice;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * Trigger device rows with an icon, a name and a room label.
 */
public class TriggerDeviceAdapter extends c_2<TriggerDevice, e_2> {
    public TriggerDeviceAdapter(List<TriggerDevice> data) {
        super(R.layout.intelligence_device_item, data);
    }

    @Override
    protected void a(e_2 helper, TriggerDevice item) {
        ImageView imgDevice = (ImageView) helper.c(R.id.imgDevice);
        ImageLoader.loadImageWithFallback(x, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.a(R.id.tvDeviceName, item.getDeviceName());
        // The default_room string is passed as the fallback for the room name.
        helper.a(R.id.tvRoomName, DateUtil.defaultIfEmpty(item.getRoomName(), x.getString(R.string.default_room)));
    }
}
