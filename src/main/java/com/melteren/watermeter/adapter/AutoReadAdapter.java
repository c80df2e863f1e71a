/*
 * Binds wireless meter rows for automatic reading. Each row shows a read or unread badge, the
 * meter number, user name and address, coloured lines for cumulative amount, remaining amount and
 * valve state, and a checkbox that mirrors the item's select flag. Taps on the badge and on the
 * checkbox are reported as child clicks through BaseQuickAdapter, so the hosting screen tells them
 * apart by view id.
 */
package com.melteren.watermeter.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.WirelessMeterList;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.HtmlUtils;

import java.util.List;

/**
 * 集团抄表员自动抄表
 */

public class AutoReadAdapter extends BaseQuickAdapter<WirelessMeterList.ReResultBean, BaseViewHolder> {

	private boolean selectMode;

	public AutoReadAdapter(List<WirelessMeterList.ReResultBean> list) {
		super(R.layout.auto_read_item, list);
	}

	/**
	 * Stores the mode and then rebinds all rows.
	 */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	@Override
	protected void convert(BaseViewHolder helper, WirelessMeterList.ReResultBean item) {
		// Both branches set colour, background and text, so a recycled row never keeps the
		// previous item's badge.
		TextView btnState = helper.getView(R.id.tvReadMeter);
		// Only 0 means unread; any other value shows the read badge.
		if (item.getHasReadMeter() == 0) {//未抄表，红色
			btnState.setTextColor(mContext.getResources().getColor(R.color.corner_red));
			btnState.setBackgroundResource(R.drawable.unread_bg);
			btnState.setText(R.string.noRead);
		} else {//已抄表
			btnState.setTextColor(mContext.getResources().getColor(R.color.readColor));
			btnState.setBackgroundResource(R.drawable.read_bg);
			btnState.setText(R.string.hasRead);
		}
		helper.setText(R.id.tvMeterNo, mContext.getString(R.string.meterNoFormat, item.getUserNo()));
		helper.setText(R.id.tvUserName, mContext.getString(R.string.userNameFormat, item.getUserName()));
		helper.setText(R.id.tvAddress, mContext.getString(R.string.addressFormat, item.getAddress()));
		// Each line is a grey label and an amber value, combined by HtmlUtils.colorize and then
		// parsed as HTML.
		helper.setText(R.id.tvECode, Html.fromHtml(HtmlUtils.colorize("#999999", mContext.getString(R.string.cumulant), "#ffB430", (item.getECode()))));
		// "0.00" is passed as the fallback for an empty remaining amount.
		helper.setText(R.id.tvRemain, Html.fromHtml(HtmlUtils.colorize("#999999", mContext.getString(R.string.surplus), "#ffB430", DateUtil.defaultIfEmpty(item.getRemainAmount(), "0.00"))));
		// A status of 0 shows open; any other value shows closed.
		helper.setText(R.id.tvValveState, Html.fromHtml(HtmlUtils.colorize("#999999", mContext.getString(R.string.valve), "#ffB430", (item.getValveStatus() == 0 ? mContext.getString(R.string.open) : mContext.getString(R.string.close)))));//阀门状态 0开 1关
		helper.setChecked(R.id.cb, item.isSelect());
		// Clicks on these two views reach the adapter's child click listener with the row
		// position.
		helper.addOnClickListener(R.id.tvReadMeter).addOnClickListener(R.id.cb);
	}
}
