package com.melteren.watermeter.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.g0;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选择功能的抽象适配器
 */
public abstract class SelectableAdapter<T> extends c_2<T, e_2> {
	/**
	 * Flags are keyed by position, not by item. Inserting or removing items shifts which items
	 * count as selected.
	 */
	protected SparseBooleanArray selectedFlags = new SparseBooleanArray();

	public SelectableAdapter(int layoutResId, @g0 List<T> data) {
		super(layoutResId, data);
	}

	/**
	 * Positions without a flag count as unselected. The result keeps list order, and it is empty
	 * when nothing is flagged.
	 */
	public List<T> getSelectedItems() {
		List<T> result = new ArrayList<>();
		for (int i = 0; i < A.size(); i++) {
			boolean isSelected = selectedFlags.get(i, false);
			if (isSelected) {
				result.add(A.get(i));
			}
		}
		return result;
	}

    @Override
    protected void a(e_2 helper, T item) {
        if (selectedFlags.get(helper.getAdapterPosition(), false)) {
            helper.a(R.id.cbSelect, true);
        } else {
            helper.a(R.id.cbSelect, false);
        }

        bindItem(helper, item);
    }

    protected abstract void bindItem(e_2 helper, T item);

	/**
	 * Toggling a position that has no flag selects it. Every toggle redraws the whole list.
	 */
	public void toggleSelection(int pos) {
		boolean flag = selectedFlags.get(pos, false);
		selectedFlags.put(pos, !flag);
		notifyDataSetChanged();
	}
}
