package com.melteren.watermeter.adapter;

import android.text.TextUtils;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ReadMeterList;

import java.util.List;

/**
 * 集团管理员查看小区下抄表员
 */

public class ReadMeterAdapter extends c_2<ReadMeterList.ReResult, e_2> {

	public ReadMeterAdapter(List<ReadMeterList.ReResult> list) {
		super(R.layout.read_meter_item, list);
	}

	@Override
	protected void a(e_2 helper, ReadMeterList.ReResult item) {
		//抄表员名称
		helper.a(R.id.tvName, item.getUserName());
		//上月水表底码
		String prevCode = item.getLastMonthECode();
		// A null or empty last-month reading shows as "0".
		helper.a(R.id.tvLastMonth, TextUtils.isEmpty(prevCode) ? "0" : prevCode);
		//抄表月份底码
		if (item.getHasReadMeter() == 1) {//已抄表
			// Readings are filled only when hasReadMeter is exactly 1. Usage gets waterUnit
			// appended, so "12" becomes "12" followed by that unit.
			String curCode = item.getCurMonthECode();
			helper.a(R.id.tvEndCode, TextUtils.isEmpty(curCode) ? "0" : curCode);
			String useCode = item.getThisMonthAmount();
			helper.a(R.id.tvMonthUse, (TextUtils.isEmpty(useCode) ? "0" : useCode) + x.getString(R.string.waterUnit));//本月用量
		} else {
			// Both fields are cleared so a recycled row does not keep figures from a meter that
			// was read.
			helper.a(R.id.tvEndCode, "");
			helper.a(R.id.tvMonthUse, "");
		}
		//抄表时间
		helper.a(R.id.tvTime, item.getReadTime());
	}


}
