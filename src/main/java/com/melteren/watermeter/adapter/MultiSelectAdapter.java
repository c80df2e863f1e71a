/*
 * Shows strings as item_pop_multi_select_item rows with a checkbox, keeping the checked rows as a
 * list of adapter positions. setItemSelected adds or removes a position and redraws. Each bind
 * checks the box only when the row's adapter position is in that list.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private java.util.ArrayList<Integer> selectedPositions;

    public MultiSelectAdapter(List<String> data) {
        super( R.layout.item_pop_multi_select_item, data);
        selectedPositions = new ArrayList();
    }

    public MultiSelectAdapter(List<String> data, ArrayList<Integer> selectedPositions) {
        super(R.layout.item_pop_multi_select_item, data);
        if (selectedPositions == null) {
            this.selectedPositions = new ArrayList();
        } else {
            // The caller's list is stored by reference, so selection changes made here are visible
            // to whoever passed it in.
            this.selectedPositions = selectedPositions;
        }
    }

    public ArrayList<Integer> getSelectedPositions() {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }
        return selectedPositions;
    }

    public void setItemSelected(boolean isSelected ,int position){
        // Integer.valueOf makes remove drop the value rather than the element at that index.
        // Adding a position already present, or removing one that is absent, changes nothing, so
        // no duplicates appear.
        if (selectedPositions.contains(Integer.valueOf(position))) {
            if (!isSelected) selectedPositions.remove(Integer.valueOf(position));
        } else {
            if (isSelected) selectedPositions.add(position);
        }
        LogUtils.logInfo("ArrayList = " + selectedPositions.toString());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
        // Selection follows adapter position, not the string, so two rows with equal text can
        // differ in checked state.
        if (selectedPositions.contains(Integer.valueOf(helper.getAdapterPosition()))) {
            helper.setChecked(R.id.cbSelect, true);
        } else {
            helper.setChecked(R.id.cbSelect, false);
        }
    }
}
