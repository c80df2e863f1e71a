/*
 * Response type for an area's meter readings, with one ReResult per meter holding the user name,
 * last and current readings, this month's amount, a done flag and the reading time.
 */
package com.melteren.watermeter.bean;

/**
 * Meter readings of an area.
 */
public class ReadMeterList extends BaseResultBean {

    /**
     * One meter's reading: hasReadMeter 1 when this month's reading is done.
     */
    public static class ReResult {

        /**
         * Readings and the amount are strings, kept as sent, so any arithmetic on them needs
         * parsing first.
         */
        private String userName;
        private String lastMonthECode;
        private String curMonthECode;
        private String thisMonthAmount;
        /**
         * An int, so a missing flag reads as 0, the same as a reading that is not done.
         */
        private int hasReadMeter;
        /**
         * The reading time is text and is not parsed here.
         */
        private String readTime;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLastMonthECode() {
            return lastMonthECode;
        }

        public void setLastMonthECode(String lastMonthECode) {
            this.lastMonthECode = lastMonthECode;
        }

        public String getCurMonthECode() {
            return curMonthECode;
        }

        public void setCurMonthECode(String curMonthECode) {
            this.curMonthECode = curMonthECode;
        }

        public String getThisMonthAmount() {
            return thisMonthAmount;
        }

        public void setThisMonthAmount(String thisMonthAmount) {
            this.thisMonthAmount = thisMonthAmount;
        }

        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public String getReadTime() {
            return readTime;
        }

        public void setReadTime(String readTime) {
            this.readTime = readTime;
        }
    }
}
