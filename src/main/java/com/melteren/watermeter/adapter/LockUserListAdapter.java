/*
 * Shows lock users in a list, one item_lock_user_list_select row per UserListBean, with the user's
 * name in tv_name.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetLockUserListResultBean;

import java.util.List;

public class LockUserListAdapter extends BaseQuickAdapter<GetLockUserListResultBean.UserListBean, BaseViewHolder> {

    public LockUserListAdapter(List<GetLockUserListResultBean.UserListBean> data) {
        super(R.layout.item_lock_user_list_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLockUserListResultBean.UserListBean item) {
        // BaseQuickAdapter calls convert once per bound position, and only tv_name is written
        // here.
        helper.setText(R.id.tv_name, item.getUserName());
    }

}
