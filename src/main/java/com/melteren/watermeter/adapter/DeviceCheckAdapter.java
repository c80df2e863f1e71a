/*
 * Lists discovered Bluetooth devices, each row showing the name, a MAC address line and a check
 * button, with row backgrounds alternating by position. Taps on the check button reach the
 * adapter's child-click listener, because tvReadMeter is registered for it in convert.
 */
package com.melteren.watermeter.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;

import java.util.List;

public class DeviceCheckAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public DeviceCheckAdapter(List<BluetoothDevice> data) {
        super(R.layout.device_check_item, data);
    }

    /**
     * 设置选中位置
     *
     * @param position 选中的position
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 新位置与当前选中位置不同时刷新列表
     *
     * @param newPosition 新选中的position
     */
    public void refreshSelection(int newPosition) {
        // Only compares against the stored position and does not store newPosition; call
        // setSelectedPosition to record it. With selectedPosition 2, refreshSelection(2) does
        // nothing and refreshSelection(3) rebinds every row.
        if (newPosition != selectedPosition) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final BluetoothDevice item) {

        helper.setText(R.id.tvUserName, item.getName());
        helper.setText(R.id.tvState, mContext.getString(R.string.macAddress) + item.getAddress());
        helper.addOnClickListener(R.id.tvReadMeter);

        RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rlRoot);
        helper.setText(R.id.tvReadMeter, R.string.check);

        // Even positions use click_bg and odd ones use click_bg1, so rows 0 and 1 always differ.
        if (helper.getAdapterPosition() % 2 == 0) {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg));
        } else {
            rlRoot.setBackground(mContext.getResources().getDrawable(R.drawable.click_bg1));
        }
    }
}
