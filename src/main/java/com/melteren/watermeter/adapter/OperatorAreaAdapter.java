/*
 * Fills one operator_area_item row for each managed area with its name, its address and three
 * formatted lines.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorManageAreaList;

import java.util.List;

public class OperatorAreaAdapter extends BaseQuickAdapter<OperatorManageAreaList.ReResultBean, BaseViewHolder> {

    public OperatorAreaAdapter(List<OperatorManageAreaList.ReResultBean> data) {
        super(R.layout.operator_area_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperatorManageAreaList.ReResultBean result) {
        holder.setText(R.id.tvAreaName, result.getAreaName());
        // Contact name, user count and paying-user count are each passed as the format argument of
        // their string resource, so the surrounding wording lives in the resources.
        holder.setText(R.id.tvContacts, mContext.getString(R.string.contacts, result.getUserName()));
        holder.setText(R.id.tvUserNumber, mContext.getString(R.string.userNum, result.getAreaUsersNum()));
        holder.setText(R.id.tvPayUserNumber, mContext.getString(R.string.payUserNum, result.getAreaPayUsersNum()));
        holder.setText(R.id.tvAddress, result.getAddress());
    }


}
