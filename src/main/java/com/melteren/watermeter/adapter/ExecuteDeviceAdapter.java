/*
 * Shows each executable device with its type logo, device name and room name, using the
 * default_room text when the room name is empty.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class ExecuteDeviceAdapter extends BaseQuickAdapter<ExecuteDevice, BaseViewHolder> {

    public ExecuteDeviceAdapter(List<ExecuteDevice> data) {
        super(R.layout.intelligence_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExecuteDevice item) {
        ImageView imgIcon = helper.getView(R.id.imgDevice);
        // my_normall_photo is passed as the fallback image for a missing or failed logo URL.
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgIcon);
        helper.setText(R.id.tvDeviceName, item.getDeviceName());
        helper.setText(R.id.tvRoomName, DateUtil.defaultIfEmpty(item.getRoomName(), mContext.getString(R.string.default_room)));
    }
}
