/*
 * Shows each home device only as its logo image, loaded from the device logo URL with a local
 * default picture passed as the fallback image.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 描述：CommonDeviceAdapter
 */
public class CommonDeviceAdapter extends BaseQuickAdapter<DeviceListBean.HomeDeviceListBean, BaseViewHolder> {

    public CommonDeviceAdapter(List<DeviceListBean.HomeDeviceListBean> data) {
        super(R.layout.common_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.HomeDeviceListBean item) {
        ImageView img = helper.getView(R.id.imgDevice);
        // No name or text is bound; the row is the picture alone.
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceLogoURL(), R.mipmap.my_normall_photo, img);
    }
}
