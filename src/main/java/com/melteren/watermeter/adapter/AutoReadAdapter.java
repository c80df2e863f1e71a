package com.melteren.watermeter.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.HtmlUtils;

import java.util.List;

/**
 * 集团抄表员自动抄表
 */

public class AutoReadAdapter extends c_2<WirelessMeterList.ReResultBean, e_2> {

	private boolean selectMode;

	public AutoReadAdapter(List<WirelessMeterList.ReResultBean> list) {
		super(R.layout.auto_read_item, list);
	}

	/**
	 * Redraws every row when the mode changes.
	 */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	@Override
	protected void a(e_2 helper, WirelessMeterList.ReResultBean item) {
		TextView btnState = helper.c(R.id.tvReadMeter);
		// Only 0 counts as unread; any other value shows the read state.
		if (item.getHasReadMeter() == 0) {//未抄表，红色
			btnState.setTextColor(x.getResources().getColor(R.color.corner_red));
			btnState.setBackgroundResource(R.drawable.unread_bg);
			btnState.setText(R.string.noRead);
		} else {//已抄表
			btnState.setTextColor(x.getResources().getColor(R.color.readColor));
			btnState.setBackgroundResource(R.drawable.read_bg);
			btnState.setText(R.string.hasRead);
		}
		helper.a(R.id.tvMeterNo, x.getString(R.string.meterNoFormat, item.getUserNo()));
		helper.a(R.id.tvUserName, x.getString(R.string.userNameFormat, item.getUserName()));
		helper.a(R.id.tvAddress, x.getString(R.string.addressFormat, item.getAddress()));
		helper.a(R.id.tvECode, Html.fromHtml(HtmlUtils.colorize("#999999", x.getString(R.string.cumulant), "#ffB430", (item.getECode()))));
		// "0.00" is passed as the fallback for an empty remain amount.
		helper.a(R.id.tvRemain, Html.fromHtml(HtmlUtils.colorize("#999999", x.getString(R.string.surplus), "#ffB430", DateUtil.defaultIfEmpty(item.getRemainAmount(), "0.00"))));
		// Only status 0 shows open. Every other value, not just 1, shows close.
		helper.a(R.id.tvValveState, Html.fromHtml(HtmlUtils.colorize("#999999", x.getString(R.string.valve), "#ffB430", (item.getValveStatus() == 0 ? x.getString(R.string.open) : x.getString(R.string.close)))));//阀门状态 0开 1关
		helper.a(R.id.cb, item.isSelect());
		helper.a(R.id.tvReadMeter).a(R.id.cb);
	}
}
