package com.melteren.watermeter.family.Intelligence.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned task list: a header (title and image) or a TaskItem.
 */
public class TaskSection extends SectionEntity<TaskItem> {

    private int imgResId;

    public TaskSection(boolean isHeader, String header, int imgResId) {
        super(isHeader, header);
        this.imgResId = imgResId;
    }

    public TaskSection(TaskItem taskItem) {
        super(taskItem);
    }

    public int getImgResId() {
        return imgResId;
    }
}
