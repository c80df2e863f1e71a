/*
 * Binds each family device to one row showing its logo, its name, a checkbox and a room label. The
 * checkbox state and the label both come from a single integer check state on the device. A
 * fallback image is shown when the logo cannot be loaded.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class FamilyDeviceSelectAdapter extends BaseQuickAdapter<FamilyDeviceList.FamilyDevice, BaseViewHolder> {

    public FamilyDeviceSelectAdapter(List<FamilyDeviceList.FamilyDevice> data) {
        // Every row uses this single layout; there is no per-row view type.
        super(R.layout.device_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyDeviceList.FamilyDevice item) {
        CircleImageView imgDevice = (CircleImageView) helper.getView(R.id.imgDevice);
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceTypeLogoURL(), R.mipmap.my_normall_photo, imgDevice);

        helper.setText(R.id.tvDeviceName, item.getDeviceName());

        TextView textView = (TextView) helper.getView(R.id.tvDeviceState);

        CheckBox cb = (CheckBox) helper.getView(R.id.cb);

        // 0 and 1: device in the default room; 2 to 5: device in a named room
        switch (item.getCheckState()) {
            case 0:
                cb.setEnabled(true);
                cb.setChecked(false);
                // The default room gets a fixed label in orange. Named rooms instead show the room
                // name in brackets in grey, so "Kitchen" shows as "[Kitchen]".
                textView.setText(mContext.getString(R.string.default_room));
                textView.setTextColor(Color.parseColor("#d57935"));
                break;
            case 1:
                cb.setEnabled(true);
                cb.setChecked(true);
                textView.setText(mContext.getString(R.string.default_room));
                textView.setTextColor(Color.parseColor("#d57935"));
                break;
            case 2:
                cb.setEnabled(true);
                cb.setChecked(false);
                textView.setText("[" + item.getRoomName() + "]");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                cb.setEnabled(true);
                cb.setChecked(true);
                textView.setText("[" + item.getRoomName() + "]");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 4:
                // This is the only state that disables the checkbox, so the user cannot toggle it;
                // it is always shown unchecked.
                cb.setEnabled(false);
                cb.setChecked(false);
                textView.setText("[" + item.getRoomName() + "]");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                // This case sets the same views as state 3, so on screen the two look the same.
                cb.setEnabled(true);
                cb.setChecked(true);
                textView.setText("[" + item.getRoomName() + "]");
                textView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }
}
