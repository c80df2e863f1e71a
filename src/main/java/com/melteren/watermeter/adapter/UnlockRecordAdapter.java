/*
 * Binds a sectioned list of unlock records, where header rows show a date and weekday and record
 * rows show the user name, unlock mode, a success or failure text and a time of day. Every item is
 * cast to SmartLockSection. Header rows go through convertHead and record rows through convert,
 * and each delegates to a helper that fills its views.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockSection;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;

public class UnlockRecordAdapter extends BaseSectionQuickAdapter {

    public UnlockRecordAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every entry in the data list is a SmartLockSection; any other type
        // throws ClassCastException here.
        SmartLockSection section = (SmartLockSection) item;
        convertRecord(helper, section);
    }

    protected void convertSectionHeader(BaseViewHolder helper, SmartLockSection item) {
        helper.setText(R.id.tvDataTime, item.getDataTime());
        helper.setText(R.id.tvWeek, item.getWeek());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        SmartLockSection record = (SmartLockSection) item;
        convertSectionHeader(helper, record);
    }

    protected void convertRecord(BaseViewHolder helper, SmartLockSection item) {
        // The record itself is the section's wrapped value `t`; header sections are routed to
        // convertHead instead of here.
        UnlockRecord data = item.t;
        helper.setText(R.id.tvUserName, data.getUserName());
        helper.setText(R.id.tvLockMode, data.getUnLockModeStr(mContext, data.getUnlockMode()));
        // Only OPEN_FAIL selects the failure text, so any other result value is shown as a
        // successful open.
        helper.setText(R.id.tvResult, data.getUnlockResult() == UnlockRecord.OPEN_FAIL ?
                mContext.getString(R.string.open_lock_failed) : mContext.getString(R.string.open_lock_successfully));
        helper.setText(R.id.tvTime, DateUtil.timeOfDayFromDateTimeSafe(data.getAlarmTime()));
    }
}
