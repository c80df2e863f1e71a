/*
 * Shows each smart task as a row holding only its task name, bound from the list given to the
 * constructor.
 */
package com.melteren.watermeter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.SmartTaskList;

import java.util.List;

public class IntelligenceTaskAdapter extends BaseQuickAdapter<SmartTaskList.SmartTask, BaseViewHolder> {

    public IntelligenceTaskAdapter(List<SmartTaskList.SmartTask> data) {
        super(R.layout.intelligence_task_item, data);
    }

    /**
     * Only the task name is bound; no other field of the task is shown.
     */
    @Override
    protected void convert(BaseViewHolder helper, SmartTaskList.SmartTask item) {
        helper.setText(R.id.tvTaskName, item.getTaskName());
    }
}
