/*
 * Base for checkbox lists whose selection is a map from position to flag, kept beside the data.
 * convert sets the cbSelect checkbox from that map, then hands the row to the subclass's bindItem.
 */
package com.melteren.watermeter.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选择功能的抽象适配器
 */
public abstract class SelectableAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
	/**
	 * Keyed by adapter position, not by item, so flags stay at their positions if the data list is
	 * replaced or reordered.
	 */
	protected SparseBooleanArray selectedFlags = new SparseBooleanArray();

	public SelectableAdapter(int layoutResId, @Nullable List<T> data) {
		super(layoutResId, data);
	}

	public List<T> getSelectedItems() {
		List<T> result = new ArrayList<>();
		for (int i = 0; i < mData.size(); i++) {
			// Positions that were never toggled read as false.
			boolean isSelected = selectedFlags.get(i, false);
			if (isSelected) {
				result.add(mData.get(i));
			}
		}
		return result;
	}

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (selectedFlags.get(helper.getAdapterPosition(), false)) {
            helper.setChecked(R.id.cbSelect, true);
        } else {
            helper.setChecked(R.id.cbSelect, false);
        }

        bindItem(helper, item);
    }

    protected abstract void bindItem(BaseViewHolder helper, T item);

	public void toggleSelection(int pos) {
		boolean flag = selectedFlags.get(pos, false);
		// Flips the flag for pos, then rebinds all rows so the checkbox follows.
		selectedFlags.put(pos, !flag);
		notifyDataSetChanged();
	}
}
