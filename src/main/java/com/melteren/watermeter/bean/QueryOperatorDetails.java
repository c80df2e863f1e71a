/*
 * Request bean that asks for one operator's details by int user id, nested in reParam.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for the details of the operator reParam.userId.
 */
public class QueryOperatorDetails extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * This userId sits inside reParam and is separate from any user id BaseRequestBean carries.
     */
    public static class ReParam {

        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
