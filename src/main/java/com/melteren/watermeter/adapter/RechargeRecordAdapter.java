/*
 * Fills recharge record rows with the amount, the date and time of the charge, and the payment
 * channel shown as text and icon.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ChargeRecord;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class RechargeRecordAdapter extends BaseQuickAdapter<ChargeRecord.ReResultBean.PageListBean, BaseViewHolder> {

    public RechargeRecordAdapter(List<ChargeRecord.ReResultBean.PageListBean> list) {
        super(R.layout.recharge_record_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecord.ReResultBean.PageListBean item) {
        // The amount is in hundredths and is divided by 100.0 as a double before formatting, e.g.
        // 2000 becomes 20.0.
        TextView tvMoney = helper.getView(R.id.tv_rechargeMoney);
        TextView tvDate = helper.getView(R.id.tv_rechargeDate);
        TextView tvTime = helper.getView(R.id.tv_rechargeTime);
        TextView tvMode = helper.getView(R.id.tv_rechargeMode);
        ImageView img = helper.getView(R.id.img);

        //充值金额
        tvMoney.setText(String.format(Locale.getDefault(), mContext.getString(R.string.rmbAddFormat), item.getAmount() / 100.0d));

        //充值日期&时间
        String[] dateTime = DateUtil.splitDateTimeFromMillis(item.getCharge_time());
        // The charge time is passed to splitDateTimeFromMillis; index 0 fills the date view and
        // index 1 the time view.
        tvDate.setText(dateTime[0]);
        tvTime.setText(dateTime[1]);

        //充值方式：支付宝、微信；充值方式图标
        if("alipay".equals(item.getChannel())) {
            // Only the exact string "alipay" selects this branch; any other channel, including
            // null, shows the WeChat text and icon.
            tvMode.setText(mContext.getString(R.string.alipay));
            img.setImageResource(R.mipmap.zhifubao_icon_chongzhi);
        } else {
            tvMode.setText(mContext.getString(R.string.WeChat));
            img.setImageResource(R.mipmap.weixin_icon_chongzhi);
        }
    }

}
