/*
 * Shows device types as selectable tiles with a logo and a name, taken from the list given to the
 * constructor.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class SelectDeviceAdapter2 extends BaseQuickAdapter<DeviceType, BaseViewHolder> {

    public SelectDeviceAdapter2(List<DeviceType> data) {
        super(R.layout.select_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceType item) {

        // Loads the logo from typeLogoURL and passes my_normall_photo as the fallback image.
        ImageLoader.loadImageWithFallback(mContext, item.getTypeLogoURL(), R.mipmap.my_normall_photo, (ImageView) helper.getView(R.id.imgDevice));
        helper.setText(R.id.tvDeviceName, item.getTypeName());
    }
}
