/*
 * Binds each RoomBean to a room_add_item row, showing its image and name, and hides the name label
 * on the final row of the list.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.RoomBean;

import java.util.List;

public class RoomAddAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public RoomAddAdapter(List<RoomBean> data) {
        super(R.layout.room_add_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        TextView textView= helper.getView(R.id.tvRoomName);
        helper.setImageResource(R.id.imgRoom, item.getResId());
        textView.setText(item.getName());
        // the last entry shows no name
        if(helper.getAdapterPosition()==mData.size() - 1){
            textView.setVisibility( View.GONE);
        } else {
            // Visibility is set again here because row views are recycled, so a view once used for
            // the last row would otherwise keep its label hidden.
            textView.setVisibility( View.VISIBLE);
        }
    }
}
