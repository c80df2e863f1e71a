/*
 * Renders home_common_device_item rows for family devices, choosing one of three looks from the
 * room id and a status dot from the status text. Room id 0 shows the default-room label in gray9,
 * -99 shows a fixed management entry, and any other id shows the device's room name in gray3.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * function:设备列表适配器
 */


public class FamilyDeviceAdapter2 extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {

    public FamilyDeviceAdapter2(List<FamilyDeviceList.FamilyDevice> data) {
        super(R.layout.home_common_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyDeviceList.FamilyDevice item) {

        ImageView imgDevice = holder.getView(R.id.imgDevice);
        TextView tvRoomName = holder.getView(R.id.tvRoomName);
        TextView tvDeviceTypeName = holder.getView(R.id.tvDeviceType);
        View mStateView = holder.getView(R.id.stateview);

        long roomId = item.getRoomId();

        if (roomId == 0) {
            tvRoomName.setTextColor(mContext.getResources().getColor(R.color.gray9));
            tvRoomName.setText(mContext.getString(R.string.default_room));
            tvDeviceTypeName.setText(item.getDeviceName());
            tvDeviceTypeName.setTextColor(mContext.getResources().getColor(R.color.gray9));
            // Rows with room 0 and rows with a named room both load the device type logo with
            // my_normall_photo as fallback; only the texts and colors differ.
            ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        } else if (roomId == -99) {//代表管理设备
            // The -99 entry takes its icon from a mipmap, never calls ImageLoader, and blanks the
            // room name.
            imgDevice.setImageResource(R.mipmap.fangjianguanli_nor);
            tvRoomName.setText("");
            tvDeviceTypeName.setTextColor(mContext.getResources().getColor(R.color.gray3));
            tvDeviceTypeName.setText(R.string.manage_common_device);
        } else {
            tvRoomName.setText(item.getRoomName());
            tvRoomName.setTextColor(mContext.getResources().getColor(R.color.gray3));
            tvDeviceTypeName.setTextColor(mContext.getResources().getColor(R.color.gray3));
            tvDeviceTypeName.setText(item.getDeviceName());
            ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);
        }

        //离线:红色圆点   其他:绿色圆点
        holder.setText(R.id.tvDeviceState, item.getDeviceStatus());
        // The status text is compared with a fixed string: equal gives circle_red, and anything
        // else, null included, gives circle_green.
        if ("设备离线".equals(item.getDeviceStatus())) {//红色
            mStateView.setBackgroundResource(R.drawable.circle_red);
        } else {
            mStateView.setBackgroundResource(R.drawable.circle_green);
        }

    }


}
