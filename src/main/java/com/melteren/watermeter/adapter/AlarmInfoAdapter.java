package com.melteren.watermeter.adapter;

import com.melteren.watermeter.family.device.activity.product.bean.MySection;

import java.util.List;

/**
 * Alarm records of a device grouped by day: a MotionAlarmAdapter in its default mode (time and
 * alarm text per row, the picture where the record has one).
 */
public class AlarmInfoAdapter extends MotionAlarmAdapter {

    public AlarmInfoAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data, TYPE_DEFAULT);
    }
}
