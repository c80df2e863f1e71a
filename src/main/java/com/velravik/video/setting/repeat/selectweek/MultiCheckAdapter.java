/*
 * Backs a list of strings in which each row can be toggled on or off, keeping the chosen row
 * indices in a list that the caller passes in and that the adapter changes in place. getView draws
 * each row's text and shows the check icon only for indices in that list. Tapping a row's text
 * reaches onClick, which reads the index from the text view's tag, flips that index in or out of
 * the list and redraws the list. setSelectItem adds an index without toggling it, and both getters
 * read that same shared list.
 */
package com.velravik.video.setting.repeat.selectweek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * The caller's list is shared as is, so changes here are seen by the caller and by
     * getSelectedPositions.
     */
    private List<Integer> selectPosition;
    private List<String> stringList;

    public MultiCheckAdapter(Context context, List<String> stringList, List<Integer> selectPosition) {
        this.context = context;
        this.selectPosition = selectPosition;
        this.stringList = stringList;
    }

    /**
     * Runs only when a row is first inflated, so each view gets the listener once; the position
     * tag set here is overwritten on every bind.
     */
    private void initData(ViewHolder viewHolder, int position) {
        viewHolder.zoneNameTv.setOnClickListener(this);
        viewHolder.zoneNameTv.setTag(position);
    }

    @Override
    public int getCount() {
        return this.stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Items come back in the order of the selection list, not list order: with [3, 0] the item at
     * 3 comes first. A null or empty selection gives an empty list.
     */
    public List<String> getSelectedItems() {
        List<String> arrayList = new ArrayList();
        if (this.selectPosition != null && !this.selectPosition.isEmpty()) {
            for (Integer intValue : this.selectPosition) {
                arrayList.add(this.stringList.get(intValue.intValue()));
            }
        }
        return arrayList;
    }

    public List<Integer> getSelectedPositions() {
        return this.selectPosition;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.time_zone_list, null);
            viewHolder = new ViewHolder(view);
            initData(viewHolder, position);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.zoneNameTv.setText(this.stringList.get(position));
        if (this.selectPosition.contains(Integer.valueOf(position))) {
            viewHolder.zoneSelectIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zoneSelectIv.setVisibility(View.INVISIBLE);
        }
        // A recycled row keeps the tag of the row it last showed, so the tag is reset here for
        // onClick to read this row's index.
        viewHolder.zoneNameTv.setTag(position);
        return view;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        if (!this.selectPosition.contains(Integer.valueOf(intValue))) {
            this.selectPosition.add(Integer.valueOf(intValue));
        } else {
            for (int i = 0; i < this.selectPosition.size(); i++) {
                if (this.selectPosition.get(i).intValue() == intValue) {
                    this.selectPosition.remove(i);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        if (!this.selectPosition.contains(Integer.valueOf(position))) {
            this.selectPosition.add(Integer.valueOf(position));
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView zoneNameTv;
        ImageView zoneSelectIv;

        public ViewHolder(View view) {
            this.zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
            this.zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
        }
    }
}
