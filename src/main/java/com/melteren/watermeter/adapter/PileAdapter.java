package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;

import java.util.List;

/**
 * Inflates pile_item rows, but the bind step sets no views, so rows show only their layout
 * defaults.
 */
public class PileAdapter extends BaseQuickAdapter<PileList.Pile, BaseViewHolder> {

    public PileAdapter(List< PileList.Pile> data) {
        super(R.layout.pile_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,PileList.Pile item) {

    }
}
