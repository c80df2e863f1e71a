/*
 * Lists the meter readers of an area with last month's code, this month's end code, monthly usage
 * and read time; empty codes are shown as "0".
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ReadMeterList;

import java.util.List;

/**
 * 集团管理员查看小区下抄表员
 */

public class ReadMeterAdapter extends BaseQuickAdapter<ReadMeterList.ReResult, BaseViewHolder> {

	public ReadMeterAdapter(List<ReadMeterList.ReResult> list) {
		super(R.layout.read_meter_item, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReadMeterList.ReResult item) {
		//抄表员名称
		helper.setText(R.id.tvName, item.getUserName());
		//上月水表底码
		String prevCode = item.getLastMonthECode();
		helper.setText(R.id.tvLastMonth, TextUtils.isEmpty(prevCode) ? "0" : prevCode);
		//抄表月份底码
		if (item.getHasReadMeter() == 1) {//已抄表
			String curCode = item.getCurMonthECode();
			helper.setText(R.id.tvEndCode, TextUtils.isEmpty(curCode) ? "0" : curCode);
			String useCode = item.getThisMonthAmount();
			// The waterUnit string is appended to the usage, with "0" used when the usage is
			// empty.
			helper.setText(R.id.tvMonthUse, (TextUtils.isEmpty(useCode) ? "0" : useCode) + mContext.getString(R.string.waterUnit));//本月用量
		} else {
			helper.setText(R.id.tvEndCode, "");
			helper.setText(R.id.tvMonthUse, "");
		}
		//抄表时间
		helper.setText(R.id.tvTime, item.getReadTime());
	}


}
