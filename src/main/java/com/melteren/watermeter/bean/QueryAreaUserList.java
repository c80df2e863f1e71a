/*
 * Request body whose query values sit in a nested ReParamBean under reParam, next to the inherited
 * BaseRequestBean fields; the class only stores and returns them.
 */
package com.melteren.watermeter.bean;

public class QueryAreaUserList extends BaseRequestBean {

    /**
     * Stays null until setReParam is given a ReParamBean.
     */
    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    public static class ReParamBean {
        /**
         * Primitive int, so an unset area id reads as 0, whereas the three string values userName,
         * meterNo and mobile read as null when unset.
         */
        private int areaId;
        private String userName;
        private String meterNo;
        private String mobile;

        public int getAreaId() {
            return areaId;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
