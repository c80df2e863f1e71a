/*
 * Shows message entries in message_item rows, copying each item's type, time and content into
 * three text views.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MessageBeanList;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBeanList.ReResultBean.PageListBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBeanList.ReResultBean.PageListBean> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBeanList.ReResultBean.PageListBean item) {
        TextView messageType = (TextView)helper.getView(R.id.tv_msgType);
        TextView messageData = (TextView)helper.getView(R.id.tv_msgTime);
        TextView messageContent = (TextView)helper.getView(R.id.tv_msgContent);
        // Values are shown as returned by the item, with no formatting applied to the time.
        messageType.setText(item.getType());
        messageData.setText(item.getTime());
        messageContent.setText(item.getContent());
    }
}
