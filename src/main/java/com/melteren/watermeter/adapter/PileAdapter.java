package com.melteren.watermeter.adapter;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;

import java.util.List;

/**
 * Inflates pile_item rows, but the bind step sets no views, so rows show only their layout
 * defaults.
 */
public class PileAdapter extends c_2<PileList.Pile, e_2> {

    public PileAdapter(List< PileList.Pile> data) {
        super(R.layout.pile_item, data);
    }

    @Override
    protected void a(e_2 helper,PileList.Pile item) {

    }
}
