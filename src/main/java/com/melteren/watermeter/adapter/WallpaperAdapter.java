/*
 * Shows a grid of wallpapers, each item a drawable resource id, and marks the chosen one with a
 * check mark and frame. Choosing a new position redraws the list, stores the position in
 * preferences and the user info, and posts UpdateEvent(600) on the default EventBus.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.util.AppConstants;
import com.melteren.watermeter.util.PrefsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：WallpaperAdapter
 */
public class WallpaperAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Public and written by the constructor and selectWallpaper; convert compares it with each
     * row's adapter position.
     */
    public int selectedPosition;

    public WallpaperAdapter(List<Integer> data, int selectedPosition) {
        super(R.layout.family_wallpaper_item, data);
        this.selectedPosition = selectedPosition;
    }

    public void selectWallpaper(int selectedPosition) {
        // Picking the current position again does nothing: no redraw, no store, no event.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();

            // Stores the position index, not a drawable id, under the wallpaperResId key.
            PrefsUtils.putInt(mContext, AppConstants.wallpaperResId, selectedPosition);
            MyApp.getInstance().getUserInfo().setHomeStyle(selectedPosition);
            EventBus.getDefault().post(new UpdateEvent(600));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
        ImageView imgSelect = helper.getView(R.id.imgSelect);
        ImageView imgFrame = helper.getView(R.id.imgFrame);
        // Only the row at the selected position shows the overlays; all others hide them with
        // GONE.
        if (selectedPosition == helper.getAdapterPosition()) {
            imgSelect.setVisibility(View.VISIBLE);
            imgFrame.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.GONE);
            imgFrame.setVisibility(View.GONE);
        }
    }
}
