/*
 * Row model for the adapter library's SectionEntity. A row is either a header carrying a header
 * title plus dataTime and week text, or an item wrapping one UnlockRecord.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SmartLockSection extends SectionEntity<UnlockRecord> {
    private String dataTime;
    private String week;

    /**
     * Header-row constructor: isHeader and header go to SectionEntity, and the two extra strings
     * are kept here.
     */
    public SmartLockSection(boolean isHeader, String header, String dataTime, String week) {
        super(isHeader, header);
        this.dataTime = dataTime;
        this.week = week;
    }

    public String getDataTime() {
        return dataTime;
    }

    public String getWeek() {
        return week;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Item-row constructor: dataTime and week stay null for rows built this way.
     */
    public SmartLockSection(UnlockRecord unlockRecord) {
        super(unlockRecord);
    }
}
