package com.melteren.watermeter.adapter;

import android.widget.ImageView;

import com.chad.library.b.a.d;
import com.chad.library.b.a.e_2;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.TaskItem;
import com.melteren.watermeter.family.Intelligence.bean.TaskSection;
import com.melteren.watermeter.util.ImageLoader;

import java.util.List;

/**
 * Sectioned task list. Header rows take a title and an image, and item rows take a task name and
 * icon. Every entry must be a TaskSection.
 */
public class TaskSectionAdapter extends d {
    public TaskSectionAdapter(int layoutResId, int headResId, List data) {
        super(layoutResId, headResId, data);
    }

    // item rows
    @Override
    protected void a(e_2 helper, Object item) {
        // This cast fails unless item rows hold TaskSection instances.
        convertTask(helper, (TaskSection) item);
    }

    protected void convertSection(e_2 helper,  TaskSection item) {
        helper.a(R.id.tvTitle, item.header);
        helper.c(R.id.img, item.getImgResId());
    }

    // section header rows
    @Override
    protected void a(e_2 helper, com.chad.library.b.a.h.d item) {
        convertSection(helper, (TaskSection) item);
    }

    protected void convertTask(e_2 helper, TaskSection item) {
        // Item rows read the wrapped TaskItem in t, while header rows read header.
        TaskItem task = item.t;
        helper.a(R.id.tvTaskName, task.getName());
        ImageView imgTaskIcon = (ImageView) helper.c(R.id.imgTaskIcon);
        ImageLoader.loadImageWithFallback(x,task.getTaskIcon(), R.mipmap.my_normall_photo, imgTaskIcon);

    }
}
