package com.melteren.watermeter.adapter;

import android.view.View;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.UserFeedBackList;

import java.util.List;

/**
 * Feedback rows with contact, opinion, time and a flag coloured by handling status.
 */
public class FeedbackAdapter extends c_2<UserFeedBackList.ReResultBean, e_2> {

    public FeedbackAdapter(List<UserFeedBackList.ReResultBean> datas) {
        super(R.layout.user_feedback_item, datas);
    }

    @Override
    protected void a(e_2 helper, UserFeedBackList.ReResultBean item) {
        helper.a(R.id.tvPhoneNumber, item.getMobile());
        helper.a(R.id.tvName, item.getUserName());
        helper.a(R.id.tvContent, item.getOpinion());
        helper.a(R.id.tvTime, item.getCreateDate());
        View vFlag=helper.c(R.id.vFlag);
        // Status 1 gets the first colour and any other value gets the second. Both colours are
        // fully opaque ARGB.
        if(item.getHandleStatus()==1){
            vFlag.setBackgroundColor(0xff69f069);
        }else {
            vFlag.setBackgroundColor(0xffff6767);
        }
    }
}
