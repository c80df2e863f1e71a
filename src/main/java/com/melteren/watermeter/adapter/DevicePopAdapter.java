/*
 * Feeds a plain list view with home devices, inflating pop_item rows with each device's logo and
 * name and marking one row as selected. The selection is an index into the current device list. It
 * is set either by matching a device id when a list is supplied or directly by position. Rows are
 * recycled through a DeviceViewHolder kept in the view tag, and each bind recomputes whether the
 * select icon shows, so a selection change appears only after the list redraws.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class DevicePopAdapter extends BaseAdapter {

	private List<DeviceListBean.HomeDeviceListBean> devices;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Index of the marked row. It stays at 0 when the constructor finds no device with the given
	 * id.
	 */
	private int selectedPosition;

	public DevicePopAdapter(Context context, List<DeviceListBean.HomeDeviceListBean> devices, long deviceId) {
		this.devices = devices;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Linear scan that stops at the first device whose id equals deviceId. For example, ids
		// [7, 9, 9] with deviceId 9 select position 1.
		for (int i = 0; i < devices.size(); i++) {
			if (devices.get(i).getDeviceId() == deviceId) {
				selectedPosition = i;
				break;
			}
		}
	}

	/**
	 * Replaces the list and reselects by id. If no device matches, selectedPosition keeps its
	 * previous value, which now indexes into the new list.
	 */
	public void setDevicesById(List<DeviceListBean.HomeDeviceListBean> devices, long deviceId) {
		this.devices = devices;
		for (int i = 0; i < this.devices.size(); i++) {
			if (this.devices.get(i).getDeviceId() == deviceId) {
				selectedPosition = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void setDevicesAndPosition(List<DeviceListBean.HomeDeviceListBean> devices, int selectedPosition) {
		this.devices = devices;
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Unlike setSelectedPosition, this does not call notifyDataSetChanged, so the icon only moves
	 * once a redraw is triggered elsewhere.
	 */
	public void updateSelection(int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
		// The row position doubles as the item id, so ids do not follow a device when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder = null;
		// A null convertView means there is no recycled row. A new row is inflated and its child
		// views are cached in the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new DeviceViewHolder();
			convertView = inflater.inflate(R.layout.pop_item, parent, false);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
			holder.meterName = (TextView) convertView.findViewById(R.id.tv_meterName);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		DeviceListBean.HomeDeviceListBean bean = devices.get(position);
		ImageLoader.loadImageWithFallback(context, bean.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, holder.avatar);
		holder.meterName.setText(bean.getDeviceName());
		// Both branches set visibility because a recycled row may still carry another position's
		// icon state. INVISIBLE keeps the icon's space, so names stay aligned.
		if (position == selectedPosition) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	static class DeviceViewHolder {

		CircleImageView avatar;
		TextView meterName;
		ImageView selectIcon;
	}
}
