/*
 * Shows area users with meter number, name and phone, in rows styled by their position.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.AreaUserList;

import java.util.List;

/**
 * 集团管理员查看小区下用户列表
 */

public class UserListAdapter extends BaseQuickAdapter<AreaUserList.ReResultBean, BaseViewHolder> {

	public UserListAdapter(List<AreaUserList.ReResultBean> list) {
		super(R.layout.manager_user_item, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, AreaUserList.ReResultBean item) {
		helper.setText(R.id.tvUserId, item.getMeterNo());
		helper.setText(R.id.tvUserName, item.getUserName());
		helper.setText(R.id.tvUserPhone, item.getMobile());
		View line = helper.getView(R.id.v1);
		LinearLayout llRoot = helper.getView(R.id.llRoot);
		// Even positions get a light blue background and no divider, while odd rows are white and
		// show the divider only when they are last. With four rows, index 3 is odd and last, so it
		// shows one; with five, the last index is 4, which is even, so no row shows it.
		if (helper.getAdapterPosition() % 2 == 0) {//双行有背景色
			llRoot.setBackgroundColor(0xFFEBF6FF);
			line.setVisibility(View.GONE);
		} else {//单行无背景色，最后一行显示分割线
			llRoot.setBackgroundColor(0xFFFFFFFF);
			if (helper.getAdapterPosition() == mData.size() - 1) {
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}
		}
	}
}
