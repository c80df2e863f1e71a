/*
 * Fills each gateway sub-device row with the device name and its type logo. ImageLoader gets the
 * logo URL and a small placeholder resource as fallback.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayDeviceList.GatewayDeviceBean;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class GatewayDeviceAdapter extends BaseQuickAdapter<GatewayDeviceBean, BaseViewHolder> {

    public GatewayDeviceAdapter(List<GatewayDeviceBean> data) {
        // gateway_sub_item must contain imgDevice and tvDeviceName, which convert looks up for
        // every row.
        super(R.layout.gateway_sub_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayDeviceBean gatewayDeviceBean) {

        ImageView imgDevice = (ImageView) helper.getView(R.id.imgDevice);
        ImageLoader.loadImageWithFallback(mContext, gatewayDeviceBean.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo_small, imgDevice);
        helper.setText(R.id.tvDeviceName, gatewayDeviceBean.getDeviceName());
    }


}
