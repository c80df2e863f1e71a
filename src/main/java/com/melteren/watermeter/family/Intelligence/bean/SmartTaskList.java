package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getSmartTaskList for one device: the tasks linked to it.
 */
public class SmartTaskList extends BaseResultBean {

    private List<SmartTask> smartTaskList;

    public List<SmartTask> getSmartTaskList() {
        return smartTaskList;
    }

    public void setSmartTaskList(List<SmartTask> smartTaskList) {
        this.smartTaskList = smartTaskList;
    }

    /**
     * One task of the list. Serializable because it travels in Intents.
     */
    public static class SmartTask implements Serializable {

        private long taskId;
        private String taskName;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
