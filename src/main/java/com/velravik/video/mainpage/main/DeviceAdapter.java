/*
 * Binds a list of SDK device records to list rows, one row per device, showing id, owner, product
 * type, alias, online state and, for battery devices, a charge percentage. getView reuses recycled
 * rows through a ViewHolder stored as the row's tag, then setData fills it from the device at that
 * position. Battery readings are kept apart in batteryStatuses, set by the caller and matched to
 * devices by device id. While that list is null, the charge text stays empty.
 */
package com.velravik.video.mainpage.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

/**
 * @Description:设备列表
 */

public class DeviceAdapter extends BaseAdapter {

    Activity context;

    List<Device> deviceList;

    /**
     * Battery readings matched to devices by device id; null until setBatteryStatuses is called.
     */
    List<BatteryStatus> batteryStatuses;

    /**
     * The list is kept by reference, so the caller's later changes to it show up in getCount and
     * getView.
     */
    public DeviceAdapter(Activity context, List<Device> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow list order rather than devices.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row gets a new holder; a recycled row already carries one in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.device_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        Device device = deviceList.get(position);
        holder.tvId.setText(device.getDeviceId());
        holder.tvOwner.setText(device.getOwnerAccount());
        // A device listing both IPC and HUB gets the combined label; otherwise the first product
        // type is shown, so that list must not be empty.
        if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(
                ProductType.HUB)) {
            holder.tvType.setText("IPC_HUB");
        } else {
            holder.tvType.setText(device.getProductTypes().get(0).toString());
        }
        if (DeviceFeatureHelper.isSupportBattery(device)) {
            holder.powerRl.setVisibility(View.VISIBLE);
            // Cleared first so a recycled row does not keep the previous device's percentage.
            holder.tvPower.setText("");
            if(batteryStatuses!=null) {
                // Each matching entry is written, so with duplicate ids the last wins; quality 85
                // shows as "85%".
                for (int i = 0; i < batteryStatuses.size(); i++) {
                    if (batteryStatuses.get(i).getDeviceId().equals(device.getDeviceId())) {
                        holder.tvPower.setText(batteryStatuses.get(i).getQuality() + "%");
                    }
                }
            }
        } else {
            holder.powerRl.setVisibility(View.GONE);
        }

        holder.tvAlias.setText(device.getAlias());
        switch (device.getOnlineType()) {
            case OFFLINE:
                holder.tvOnline.setText(R.string.offline);
                break;
            case ONLINE:
                holder.tvOnline.setText(R.string.online);
                break;
            case SUSPEND:
                holder.tvOnline.setText(R.string.sleep);
                break;
        }
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tvId;
        TextView tvOnline;
        TextView tvOwner;
        TextView tvType;
        TextView tvAlias;
        TextView tvPower;
        LinearLayout powerRl;

        public ViewHolder(View view) {
            tvId = view.findViewById(R.id.tv_devid_value);
            tvOnline = view.findViewById(R.id.tv_online_value);
            tvOwner = view.findViewById(R.id.tv_owner_value);
            tvType = view.findViewById(R.id.tv_type_value);
            tvAlias = view.findViewById(R.id.tv_devalias_value);
            tvPower = view.findViewById(R.id.tv_power_value);
            powerRl = view.findViewById(R.id.power_rl);
        }
    }

    public List<BatteryStatus> getBatteryStatuses() {
        return batteryStatuses;
    }

    /**
     * Only stores the list; rows show it when they are next bound.
     */
    public void setBatteryStatuses(List<BatteryStatus> batteryStatuses) {
        this.batteryStatuses = batteryStatuses;
    }
}
