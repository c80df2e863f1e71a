/*
 * Backs a list of time-zone strings that shows one check mark, on the row at selectedPosition.
 * Tapping a row's name text records its position, reports it to the optional callback and redraws
 * the list so the mark moves. setSelectedPosition moves the mark from outside.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.time.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.melteren.watermeter.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter implements View.OnClickListener {
	private List<String> items;
	private Context context;
	private int selectedPosition;
	private final OnSingleCheckSelectCallback callback;


	public TimeZoneAdapter(Context context, List<String> items, int selectedPosition,
			final OnSingleCheckSelectCallback callback) {
		this.context = context;
		this.selectedPosition = selectedPosition;
		this.items = items;

		this.callback = callback;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
			holder = new ViewHolder(view);
			// The click listener is attached once per inflated row, and recycled rows keep it; the
			// position tag is refreshed below on every bind.
			bindHolder(holder, position);
			view.setTag(holder);
		}else{
			view = convertView;
		}
		holder = (ViewHolder) view.getTag();
		holder.nameView.setText(items.get(position));
		// INVISIBLE rather than GONE keeps the icon's space, so row text does not shift when the
		// selection changes.
		if (selectedPosition == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		// The tag must be reset here because a recycled view still carries the position of the row
		// it showed before.
		holder.nameView.setTag(position);
		return view;
	}

	class ViewHolder {
        TextView nameView;
        ImageView checkIcon;

        public ViewHolder(View itemView) {
        	nameView = (TextView) itemView.findViewById(R.id.time_zone_list_tv);
        	checkIcon = (ImageView) itemView.findViewById(R.id.time_zone_list_iv);
        }
    }

	private void bindHolder(ViewHolder holder, int position) {
		holder.nameView.setOnClickListener(this);
		holder.nameView.setTag(position);
	}

	@Override
	public void onClick(View v) {
		// Reads the position stored on the tapped name view, so tapping row 3 selects index 3 and
		// passes items.get(3) to the callback.
		int position = (Integer) v.getTag();
		selectedPosition = position;
		if (callback != null) {
			callback.onSelect(v, items.get(position), position);
		}
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectPostion) {
		this.selectedPosition = selectPostion;
		notifyDataSetChanged();
	}
}
