/*
 * Result body whose reResult holds the plan as raw text, plus a nested ReResult type with one
 * field per key of the sample object; nothing in the class converts the text into a ReResult.
 */
package com.melteren.watermeter.bean;

/**
 * @Function: 查询通道云端定时排播结果实体类
 */
public class QueryDefencePlanResult extends BaseResultBean {

    /**
     * reResult : {"enable":1,"period":"1111111","startTime":"06:30","stopTime":"22:00"}
     */
    private String reResult;

    public String getReResult() {
        return reResult;
    }

    public void setReResult(String reResult) {
        this.reResult = reResult;
    }

    /**
     * Shaped after the sample reResult: enable is a number, period a seven-character string, and
     * startTime and stopTime are hh:mm strings; all four stay null until set.
     */
    public static class ReResult {
        /**
         * enable : 1
         * period : 1111111
         * startTime : 06:30
         * stopTime : 22:00
         */
        private Integer enable;
        private String period;
        private String startTime;
        private String stopTime;

        public Integer getEnable() {
            return enable;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }
    }

}
