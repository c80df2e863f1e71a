/*
 * ListView adapter for the home switcher: it inflates a family_pop_item row per home, caches the
 * avatar and name views in a tag-held holder, and shows each home's name with its logo. An entry
 * whose id is -1001 gets a bundled icon instead of a downloaded logo. A selected position is kept
 * for callers and can be set with or without a redraw, and the whole list can be replaced through
 * setHomeList.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * 描述：HomeListAdapter
 */
public class HomeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SmartHomeList.SmartHome> homeList;
    /**
     * Starts at 0 until a setter runs; getView does not read it.
     */
    private int selectedPosition;

    public HomeListAdapter(Context context, List<SmartHomeList.SmartHome> homeList, long homeId) {
        this.homeList = homeList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws the list so that views depending on the selection refresh.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    // 不刷新界面，直接设置选中位置
    public void setSelectedPositionSilently(int position) {
        // Only stores the value; the list shows it on its next redraw.
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return homeList.size();
    }

    @Override
    public Object getItem(int i) {
        return homeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHolder holder;
        // A null convertView means a fresh row: inflate it and stash the looked-up views in a
        // holder on the tag; a recycled row reuses that holder.
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = inflater.inflate(R.layout.family_pop_item, parent, false);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_meterName);
            convertView.setTag(holder);
        } else {
            holder = (HomeViewHolder) convertView.getTag();
        }
        SmartHomeList.SmartHome home = homeList.get(position);
        // The -1001 entry uses the bundled jiatingguanli image, so no URL is loaded for it.
        if (home.getHomeId() == -1001) {
            // 特殊处理“管理家庭”
            holder.avatarView.setImageResource(R.mipmap.jiatingguanli);
        } else {
            ImageLoader.loadImageWithFallback(context, home.getHomeLogoURL(), R.mipmap.my_normall_photo_small, holder.avatarView);
        }
        holder.nameView.setText(home.getHomeName());
        return convertView;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * The given list replaces the current one by reference; getCount and getView read it directly
     * afterwards.
     */
    public void setHomeList(List<SmartHomeList.SmartHome> homeList) {
        this.homeList = homeList;
        notifyDataSetChanged();
    }

    static class HomeViewHolder {
        TextView nameView;
        CircleImageView avatarView;
    }
}
