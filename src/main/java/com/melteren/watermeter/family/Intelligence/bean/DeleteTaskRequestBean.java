/*
 * Request that carries only the id of the task to delete; its other fields come from
 * BaseRequestBean.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Deletes the task taskId.
 */
public class DeleteTaskRequestBean extends BaseRequestBean {

    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
