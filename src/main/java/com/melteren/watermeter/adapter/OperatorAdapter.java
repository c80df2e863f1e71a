package com.melteren.watermeter.adapter;

import android.widget.LinearLayout;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorList;

import java.util.List;

public class OperatorAdapter extends c_2<OperatorList.ReResultBean, e_2> {

    public OperatorAdapter(List<OperatorList.ReResultBean> data) {
        super(R.layout.operator_item, data);
    }

    @Override
    protected void a(e_2 helper, OperatorList.ReResultBean item) {
        LinearLayout linearLayout = (LinearLayout) helper.c(R.id.llRoot);
        // Rows alternate by adapter position: 0, 2, 4 use click_bg, and 1, 3, 5 use click_bg1.
        // Both branches set a background, so a recycled row never keeps the wrong one.
        if (helper.getAdapterPosition() % 2 == 0) {
            linearLayout.setBackgroundResource(R.drawable.click_bg);
        } else {
            linearLayout.setBackgroundResource(R.drawable.click_bg1);
        }

        helper.a(R.id.tvOperator, item.getUserName());
        helper.a(R.id.tvCompany, item.getArea());
    }
}
