/*
 * ListView adapter for the family device popup: each row shows only the device name, with the
 * avatar view hidden. It also keeps a selected position that callers set and read back;
 * setSelectedPosition stores the value and redraws the list, while setSelectedPositionQuietly
 * stores it without a redraw. Rows are recycled through a holder kept in each view's tag.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;

import java.util.List;

/**
 * 家庭设备列表
 */
public class FamilyDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<FamilyDeviceList.FamilyDevice> devices;
    private LayoutInflater inflater;
    /**
     * getSelectedPosition returns 0 until one of the setters is called.
     */
    private int selectedPosition;

    public FamilyDeviceAdapter(Context context, List<FamilyDeviceList.FamilyDevice> devices) {
        this.devices = devices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Cached child views, so findViewById runs only when a row is first inflated.
     */
    static class FamilyDeviceHolder {
        CircleImageView image;
        TextView name;
    }

    /**
     * 设置选取位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSelectedPositionQuietly(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to a device when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FamilyDeviceHolder holder;

        // A null convertView means no recycled row is available; the new holder is stored as the
        // tag so later reuse can skip the lookups.
        if (convertView == null) {
            holder = new FamilyDeviceHolder();
            convertView = inflater.inflate(R.layout.family_pop_item, parent, false);
            holder.image = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.name = (TextView) convertView.findViewById(R.id.tv_meterName);
            convertView.setTag(holder);
        } else {
            holder = (FamilyDeviceHolder) convertView.getTag();
        }

        FamilyDeviceList.FamilyDevice device = devices.get(position);

        // Hidden on every bind, including recycled rows.
        holder.image.setVisibility(View.GONE);
        holder.name.setText(device.getDeviceName());

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Swaps in a new list and redraws; the list must not be null because getCount calls size().
     */
    public void setDevices(List<FamilyDeviceList.FamilyDevice> family) {
        this.devices = family;
        notifyDataSetChanged();
    }
}
