/*
 * Holds the answer of the task overview as a list of task summaries. Each summary keeps an id, a
 * name, a logo, the execute mode, the on/off status and two lists of device-type logo URLs, one
 * for the trigger devices and one for the action devices. The classes have only getters and
 * setters: nothing here checks values or supplies defaults, so whatever the answer carried,
 * including a missing list, is what callers get.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

/**
 * Answer of the task overview (getSmartTaskList): the home's tasks, or the recommended ones.
 */
public class GetTaskListResultBean extends BaseResultBean {

    /**
     * It is empty or null when the home has no tasks or no recommended ones, depending on the
     * answer.
     */
    private List<SmartTaskListBean> smartTaskList;

    public List<SmartTaskListBean> getSmartTaskList() {
        return smartTaskList;
    }

    public void setSmartTaskList(List<SmartTaskListBean> smartTaskList) {
        this.smartTaskList = smartTaskList;
    }

    /**
     * One task of the overview. executeMode 0 is a manual task; status 1 enabled, 0 disabled.
     * The two device lists hold the devices shown as icons of the task.
     */
    public static class SmartTaskListBean {

        /**
         * Held as int, while the request beans take the task id as long or Long, so the value is
         * widened when passed on.
         */
        private int taskId;
        private String taskName;
        private String taskLogoUrl;
        private int executeMode;
        private int status;
        /**
         * The devices the task's conditions refer to, as icons only; an entry holds just the logo
         * URL of the device type.
         */
        private List<TriggerDeviceListBean> triggerDeviceList;
        /**
         * The devices the task's actions refer to, stored the same way as the trigger list.
         */
        private List<ExecuteDeviceListBean> executeDeviceList;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskLogoUrl() {
            return taskLogoUrl;
        }

        public void setTaskLogoUrl(String taskLogoUrl) {
            this.taskLogoUrl = taskLogoUrl;
        }

        public int getExecuteMode() {
            return executeMode;
        }

        public void setExecuteMode(int executeMode) {
            this.executeMode = executeMode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<TriggerDeviceListBean> getTriggerDeviceList() {
            return triggerDeviceList;
        }

        public void setTriggerDeviceList(List<TriggerDeviceListBean> triggerDeviceList) {
            this.triggerDeviceList = triggerDeviceList;
        }

        public List<ExecuteDeviceListBean> getExecuteDeviceList() {
            return executeDeviceList;
        }

        public void setExecuteDeviceList(List<ExecuteDeviceListBean> executeDeviceList) {
            this.executeDeviceList = executeDeviceList;
        }

        /**
         * Has the same single field as ExecuteDeviceListBean; the two are separate types so that
         * each list keeps its own element class.
         */
        public static class TriggerDeviceListBean {

            private String deviceTypeLogoURL;

            public String getDeviceTypeLogoURL() {
                return deviceTypeLogoURL;
            }

            public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
                this.deviceTypeLogoURL = deviceTypeLogoURL;
            }
        }

        public static class ExecuteDeviceListBean {

            private String deviceTypeLogoURL;

            public String getDeviceTypeLogoURL() {
                return deviceTypeLogoURL;
            }

            public void setDeviceTypeLogoURL(String deviceTypeLogoURL) {
                this.deviceTypeLogoURL = deviceTypeLogoURL;
            }
        }
    }
}
