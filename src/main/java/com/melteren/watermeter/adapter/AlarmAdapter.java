/*
 * Binds each alarm entry into a controller_alarm_item row, showing the alarm's content text,
 * resolved with the adapter's context, and its time string with the last two characters removed.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;

import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<BaseAlarmBean, BaseViewHolder> {

    public AlarmAdapter(List<BaseAlarmBean> data) {
        super(R.layout.controller_alarm_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseAlarmBean item) {
        String alarmContent = item.getAlarmContent(mContext);
        // Empty content or time clears the text of that view.
        if (!TextUtils.isEmpty(alarmContent)) {
            holder.setText(R.id.tvAlarmContent, alarmContent);
        } else {
            holder.setText(R.id.tvAlarmContent, "");
        }
        String alarmTime = item.getAlarmTime();
        if (!TextUtils.isEmpty(alarmTime)) {
            // The time is shown without its final two characters, so a value of length n displays
            // only its first n-2 characters.
            holder.setText(R.id.tvAlarmTime, alarmTime.substring(0, alarmTime.length() - 2));
        } else {
            holder.setText(R.id.tvAlarmTime, "");
        }

    }
}
