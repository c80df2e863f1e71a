/*
 * Binds each controller port entry into a controller_port_item row. The port id is formatted
 * through portNumFlag, and the port name is shown as it is.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class ControllerPortAdapter extends BaseQuickAdapter<ControllerInfo.PortBean, BaseViewHolder> {

    public ControllerPortAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.controller_port_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.PortBean item) {
        // mContext is the context held by the base adapter, and the port id is the only format
        // argument passed to portNumFlag.
        helper.setText(R.id.tvPortNum,mContext.getString(R.string.portNumFlag,item.getPortId()));
        helper.setText(R.id.tvPortName,item.getPortName());
    }
}
