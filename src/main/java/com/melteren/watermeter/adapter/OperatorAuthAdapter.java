/*
 * Lists operator authorizations, each with its type name and an icon chosen by numeric type code.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.OperatorAuthResult;

import java.util.List;

public class OperatorAuthAdapter extends BaseQuickAdapter<OperatorAuthResult.ReResult, BaseViewHolder> {

    /**
     * Index order matters: convert maps 1001 to 1005 onto indexes 0 to 4 and 1011 onto index 5, so
     * reordering this array swaps icons.
     */
    public int[] iconResIds = new int[]{R.mipmap.icon_xiugai, R.mipmap.icon_famen, R.mipmap.icon_zijian,
            R.mipmap.icon_qingkong, R.mipmap.icon_xiaoshi, R.mipmap.biaojihecha_icon};

    public OperatorAuthAdapter(List<OperatorAuthResult.ReResult> data) {
        super(R.layout.item_operator_auth, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperatorAuthResult.ReResult result) {
        holder.setText(R.id.tvAuthName, result.getTypeName());

        // Any type outside those six codes keeps this default icon; for example, 1003 gives
        // icon_zijian while 1010 stays manage_icon_operator.
        int resId = R.mipmap.manage_icon_operator;
        switch (result.getType()) {
            case 1001:
                resId = iconResIds[0];
                break;
            case 1002:
                resId = iconResIds[1];
                break;
            case 1003:
                resId = iconResIds[2];
                break;
            case 1004:
                resId = iconResIds[3];
                break;
            case 1005:
                resId = iconResIds[4];
                break;
            case 1011:
                resId = iconResIds[5];
                break;
        }
        holder.setImageResource(R.id.img, resId);
    }

}
