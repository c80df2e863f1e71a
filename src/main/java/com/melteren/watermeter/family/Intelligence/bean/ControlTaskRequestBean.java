package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

/**
 * Runs a task (execute 1) or switches it on or off (status 1 / 0). The unset one stays null and
 * is left out of the JSON.
 */
public class ControlTaskRequestBean extends BaseRequestBean {

    private Long taskId;
    private Integer execute;
    private Integer status;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Integer getExecute() {
        return execute;
    }

    public void setExecute(Integer execute) {
        this.execute = execute;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
