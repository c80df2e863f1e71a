/*
 * Lists scanned Bluetooth devices, one row each with the device name, the MAC address behind a
 * localized label and a Connect button whose taps go through the adapter's child-click callback;
 * rows alternate between two backgrounds by position.
 */
package com.melteren.watermeter.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

/**
 * 搜索到的蓝牙
 */
public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    /**
     * -1 means nothing has been chosen yet.
     */
    private int selectedPosition = -1;

    public BluetoothDeviceAdapter(List<BluetoothDevice> rooms) {
        super(R.layout.scan_device_item, rooms);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Redraws every row when the given position differs from the stored one; the stored position
     * itself is not changed here.
     */
    public void refreshSelection(int position) {
        if (position != selectedPosition) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        helper.setText(R.id.tvUserName, item.getName());
        helper.setText(R.id.tvState, mContext.getString(R.string.macAddress) + item.getAddress());
        helper.addOnClickListener(R.id.tvReadMeter);
        RelativeLayout rlRoot = helper.getView(R.id.rlRoot);

        helper.setText(R.id.tvReadMeter, R.string.Connect);
        // Even adapter positions (0, 2, 4…) get click_bg and odd ones get click_bg1.
        if (helper.getAdapterPosition() % 2 == 0) {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg));
        } else {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg1));
        }

    }
}
