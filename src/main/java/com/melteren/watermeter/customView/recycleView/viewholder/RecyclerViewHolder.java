package com.melteren.watermeter.customView.recycleView.viewholder;

import android.view.View;

import com.melteren.watermeter.customView.recycleView.holder.BaseViewHolder;

/**
 * The row holder under the name the lock list uses; the same as BaseViewHolder.
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
