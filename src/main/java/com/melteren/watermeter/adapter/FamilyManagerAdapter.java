package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyManagerAdapter extends c_2<SmartHomeList.SmartHome, e_2> {

    public FamilyManagerAdapter(List<SmartHomeList.SmartHome> data) {
        super(R.layout.family_manager_item, data);
    }

    @Override
    protected void a(e_2 helper, SmartHomeList.SmartHome item) {
        CircleImageView imgFamily = (CircleImageView) helper.c(R.id.imgFamily);

        ImageLoader.loadImageWithFallback(x, item.getHomeLogoURL(), R.mipmap.my_normall_photo, imgFamily);

        helper.a(R.id.tvFamilyName, item.getHomeName());
        // The format string takes the room count first, then the device count.
        helper.a(R.id.tvFamilyDescribe, String.format(x.getString(R.string.family_device_count),
                item.getRoomCount(), item.getDeviceCount()));

        // The marker shows only for status 0. Every other value hides it, which also clears a
        // marker left on a recycled row.
        if (item.getStatus() == 0) {
            helper.c(R.id.tvStatus).setVisibility(View.VISIBLE);
        } else {
            helper.c(R.id.tvStatus).setVisibility(View.GONE);
        }
    }
}
