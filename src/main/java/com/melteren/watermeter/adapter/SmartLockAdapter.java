/*
 * Lists Bluetooth smart locks with their name and round logo. Taps on each row's delete view go to
 * the base adapter's item click listener along with the row position.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.customView.recycleView.viewholder.RecyclerViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 描述：智能蓝牙锁
 */
public class SmartLockAdapter extends BaseRecyclerAdapter<FamilyDeviceList.FamilyDevice> {

    public SmartLockAdapter(Context context, List<FamilyDeviceList.FamilyDevice> list) {
        super(context, list, R.layout.smart_blue_lock_item);
    }

    @Override
    protected void convert(com.melteren.watermeter.customView.recycleView.holder.BaseViewHolder holder, FamilyDeviceList.FamilyDevice item, int position) {
        TextView tvLockName = (TextView) holder.getView(R.id.tvLockName);
        tvLockName.setText(item.getDeviceName());
        CircleImageView img = (CircleImageView) holder.getView(R.id.img);
        ImageLoader.loadDefaultImage(context, item.getDeviceLogoURL(), img);
        View deleteView = holder.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, so a recycled view reports its current position.
        deleteView.setTag(position);
        // The listener is attached only once per view; it reads the position from the tag at click
        // time instead of capturing it, which keeps recycled rows pointing at the right item.
        if (!deleteView.hasOnClickListeners()) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, delete taps do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
