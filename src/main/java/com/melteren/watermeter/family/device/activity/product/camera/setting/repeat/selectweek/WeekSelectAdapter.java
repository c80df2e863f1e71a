/*
 * Backs a multi-select list of day names. Each row shows a name and a check icon that is visible
 * when its position is in selectedPositions. A tap on a row's text toggles that position and
 * redraws the list. The selected list is the one passed to the constructor and the one
 * getSelectedPositions returns, so callers read and change the same live list.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melteren.watermeter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择具体星期的适配器
 */
public class WeekSelectAdapter extends BaseAdapter implements OnClickListener {

    private Context context;
    private List<String> names;
    /**
     * Row positions in the order they were selected; callers map them to days.
     */
    private List<Integer> selectedPositions;

    class ViewHolder {
        TextView textView;
        ImageView checkIcon;

        public ViewHolder(View convertView) {
            this.textView = (TextView) convertView.findViewById(R.id.time_zone_list_tv);
            this.checkIcon = (ImageView) convertView.findViewById(R.id.time_zone_list_iv);
        }
    }

    public WeekSelectAdapter(Context context, List<String> names, List<Integer> selectedPositions) {
        this.context = context;
        this.selectedPositions = selectedPositions;
        this.names = names;
    }

    /**
     * The click listener is set only when a view is first inflated. The tag holds the row position
     * and is refreshed in getView, because a recycled view can show another row.
     */
    private void bindHolder(WeekSelectAdapter.ViewHolder holder, int position) {
        holder.textView.setOnClickListener(this);
        holder.textView.setTag(position);
    }

    public List<Integer> getSelectedPositions(){
        return selectedPositions;
    }

    @Override
    public int getCount() {
        return this.names.size();
    }

    @Override
    public Object getItem(int position) {
        return this.names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekSelectAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.time_zone_list, null);
            holder = new WeekSelectAdapter.ViewHolder(convertView);
            bindHolder(holder, position);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on both paths, so new and recycled views are filled the
        // same way.
        holder = (WeekSelectAdapter.ViewHolder) convertView.getTag();
        holder.textView.setText(this.names.get(position));
        // Visibility is set both ways because a recycled view may still carry the previous row's
        // icon state; INVISIBLE keeps the icon's space, so the text does not shift.
        if (selectedPositions.contains(position)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        holder.textView.setTag(position);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The tag is the position last set in getView, so a tap on a recycled view toggles the row
        // it now shows. Example: tapping row 2 when selectedPositions is [4] makes it [4, 2], and
        // tapping it again removes the 2.
        int selectedPosition = (Integer) v.getTag();
        if (!selectedPositions.contains(selectedPosition)) {
            // 当前未被选择
            selectedPositions.add(selectedPosition);
        } else {
            // 当前已被选择，取消选择
            for (int i = 0; i < selectedPositions.size(); i++) {
                if (selectedPositions.get(i) == selectedPosition) {
                    selectedPositions.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds without duplicates and never removes, so loading a bean can only tick days.
     */
    public void selectPosition(int selected) {
        if (!selectedPositions.contains(selected)) {
            selectedPositions.add(selected);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Maps positions to names in selection order and returns an empty list when nothing is
     * selected.
     */
    public List<String> getSelectedNames() {
        List<String> list = new ArrayList<>();
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            return list;
        } else {
            for (int i : selectedPositions) {
                list.add(names.get(i));
            }
        }
        return list;
    }
}
