package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

/**
 * One row per controller line with its name and its id formatted through lineNumFlag.
 */
public class ControllerLineAdapter extends c_2<ControllerInfo.LineBean, e_2> {
    public ControllerLineAdapter(List<ControllerInfo.LineBean> data) {
        super(R.layout.controller_line_item,data);
    }

    @Override
    protected void a(e_2 helper, ControllerInfo.LineBean item) {
        TextView tvLineName= (TextView) helper.c(R.id.tvLineName);
        tvLineName.setText(item.getLineName());
        // The line id fills the placeholder of the lineNumFlag string resource.
        helper.a(R.id.tvLinNum,x.getString(R.string.lineNumFlag,item.getLineId()));
    }
}
