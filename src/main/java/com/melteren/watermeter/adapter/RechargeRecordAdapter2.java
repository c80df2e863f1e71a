/*
 * Shows recharge records with a summary title, the charged money and the amount to two decimals,
 * and the unit for the resource type. Detail rows for payment type, payment source, time and payer
 * appear only when their values are present. convert fills the fixed views first, then rebuilds
 * the detail container with createInfoRow.
 */
package com.melteren.watermeter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.QueryRechargeRecordResultBean;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;
import java.util.Locale;

public class RechargeRecordAdapter2 extends BaseQuickAdapter<QueryRechargeRecordResultBean.ReParam, BaseViewHolder> {
    public RechargeRecordAdapter2(List<QueryRechargeRecordResultBean.ReParam> data) {
        super(R.layout.item_device_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryRechargeRecordResultBean.ReParam item) {
        ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);

        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        TextView tv_amount = (TextView) helper.getView(R.id.tv_amount);
        TextView tv_amount_type = (TextView) helper.getView(R.id.tv_amount_type);

        // The icon is always hidden in this list.
        iv_icon.setVisibility(View.GONE);

        String money = item.getD_ChargeMoney();
        // Formats to two decimals in the device locale, so "12.5" becomes "12.50" (or "12,50"
        // where a comma is the decimal mark). A null or non-numeric value throws; the exception is
        // caught and the raw string is shown instead.
        try {
            money = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(item.getD_ChargeMoney()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_money.setText(money);

        String amount = item.getD_ChargeAmount();
        // Uses the same two-decimal formatting as money; the formatted amount also feeds the title
        // below.
        try {
            amount = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(item.getD_ChargeAmount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_amount.setText(amount);

        String amountType = "";
        // typeState 0 means water, 1 gas and 2 electricity; null or any other value leaves the
        // unit empty.
        if (item.getTypeState() != null) {
            if (item.getTypeState() == 0) {
                amountType = mContext.getString(R.string.unitWater);
            } else if (item.getTypeState() == 1) {
                amountType = mContext.getString(R.string.unitGas);
            } else if (item.getTypeState() == 2) {
                amountType = mContext.getString(R.string.unitEle);
            }
        }

        tv_amount_type.setText(mContext.getString(R.string.amountType, amountType));

        // Cuts the happen date down from date-time to date-only format for the title.
        String dateStr = DateUtil.convertDateFormat(item.getD_HappenDate(), DateUtil.DATE_TIME_FORMAT, DateUtil.DATE_FORMAT);

        tv_title.setText(mContext.getString(R.string.hasBuy, dateStr, amount,amountType));
        // Cleared first because holders are reused; without this, detail rows from earlier
        // bindings would pile up. Each row below is added only when its value is present. For
        // isApp, 0 shows card and any other non-null value shows phone.
        ll_content.removeAllViews();

        // 2.支付方式
        if (!TextUtils.isEmpty(item.getDK_Name()))
            ll_content.addView(createInfoRow(mContext.getString(R.string.payType), item.getDK_Name()));

        // 3.支付途径（卡/手机）
        if (item.getD_IsApp() != null)
            ll_content.addView(createInfoRow(mContext.getString(R.string.payRes), item.getD_IsApp() == 0 ? mContext.getString(R.string.card) : mContext.getString(R.string.phone)));

        // 4.充值时间
        if (!TextUtils.isEmpty(item.getD_HappenDate()))
            ll_content.addView(createInfoRow(mContext.getString(R.string.payTime), item.getD_HappenDate()));

        // 5.充值人
        if (!TextUtils.isEmpty(item.getOperatorName()))
            ll_content.addView(createInfoRow(mContext.getString(R.string.payer), item.getOperatorName()));

    }

    /**
     * Inflated with a null parent, so the row layout root's layout_* attributes are ignored and
     * the container's defaults apply.
     */
    private View createInfoRow(String name, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_recharge_record_item, null);

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_value = (TextView) view.findViewById(R.id.tv_value);

        tv_name.setText(name);
        tv_value.setText(value);

        return view;
    }
}
