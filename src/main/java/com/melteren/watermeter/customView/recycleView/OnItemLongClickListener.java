package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * A long press (or a row's delete action) on a list row, with the row's adapter position.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View v, int position);
}
