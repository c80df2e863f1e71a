/*
 * Fills consumption record rows with the item name, amount, date, time and balance. Both money
 * values arrive in hundredths and are divided by 100 before formatting.
 */
package com.melteren.watermeter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ConsumeRecord;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;
import java.util.Locale;

/**
 * 消费记录
 */

public class ConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecord.Consume, BaseViewHolder> {

    public ConsumeRecordAdapter(List<ConsumeRecord.Consume> list) {
        super(R.layout.consume_record_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecord.Consume item) {
        TextView tvName = helper.getView(R.id.tv_consumeName);
        TextView tvDate = helper.getView(R.id.tv_consumeDate);
        TextView tvTime = helper.getView(R.id.tv_consumeTime);
        TextView tvMoney = helper.getView(R.id.tv_consumeMoney);
        TextView tvBalance = helper.getView(R.id.tv_balance);//余额

        //消费名称
        tvName.setText(item.getObject());

        //消费金额
        float consumeTotal = Integer.parseInt(item.getMoney()) / 100.0f;
        // getMoney must be an integer string, e.g. "1250" becomes 12.5; an empty or non-numeric
        // string makes parseInt throw NumberFormatException and the row fails to bind.
        tvMoney.setText(String.format(Locale.getDefault(), mContext.getString(R.string.rmbSubFormat), consumeTotal));

        //消费日期&时间
        String[] dateTime = DateUtil.splitDateTimeParts(item.getConsumeTime());
        // Index 0 of the split goes to the date view and index 1 to the time view, so
        // splitDateTimeParts must return at least two parts.
        tvDate.setText(dateTime[0]);
        tvTime.setText(dateTime[1]);

        //余额
        tvBalance.setText(String.format(Locale.getDefault(), mContext.getString(R.string.rmbFormat), item.getBalance() / 100.0f));
    }
}
