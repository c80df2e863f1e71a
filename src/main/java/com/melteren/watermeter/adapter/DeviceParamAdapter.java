/*
 * Lists parameter names and colours each one by whether a parameter with the same paramNo appears
 * in the selectedItems list given at construction.
 */
package com.melteren.watermeter.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceParamAdapter extends BaseQuickAdapter<ParamItem,BaseViewHolder> {

    /**
     * Kept by reference, not copied, so edits the caller makes show up on the next bind. Null
     * means nothing is highlighted.
     */
    private ArrayList<ParamItem> selectedItems;

    public DeviceParamAdapter(List<ParamItem> data,ArrayList<ParamItem> selectedItems) {
        super(R.layout.item_device_params, data);
        this.selectedItems = selectedItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamItem item) {
        helper.setText(R.id.tv_name,item.getParamName());

        boolean isSelected = false;
        // Scans the list linearly for each bound row and stops at the first paramNo match.
        if(selectedItems!=null){
            for(ParamItem paramItem:selectedItems){
                if(paramItem.getParamNo()==item.getParamNo()){
                    isSelected = true;
                    break;
                }
            }
        }

        helper.setTextColor(R.id.tv_name, Color.parseColor(isSelected?"#9dc032":"#333333"));
    }
}
