/*
 * Lists an operator's manageable areas, putting each area's name into a message_area_item row.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorManageAreaList;

import java.util.List;

public class OperatorManageAreaAdapter extends BaseQuickAdapter<OperatorManageAreaList.ReResultBean, BaseViewHolder> {

    public OperatorManageAreaAdapter(List<OperatorManageAreaList.ReResultBean> data) {
        super(R.layout.message_area_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorManageAreaList.ReResultBean item) {
        helper.setText(R.id.tvAreaName, item.getAreaName());
        // Registers the cb view as a child click target, so its taps go to the adapter's
        // item-child click listener rather than the row's item click listener.
        helper.addOnClickListener(R.id.cb);
    }
}
