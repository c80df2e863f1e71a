/*
 * Shows each home device from DeviceListBean in a common_device_item row; only the device logo is
 * bound and no text is set.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * function:常用设备列表适配器
 */

public class CommonDeviceAdapter2 extends BaseQuickAdapter<DeviceListBean.HomeDeviceListBean, BaseViewHolder> {

    public CommonDeviceAdapter2(List<DeviceListBean.HomeDeviceListBean> data) {
        super(R.layout.common_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListBean.HomeDeviceListBean item) {

        CircleImageView imgDevice = holder.getView(R.id.imgDevice);
        // The logo URL goes to ImageLoader along with R.mipmap.my_normall_photo as its fallback
        // argument, targeting the CircleImageView looked up from the row.
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceLogoURL(), R.mipmap.my_normall_photo, imgDevice);
    }

}
