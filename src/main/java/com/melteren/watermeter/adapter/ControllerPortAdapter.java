package com.melteren.watermeter.adapter;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.List;

public class ControllerPortAdapter extends c_2<ControllerInfo.PortBean, e_2> {

    public ControllerPortAdapter(List<ControllerInfo.PortBean> data) {
        super(R.layout.controller_port_item,data);
    }

    @Override
    protected void a(e_2 helper, ControllerInfo.PortBean item) {
        helper.a(R.id.tvPortNum,x.getString(R.string.portNumFlag,item.getPortId()));
        helper.a(R.id.tvPortName,item.getPortName());
    }
}
