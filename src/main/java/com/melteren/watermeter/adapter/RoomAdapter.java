/*
 * Shows rooms as image tiles with names, and hides the name on the last tile.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.RoomBean;

import java.util.List;

public class RoomAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public RoomAdapter(List<RoomBean> data) {
        super(R.layout.intelligence_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {

        TextView tvRoomName = (TextView) helper.getView(R.id.tvRoomName);
        helper.setImageResource(R.id.imgRoom, item.getResId());
        tvRoomName.setText(item.getName());
        // Compares the adapter position with the data size: with five rooms, position 4 hides its
        // name. The else branch makes the name visible again on a recycled holder that was last
        // before.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            tvRoomName.setVisibility(View.GONE);
        } else {
            tvRoomName.setVisibility(View.VISIBLE);
        }
    }
}
