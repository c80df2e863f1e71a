package com.melteren.watermeter.adapter;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

import java.util.List;

public class BluetoothScanAdapter extends c_2<BTDeviceBean, e_2> {

    public BluetoothScanAdapter(List<BTDeviceBean> data) {
        super(R.layout.qualerix_scan_item, data);
    }

    @Override
    protected void a(e_2 helper, BTDeviceBean item) {
        // Name and address are joined by three spaces; a null part shows as the text "null".
        helper.a(R.id.tv_name, item.getName() + "   " + item.getAddress());
    }
}
