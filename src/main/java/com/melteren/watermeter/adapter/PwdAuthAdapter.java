/*
 * Lists password permissions as check boxes and turns the current selection into an authorization
 * code string.
 */
package com.melteren.watermeter.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.PwdAuthList;

import java.util.List;

public class PwdAuthAdapter extends SelectableAdapter<PwdAuthList.PwdAuth> {
    public PwdAuthAdapter(List<PwdAuthList.PwdAuth> data) {
        super(R.layout.seldato_item_pwd_auth, data);
    }

    /**
     * 生成authCode：
     * 选中项取其authValue，未选中项为"0"
     */
    public String buildAuthCode() {
        // Adds one piece per item, in list order: the item's authValue when its flag is set, "0"
        // otherwise. With values 1, 2 and 4 and only the first and last selected, the code is
        // "104". An empty list gives "".
        StringBuilder authCode = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if(selectedFlags.get(i, false)) {
                authCode.append("" + mData.get(i).getAuthValue());
            } else {
                authCode.append("0");
            }

        }
        return authCode.toString();
    }

    @Override
    protected void bindItem(BaseViewHolder helper, PwdAuthList.PwdAuth item) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cbSelect);
        checkBox.setText(item.getAuthName());
    }
}
