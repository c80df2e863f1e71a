/*
 * Fills each payment-record row with its date, amount, usage and paid state. The usage label
 * depends on the logged-in user's device type, and the badge background depends on the record's
 * status.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;

import java.util.List;

/**
 * 描述: 缴费记录
 */
public class PayInfoAdapter extends BaseQuickAdapter<PayInfoList.PayInfo, BaseViewHolder> {
    /**
     * Read once in the constructor, so every row uses the same device type and gets the same usage
     * label.
     */
    private UserInfo userInfo;

    public PayInfoAdapter(List<PayInfoList.PayInfo> data) {
        super(R.layout.pay_item, data);
        userInfo = MyApp.getInstance().getUserInfo();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayInfoList.PayInfo payInfo) {
        TextView tvPayDate = helper.getView(R.id.tv_payDate);
        TextView tvPayMoney = helper.getView(R.id.tv_payMoney);
        TextView tvPayState = helper.getView(R.id.tv_payState);
        TextView tvUseWater = helper.getView(R.id.tv_useWater);
        TextView tvUseType = helper.getView(R.id.tvUseType);

        tvPayDate.setText(payInfo.getCreateTime());
        tvPayMoney.setText(payInfo.getMoney());
        //显示使用量
        String amount = DateUtil.defaultIfEmpty(payInfo.getAmount(), "0.00");
        tvUseWater.setText(amount);
        // The label follows the subtype code, for example CODE_GROUP_GAS gives monthUserGas; any
        // code outside the three groups falls back to monthUse.
        switch (DeviceTypeHelper.getSubTypeCode(userInfo.getDeviceType())) {
            case DeviceTypeHelper.CODE_GROUP_WATER:
                tvUseType.setText(R.string.monthUserWater);
                break;
            case DeviceTypeHelper.CODE_GROUP_GAS:
                tvUseType.setText(R.string.monthUserGas);
                break;
            case DeviceTypeHelper.CODE_GROUP_ELECTRICITY:
                tvUseType.setText(R.string.monthUserEle);
                break;
            default:
                tvUseType.setText(R.string.monthUse);
                break;
        }
        // Only status 0 gets the unpaid background, and any other value counts as paid; the text
        // stays white in both branches.
        if (payInfo.getStatus() == 0) { //未缴费
            tvPayState.setTextColor(Color.WHITE);
            tvPayState.setBackgroundResource(R.drawable.pay_unpaid_bg);
        } else {
            tvPayState.setTextColor(Color.WHITE);
            tvPayState.setBackgroundResource(R.drawable.pay_paid_bg);
        }

    }
}
