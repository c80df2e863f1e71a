/*
 * Binds each controller line entry into a controller_line_item row. The row shows the line's name
 * and its id formatted through the lineNumFlag string resource.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class ControllerLineAdapter extends BaseQuickAdapter<ControllerInfo.LineBean, BaseViewHolder> {
    public ControllerLineAdapter(List<ControllerInfo.LineBean> data) {
        super(R.layout.controller_line_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.LineBean item) {
        TextView tvLineName= (TextView) helper.getView(R.id.tvLineName);
        tvLineName.setText(item.getLineName());
        // The line id is the single format argument of lineNumFlag, so the row shows the resource
        // text with the id filled in. The target view id is tvLinNum as written.
        helper.setText(R.id.tvLinNum,mContext.getString(R.string.lineNumFlag,item.getLineId()));
    }
}
