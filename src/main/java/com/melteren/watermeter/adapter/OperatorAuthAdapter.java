/*
 * Lists operator permissions, one item_operator_auth row each, showing the permission's type name
 * and an icon chosen from its command type. A type that matches none of the six Bluetooth command
 * constants keeps the generic operator icon.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorAuthResult;
import com.melteren.watermeter.manager.activity.BaseBluetoothOperateActivity;

import java.util.List;

public class OperatorAuthAdapter extends BaseQuickAdapter<OperatorAuthResult.ReResult, BaseViewHolder> {

    /**
     * Index order must match the switch in convert: indexes 0 through 5 belong to replace meter
     * number, valve control, self checking, clear, timing and query meter number.
     */
    public int[] iconResIds = new int[]{R.mipmap.icon_xiugai, R.mipmap.icon_famen, R.mipmap.icon_zijian,
            R.mipmap.icon_qingkong, R.mipmap.icon_xiaoshi, R.mipmap.biaojihecha_icon};

    public OperatorAuthAdapter(List<OperatorAuthResult.ReResult> data) {
        super(R.layout.item_operator_auth, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperatorAuthResult.ReResult result) {
        holder.setText(R.id.tvAuthName, result.getTypeName());

        // Fallback icon for any type not handled by the switch below.
        int resId = R.mipmap.manage_icon_operator;
        switch (result.getType()) {
            case BaseBluetoothOperateActivity.CMD_REPLACE_METER_NUM:
                resId = iconResIds[0];
                break;
            case BaseBluetoothOperateActivity.CMD_VALVE_CONTROL:
                resId = iconResIds[1];
                break;
            case BaseBluetoothOperateActivity.CMD_SELF_CHECKING:
                resId = iconResIds[2];
                break;
            case BaseBluetoothOperateActivity.CMD_METER_CLEAR:
                resId = iconResIds[3];
                break;
            case BaseBluetoothOperateActivity.CMD_METER_TIMING:
                resId = iconResIds[4];
                break;
            case BaseBluetoothOperateActivity.CMD_QUERY_METER_NUM:
                resId = iconResIds[5];
                break;
        }
        // Set on every bind, so a recycled row never keeps the previous item's icon.
        holder.setImageResource(R.id.img, resId);
    }

}
