/*
 * Result object holding a list of ReResultBean entries, each giving an area name, a numeric user
 * id and a user name.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class OperatorList extends BaseResultBean{

    /**
     * getReResult returns this list as-is, so callers share one instance; it is null until set.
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
         * An int, so an id that was never set reads as 0.
         */
        private int userId;
        private String userName;

        public String getArea() {
            return area;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
