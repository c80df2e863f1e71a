/*
 * Binds trigger devices into intelligence_device_item rows with the device type logo, device name
 * and room name.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDevice;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class TriggerDeviceAdapter extends BaseQuickAdapter<TriggerDevice, BaseViewHolder> {
    public TriggerDeviceAdapter(List<TriggerDevice> data) {
        super(R.layout.intelligence_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TriggerDevice item) {
        ImageView imgDevice = (ImageView) helper.getView(R.id.imgDevice);
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.setText(R.id.tvDeviceName, item.getDeviceName());
        // The room name and the default_room string are both passed to DateUtil.defaultIfEmpty,
        // and its result becomes the room label.
        helper.setText(R.id.tvRoomName, DateUtil.defaultIfEmpty(item.getRoomName(), mContext.getString(R.string.default_room)));
    }
}
