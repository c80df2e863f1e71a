package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * A tap on a list row, with the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
