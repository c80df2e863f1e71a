/*
 * Shows scanned Bluetooth devices in qualerix_scan_item rows, one row per BTDeviceBean in the list
 * given to the constructor.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;

import java.util.List;

public class BluetoothScanAdapter extends BaseQuickAdapter<BTDeviceBean, BaseViewHolder> {

    public BluetoothScanAdapter(List<BTDeviceBean> data) {
        super(R.layout.qualerix_scan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BTDeviceBean item) {
        // Name and address are joined by three spaces into one text; a null name shows as "null".
        helper.setText(R.id.tv_name, item.getName() + "   " + item.getAddress());
    }
}
