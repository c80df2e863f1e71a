package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * Room device rows show an icon, name, status text and a coloured state dot.
 */
public class HomeRoomDeviceAdapter extends c_2<FamilyDeviceList.FamilyDevice, e_2> {
    public HomeRoomDeviceAdapter(List<FamilyDeviceList.FamilyDevice> data) {
        super(R.layout.home_room_device_item, data);
    }

    @Override
    protected void a(e_2 helper, FamilyDeviceList.FamilyDevice item) {
        ImageView imgDevice = (ImageView) helper.c(R.id.imgDevice);
        View stateview = helper.c(R.id.stateview);
        ImageLoader.loadImageWithFallback(x, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.a(R.id.tvDeviceName, item.getDeviceName());
        helper.a(R.id.tvDeviceState, item.getDeviceStatus());
        // Only an exact match of this status string turns the dot red. Any other status, null
        // included, shows green.
        if ("设备离线".equals(item.getDeviceStatus()))
            stateview.setBackgroundResource(R.drawable.circle_red);
        else stateview.setBackgroundResource(R.drawable.circle_green);
    }
}
