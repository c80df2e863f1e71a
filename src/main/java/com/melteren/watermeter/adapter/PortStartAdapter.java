/*
 * Lists controller ports as single text lines, each the port name followed directly by a
 * not-started or already-started phrase.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

/**
 * 描述：PortStartAdapter
 */
public class PortStartAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder> {

    public PortStartAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.push_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.PortBean item) {

        // Status 0 appends not_start and any other status appends already_started, with no
        // separator after the name.
        helper.setText(R.id.tvPushMsg, item.getPortName() + (item.getPortStatus() == 0 ? mContext.getString(R.string.not_start) : mContext.getString(R.string.already_started)));

    }
}
