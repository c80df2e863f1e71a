package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.ControllerInfo;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The lines of a controller with their state and the open, close, auto and set-time buttons; the
 * buttons are child clicks of the row. The auto time starts at 10 s, which the set-time button
 * changes on the row.
 */
public class MyControlAdapter extends BaseQuickAdapter<ControllerInfo.LineBean, BaseViewHolder> {

    private static final int DEFAULT_AUTO_SECONDS = 10;

    private final Map<ControllerInfo.LineBean, CharSequence> autoTimes = new IdentityHashMap<>();

    public MyControlAdapter(List<ControllerInfo.LineBean> data) {
        super(R.layout.controller_control_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ControllerInfo.LineBean item) {
        helper.setText(R.id.tvLineName, item.getLineName());
        TextView tvState = helper.getView(R.id.tvLineState);
        // Status 0 shows off in red, any other status on in green, as the port list does.
        if (item.getLineStatus() == 0) {
            tvState.setTextColor(Color.RED);
            tvState.setText(R.string.off);
        } else {
            tvState.setTextColor(0xff43e487);
            tvState.setText(R.string.close_two);
        }
        TextView tvTime = helper.getView(R.id.tvTime);
        Object shown = tvTime.getTag(R.id.tvTime);
        if (shown instanceof ControllerInfo.LineBean && tvTime.getText().length() > 0) {
            autoTimes.put((ControllerInfo.LineBean) shown, tvTime.getText().toString());
        }
        CharSequence time = autoTimes.get(item);
        if (time != null) {
            tvTime.setText(time);
        } else {
            tvTime.setText(String.format(mContext.getString(R.string.autoTime), DEFAULT_AUTO_SECONDS));
        }
        tvTime.setTag(R.id.tvTime, item);
        helper.addOnClickListener(R.id.tvOpen);
        helper.addOnClickListener(R.id.tvClose);
        helper.addOnClickListener(R.id.tvAuto);
        helper.addOnClickListener(R.id.tvSet);
    }
}
