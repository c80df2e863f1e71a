/*
 * A name and value pair used as one entry in a multi-type list adapter, and every instance reports
 * the same item type.
 */
package com.melteren.watermeter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PriceDetails implements MultiItemEntity {
    private String detailsName;
    private String detailsValue;

    public PriceDetails() {}

    public String getDetailsName() {
        return detailsName;
    }

    public String getDetailsValue() {
        return detailsValue;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public void setDetailsValue(String detailsValue) {
        this.detailsValue = detailsValue;
    }

    public PriceDetails(String detailsName, String detailsValue) {
        this.detailsName = detailsName;
        this.detailsValue = detailsValue;
    }

    @Override
    public int getItemType() {
        // Fixed at 1, so every PriceDetails maps to the same view type in any adapter keyed on
        // getItemType.
        return 1;
    }
}
