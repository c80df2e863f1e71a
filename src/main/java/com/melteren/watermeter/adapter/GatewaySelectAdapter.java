/*
 * Fills a selectable gateway list: each row shows the gateway name and its device-type logo, with
 * a local default picture passed as the fallback image.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayListResult;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class GatewaySelectAdapter extends BaseQuickAdapter<GatewayListResult.GatewayBean, BaseViewHolder> {

    public GatewaySelectAdapter(List<GatewayListResult.GatewayBean> data) {
        super(R.layout.item_pop_list_item_select_gatway, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatewayListResult.GatewayBean item) {
        // A null entry is skipped, so a recycled row keeps whatever text and icon it last showed.
        if(item!=null) {
            helper.setText(R.id.tvContent, item.getDeviceName());

            ImageView img = helper.getView(R.id.iv_icon);
            ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, img);

        }
    }
}
