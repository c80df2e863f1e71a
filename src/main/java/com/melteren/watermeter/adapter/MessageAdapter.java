package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MessageBeanList;

import java.util.List;

public class MessageAdapter extends c_2<MessageBeanList.ReResultBean.PageListBean, e_2> {

    public MessageAdapter(List<MessageBeanList.ReResultBean.PageListBean> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void a(e_2 helper, MessageBeanList.ReResultBean.PageListBean item) {
        TextView messageType = (TextView)helper.c(R.id.tv_msgType);
        TextView messageData = (TextView)helper.c(R.id.tv_msgTime);
        TextView messageContent = (TextView)helper.c(R.id.tv_msgContent);
        // All three texts are set on every bind, so a recycled row never keeps the previous
        // message's text.
        messageType.setText(item.getType());
        messageData.setText(item.getTime());
        messageContent.setText(item.getContent());
    }
}
