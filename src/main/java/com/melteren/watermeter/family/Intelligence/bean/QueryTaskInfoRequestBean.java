package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Asks for the whole task taskId (answered as an AddSmartTask).
 */
public class QueryTaskInfoRequestBean extends BaseRequestBean {

    private long taskId;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
