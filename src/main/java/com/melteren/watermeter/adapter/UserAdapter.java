/*
 * Binds each user result to a row showing name, area and registration date, as plain text straight
 * from the bean.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.NewUserList;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<NewUserList.ReResultBean, BaseViewHolder> {

    public UserAdapter(List<NewUserList.ReResultBean> list) {
        super(R.layout.user_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserList.ReResultBean userList) {
        helper.setText(R.id.tvUserName, userList.getUserName());
        // The view named tvCompany receives the area value.
        helper.setText(R.id.tvCompany, userList.getArea());
        helper.setText(R.id.tvTime, userList.getRegistDate());

    }
}
