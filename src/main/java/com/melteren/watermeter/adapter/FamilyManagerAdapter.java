/*
 * Shows smart homes in family_manager_item rows with a logo, a name, a line with room and device
 * counts, and a status marker.
 */
package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyManagerAdapter extends BaseQuickAdapter<SmartHomeList.SmartHome, BaseViewHolder> {

    public FamilyManagerAdapter(List<SmartHomeList.SmartHome> data) {
        super(R.layout.family_manager_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeList.SmartHome item) {
        CircleImageView imgFamily = (CircleImageView) helper.getView(R.id.imgFamily);

        ImageLoader.loadImageWithFallback(mContext, item.getHomeLogoURL(), R.mipmap.my_normall_photo, imgFamily);

        helper.setText(R.id.tvFamilyName, item.getHomeName());
        // The family_device_count format string receives the room count first and the device count
        // second, so its placeholders must take them in that order.
        helper.setText(R.id.tvFamilyDescribe, String.format(mContext.getString(R.string.family_device_count),
                item.getRoomCount(), item.getDeviceCount()));

        // tvStatus is shown only when status is 0; any other value hides it.
        if (item.getStatus() == 0) {
            helper.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvStatus).setVisibility(View.GONE);
        }
    }
}
