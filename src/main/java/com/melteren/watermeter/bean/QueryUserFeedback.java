/*
 * Request bean for one page of user feedback, with paging nested one level down.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for one page of the users' feedback.
 */
public class QueryUserFeedback extends BaseRequestBean {

    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    /**
     * Paging values sent under reParam; pageNo and pageSize are ints, so either one left unset is
     * sent as 0.
     */
    public static class ReParamBean {

        private int pageNo;
        private int pageSize;

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
