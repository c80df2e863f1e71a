package com.melteren.watermeter.customView.recycleView;

import android.view.View;

/**
 * A tap on a list row, with the row's item.
 */
public interface ItemClickListener<T> {
    void onItemClick(View v, T item);
}
