/*
 * Shows each string of the list as the text of one item_pop_list_item row.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class ListPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ListPopAdapter(List<String> data) {
        super( R.layout.item_pop_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvContent, item);
    }
}
