/*
 * Lists plain condition strings and marks one row as chosen: setSelectedPosition records the index
 * and redraws, and convert compares each row's adapter position with that index to pick the check
 * mark and text color.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private int selectedPosition = -1;

    public ConditionAdapter(List<String> data) {
        super(R.layout.condition_item, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row even when the index is unchanged, because each row's look depends on
        // selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tvName = holder.getView(R.id.tvName);
        int color;
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.setVisible(R.id.imgSelect, true);
            color = ContextCompat.getColor(mContext, R.color.filter_room_color);
        } else {
            color = ContextCompat.getColor(mContext, R.color.gray6);
            holder.setVisible(R.id.imgSelect, false);
        }
        tvName.setText(item);
        tvName.setTextColor(color);
    }
}
