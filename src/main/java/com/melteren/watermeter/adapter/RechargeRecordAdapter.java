package com.melteren.watermeter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.b.a.c_2;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ChargeRecord;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class RechargeRecordAdapter extends c_2<ChargeRecord.ReResultBean.PageListBean, e_2> {

    public RechargeRecordAdapter(List<ChargeRecord.ReResultBean.PageListBean> list) {
        super(R.layout.recharge_record_item, list);
    }

    @Override
    protected void a(e_2 helper, ChargeRecord.ReResultBean.PageListBean item) {
        // The amount is divided by 100 before formatting: 1250 becomes 12.5, which rmbAddFormat
        // then renders.
        TextView tvMoney = helper.c(R.id.tv_rechargeMoney);
        TextView tvDate = helper.c(R.id.tv_rechargeDate);
        TextView tvTime = helper.c(R.id.tv_rechargeTime);
        TextView tvMode = helper.c(R.id.tv_rechargeMode);
        ImageView img = helper.c(R.id.img);

        //充值金额
        tvMoney.setText(String.format(Locale.getDefault(), x.getString(R.string.rmbAddFormat), item.getAmount() / 100.0d));

        //充值日期&时间
        String[] dateTime = DateUtil.toDateAndTime(item.getCharge_time());
        // toDateAndTime must return at least two elements: index 0 is the date and index 1 is the
        // time.
        tvDate.setText(dateTime[0]);
        tvTime.setText(dateTime[1]);

        //充值方式：支付宝、微信；充值方式图标
        if("alipay".equals(item.getChannel())) {
            tvMode.setText(x.getString(R.string.alipay));
            img.setImageResource(R.mipmap.zhifubao_icon_chongzhi);
        } else {
            // Any channel other than exactly "alipay", including null, lands here and is shown as
            // WeChat.
            tvMode.setText(x.getString(R.string.WeChat));
            img.setImageResource(R.mipmap.weixin_icon_chongzhi);
        }
    }

}
