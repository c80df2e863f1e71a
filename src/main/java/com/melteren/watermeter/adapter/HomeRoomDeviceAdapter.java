/*
 * Binds each family device into a home_room_device_item row with its type logo, name and status
 * text, plus a state dot whose drawable is chosen from that status text.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class HomeRoomDeviceAdapter extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {
    public HomeRoomDeviceAdapter(List<FamilyDeviceList.FamilyDevice> data) {
        super(R.layout.home_room_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceList.FamilyDevice item) {
        ImageView imgDevice = (ImageView) helper.getView(R.id.imgDevice);
        View stateview = helper.getView(R.id.stateview);
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        helper.setText(R.id.tvDeviceName, item.getDeviceName());
        helper.setText(R.id.tvDeviceState, item.getDeviceStatus());
        // The drawable is chosen by exact string match. Only the literal shown gives circle_red;
        // any other status, including null, gives circle_green.
        if ("设备离线".equals(item.getDeviceStatus()))
            stateview.setBackgroundResource(R.drawable.circle_red);
        else stateview.setBackgroundResource(R.drawable.circle_green);
    }
}
