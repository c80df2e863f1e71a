/*
 * Shows operators in operator_item rows with the user name and area, on alternating backgrounds.
 */
package com.melteren.watermeter.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorList;

import java.util.List;

public class OperatorAdapter extends BaseQuickAdapter<OperatorList.ReResultBean, BaseViewHolder> {

    public OperatorAdapter(List<OperatorList.ReResultBean> data) {
        super(R.layout.operator_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorList.ReResultBean item) {
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.llRoot);
        // Even adapter positions get click_bg and odd ones click_bg1, so rows 0 and 2 share one
        // background and row 1 gets the other.
        if (helper.getAdapterPosition() % 2 == 0) {
            linearLayout.setBackgroundResource(R.drawable.click_bg);
        } else {
            linearLayout.setBackgroundResource(R.drawable.click_bg1);
        }

        helper.setText(R.id.tvOperator, item.getUserName());
        // The operator's area is shown in the tvCompany view.
        helper.setText(R.id.tvCompany, item.getArea());
    }
}
