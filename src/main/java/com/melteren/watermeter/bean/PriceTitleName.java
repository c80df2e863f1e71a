package com.melteren.watermeter.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Title row of the price details list; its PriceDetails rows are its sub items, shown when it
 * is expanded. Item type 0 (PriceDetails rows are type 1).
 */
public class PriceTitleName extends AbstractExpandableItem<PriceDetails> implements MultiItemEntity {

    private String priceName;

    public PriceTitleName(String priceName) {
        this.priceName = priceName;
    }

    public String getPriceName() {
        return priceName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
