/*
 * Shows a list of strings in which the row at the selected index carries a marker. Each row is
 * inflated once, and its child views are cached in a view holder for reuse. Tapping a row's text
 * moves the marker, reports the choice to the optional callback and redraws the list.
 */
package com.velravik.video.setting.time.devicezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class SingleCheckAdapter extends BaseAdapter implements View.OnClickListener {

  private Context context;
  /**
   * Index of the marked row. An index outside 0..size-1 leaves every marker hidden.
   */
  private int selectPosition;
  private List<String> stringList;
  private final OnSingleCheckSelectCallback callback;

  public SingleCheckAdapter(Context context, List<String> stringList, int selectPosition, OnSingleCheckSelectCallback callback) {
    this.context = context;
    this.selectPosition = selectPosition;
    this.stringList = stringList;
    this.callback = callback;
  }

  /**
   * Runs only when a row is first inflated, so a recycled row keeps this adapter as its click
   * listener.
   */
  private void initData(ViewHolder viewHolder, int position) {
    viewHolder.zoneNameTv.setOnClickListener(this);
    viewHolder.zoneNameTv.setTag(position);
  }

  @Override
  public int getCount() {
    return stringList.size();
  }

  @Override
  public Object getItem(int position) {
    return stringList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_list, null);
      ViewHolder viewHolder = new ViewHolder(convertView);
      initData(viewHolder, position);
      convertView.setTag(viewHolder);
    }
    ViewHolder tmpHolder = (ViewHolder) convertView.getTag();
    tmpHolder.zoneNameTv.setText(stringList.get(position));
    if (selectPosition == position) {
      tmpHolder.zoneSelectIv.setVisibility(View.VISIBLE);
    } else {
      tmpHolder.zoneSelectIv.setVisibility(View.INVISIBLE);
    }
    // Re-tagging on every bind matters because a recycled view still carries the position it was
    // created for, and onClick reads this tag.
    tmpHolder.zoneNameTv.setTag(position);
    return convertView;
  }

  @Override
  public void onClick(View view) {

    // The tag is the bound position. For example, tapping the third row yields 2, which becomes
    // the selection before the callback fires.
    int position = (int) view.getTag();
    selectPosition = position;
    if (callback != null) {
      callback.onSelect(view, stringList.get(position), position);
    }
    // Redraws the rows so the old marker hides and the new one shows.
    notifyDataSetChanged();
  }

  /**
   * Sets the selection from code. Unlike a tap, it does not call the callback.
   */
  public void setSelectItem(int position){
    selectPosition = position;
    notifyDataSetChanged();
  }
  /**
   * Caches both child lookups so findViewById runs once per inflated row.
   */
  class ViewHolder {
    TextView zoneNameTv;
    ImageView zoneSelectIv;

    public ViewHolder(View view) {

      zoneNameTv = (TextView) view.findViewById(R.id.time_zone_list_tv);
      zoneSelectIv = (ImageView) view.findViewById(R.id.time_zone_list_iv);
    }
  }
}
