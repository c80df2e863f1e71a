/*
 * Paged list of status log entries, with the paging fields coming from LoadMoreBaseBean. Each
 * LogInfo entry holds one record's time, load power, on/off value and consumption. The list is
 * null until setStatusLogList is called.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.util.List;

public class SmartPlugLogInfoList extends LoadMoreBaseBean {
    private List<LogInfo> statusLogList;

    public List<LogInfo> getStatusLogList() {
        return statusLogList;
    }

    public void setStatusLogList(List<LogInfo> statusLogList) {
        this.statusLogList = statusLogList;
    }

    /**
     * One log record. create_time and power_consumed keep their underscores, and their accessors
     * are named after those fields exactly as written.
     */
    public static class LogInfo {
        private String create_time;
        private String loadPower;
        /**
         * Raw int with no mapping in this class; unset, it reads as 0.
         */
        private int powerOn;
        /**
         * Kept as a string, so no numeric parsing or unit handling happens here.
         */
        private String power_consumed;

        public String getCreate_time() {
            return create_time;
        }

        public String getLoadPower() {
            return loadPower;
        }

        public int getPowerOn() {
            return powerOn;
        }

        public String getPower_consumed() {
            return power_consumed;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setLoadPower(String loadPower) {
            this.loadPower = loadPower;
        }

        public void setPowerOn(int powerOn) {
            this.powerOn = powerOn;
        }

        public void setPower_consumed(String power_consumed) {
            this.power_consumed = power_consumed;
        }
    }
}
