/*
 * Fills a sectioned list whose header rows show a title and image and whose item rows show a task
 * name and icon. Both kinds of row arrive as TaskSection objects. Headers use its header text and
 * image id, and items use the TaskItem held in its t field.
 */
package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TaskItem;
import com.melteren.watermeter.family.Intelligence.bean.TaskSection;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

public class TaskSectionAdapter extends BaseSectionQuickAdapter {
    public TaskSectionAdapter(int layoutResId, int headResId, List data) {
        // The untyped list must contain only TaskSection entries, since both convert paths cast
        // each entry to that type.
        super(layoutResId, headResId, data);
    }

    // item rows
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertTask(helper, (TaskSection) item);
    }

    protected void convertSection(BaseViewHolder helper,  TaskSection item) {
        helper.setText(R.id.tvTitle, item.header);
        helper.setImageResource(R.id.img, item.getImgResId());
    }

    // section header rows
    @Override
    protected void convertHead(BaseViewHolder helper, com.chad.library.adapter.base.entity.SectionEntity item) {
        convertSection(helper, (TaskSection) item);
    }

    protected void convertTask(BaseViewHolder helper, TaskSection item) {
        // Item rows use only the wrapped TaskItem from t and ignore the header text and image id.
        TaskItem task = item.t;
        helper.setText(R.id.tvTaskName, task.getName());
        ImageView imgTaskIcon = (ImageView) helper.getView(R.id.imgTaskIcon);
        ImageLoader.loadImageWithFallback(mContext,task.getTaskIcon(), R.mipmap.my_normall_photo, imgTaskIcon);

    }
}
