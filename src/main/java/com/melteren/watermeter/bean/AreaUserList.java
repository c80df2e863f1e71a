/*
 * Response bean listing the users of an area. Each meter entry carries its id, number, mobile and
 * user name, and also the paging fields it inherits from BaseLoadMoreBean.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AreaUserList extends BaseResultBean {


    /**
     * Null when the response has no reResult key.
     */
    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    /**
     * Because it extends BaseLoadMoreBean, each list item also carries pageNo, totalCount,
     * pageCount and refreshTime.
     */
    public static class ReResultBean extends BaseLoadMoreBean{

        private int meterId;
        private String meterNo;
        private String mobile;
        private String userName;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
