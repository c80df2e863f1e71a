/*
 * Most of the row text comes from string resources filled with format arguments, so wording and
 * order live in the resources while this code only supplies the values.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * Inflates pile_item rows with the pile's name, address, distance, free sockets, price, hours and logo.
 */
public class PileAdapter extends BaseQuickAdapter<PileList.Pile, BaseViewHolder> {

    public PileAdapter(List< PileList.Pile> data) {
        super(R.layout.pile_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,PileList.Pile item) {
        helper.setText(R.id.tvName, item.getDeviceName());
        helper.setText(R.id.tvAddress, item.getAddress());
        helper.setText(R.id.tvDistance, mContext.getString(R.string.pile_distance, item.getDistance()));
        // Free sockets are derived as total minus used. For example, 8 total and 3 used passes 5
        // and 8 to pile_free_sockets. No clamping is applied, so the result follows whatever
        // counts the entry holds.
        helper.setText(R.id.tvSockets, mContext.getString(R.string.pile_free_sockets,
                item.getTotalSocketNum() - item.getUsedSocketNum(), item.getTotalSocketNum()));
        // Price, opening time and closing time are passed in that order as the three format
        // arguments of pile_price_hours.
        helper.setText(R.id.tvPrice, mContext.getString(R.string.pile_price_hours, item.getPrice(), item.getOpenTime(), item.getCloseTime()));
        // The imgLogo view is fetched and cast on each bind, with my_normall_photo_small passed
        // alongside the logo URL as the fallback resource.
        ImageLoader.loadImageWithFallback(mContext, item.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, (ImageView) helper.getView(R.id.imgLogo));
    }
}
