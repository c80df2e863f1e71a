/*
 * Lists controller ports with their name, count and state, reusing the push_msg_item row layout.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

/**
 * 描述：PortStateAdapter
 */
public class PortStateAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder> {

    public PortStateAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.push_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.PortBean item) {
        TextView textView = helper.getView(R.id.tvPushcount);
        // The count view is shown explicitly here; PortStartAdapter uses the same layout without
        // touching it.
        textView.setVisibility(View.VISIBLE);
        helper.setText(R.id.tvPushMsg, item.getPortName());
        // Appending an empty string turns the int count into text, so setText does not treat it as
        // a resource id.
        helper.setText(R.id.tvPushcount, item.getPortCount() + "");

        TextView tvPushState = helper.getView(R.id.tvPushState);
        // Status 0 shows the off string in red; any other status shows close_two in the opaque
        // color 0xff43e487.
        if (item.getPortStatus() == 0) {
            tvPushState.setTextColor(Color.RED);
            tvPushState.setText(R.string.off);
        } else {
            tvPushState.setTextColor(0xff43e487);
            tvPushState.setText(R.string.close_two);
        }
    }
}
