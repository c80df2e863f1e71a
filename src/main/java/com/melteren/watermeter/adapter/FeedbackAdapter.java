/*
 * Binds each user feedback record into a user_feedback_item row with phone, name, opinion text and
 * creation date. A flag view is colored by the record's handling status.
 */
package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserFeedBackList;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<UserFeedBackList.ReResultBean, BaseViewHolder> {

    public FeedbackAdapter(List<UserFeedBackList.ReResultBean> datas) {
        super(R.layout.user_feedback_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFeedBackList.ReResultBean item) {
        helper.setText(R.id.tvPhoneNumber, item.getMobile());
        helper.setText(R.id.tvName, item.getUserName());
        helper.setText(R.id.tvContent, item.getOpinion());
        helper.setText(R.id.tvTime, item.getCreateDate());
        View vFlag=helper.getView(R.id.vFlag);
        // Only a handleStatus of 1 gets the first opaque ARGB color, and any other value gets the
        // second. Both branches set a color so a recycled row never keeps the previous row's
        // color.
        if(item.getHandleStatus()==1){
            vFlag.setBackgroundColor(0xff69f069);
        }else {
            vFlag.setBackgroundColor(0xffff6767);
        }
    }
}
