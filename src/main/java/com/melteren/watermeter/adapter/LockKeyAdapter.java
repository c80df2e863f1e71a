/*
 * Lists smart-lock keys of one kind, such as fingerprints, passwords or cards, in a
 * BaseQuickAdapter. The kind is fixed at construction and gives every row the same icon. editMode
 * decides whether each row shows a checkbox reflecting the key's check flag. setEditMode redraws
 * all rows in the new mode, while resetWithData leaves edit mode and swaps in a new list.
 */
package com.melteren.watermeter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.SmartKeyList;

import java.util.List;

public class LockKeyAdapter extends BaseQuickAdapter<SmartKeyList.SmartKey, BaseViewHolder> {

    /** 指纹 */
    public static final int TYPE_FINGERPRINT = 1;
    /** 密码 */
    public static final int TYPE_PASSWORD = 2;
    /** 卡片 */
    public static final int TYPE_CARD = 3;
    /**
     * Rows of this type show no icon at all; convert hides the image view.
     */
    public static final int TYPE_HIDDEN = 4;
    /** App */
    public static final int TYPE_APP = 5;

    /**
     * One of the TYPE_ constants; any other value leaves the layout's default image in place.
     */
    private int type;

    private boolean editMode;

    public LockKeyAdapter( List<SmartKeyList.SmartKey> data, int type) {
        super(R.layout.item_lock_key_manager, data);
        this.type = type;
    }

    public void resetWithData(List<SmartKeyList.SmartKey> data) {
        // Cleared before setNewData so the new rows are drawn without checkboxes.
        editMode = false;
        setNewData(data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Every visible row must rebind to show or hide its checkbox.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartKeyList.SmartKey item) {
        ImageView iv = helper.getView(R.id.img);
        switch (type) {
            case TYPE_FINGERPRINT:
                iv.setImageResource(R.mipmap.zhiwen_icon);
                break;
            case TYPE_PASSWORD:
                iv.setImageResource(R.mipmap.mima_icon);
                break;
            case TYPE_CARD:
                iv.setImageResource(R.mipmap.kapian_icon);
                break;
            case TYPE_HIDDEN:
                // The view is never made visible again, which holds because type cannot change for
                // this adapter.
                iv.setVisibility(View.GONE);
                break;
            case TYPE_APP:
                iv.setImageResource(R.mipmap.app_icon);
                break;
        }
        CheckBox cb = helper.getView(R.id.cb);
        if (editMode) {
            cb.setVisibility(View.VISIBLE);
            // The box shows the item's stored check flag each time the row is bound.
            helper.setChecked(R.id.cb, item.isCheck());
        } else {
            cb.setVisibility(View.GONE);
        }

        helper.setText(R.id.tvMode, item.getAuthorizationModeStr(mContext));
        helper.setText(R.id.tvUserName, item.getAuthorizationId());
        // Start and end times are joined by the localized "to" string, giving start, then that
        // word, then end.
        helper.setText(R.id.tvTime, item.getStartTime() + mContext.getString(R.string.to) + item.getEndTime());
    }

}
