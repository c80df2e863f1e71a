/*
 * Result object holding a list of ReResultBean entries, each giving an area, a registration date
 * and a user name as strings.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class NewUserList extends BaseResultBean{
    /**
     * Null until set. getReResult returns this same list object, so changes a caller makes to it
     * are seen by every other holder.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {

        private String area;
        /**
         * The date is kept as text, so ordering or comparing dates means parsing it first.
         */
        private String registDate;
        private String userName;

        public String getArea() {
            return area;
        }

        public String getRegistDate() {
            return registDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setRegistDate(String registDate) {
            this.registDate = registDate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
