/*
 * Shows a list of strings as operator_auth_item rows.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.OnSwitchCheckedChangeListener;

import java.util.List;

public class OperatorAuthNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnSwitchCheckedChangeListener switchListener;

    public OperatorAuthNameAdapter(List<String> data, OnSwitchCheckedChangeListener listener) {
        super(R.layout.operator_auth_item, data);
        this.switchListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Each row receives just its string as the tvAuthName text; no other view in the row is
        // written here.
        holder.setText(R.id.tvAuthName, item);
    }

}
