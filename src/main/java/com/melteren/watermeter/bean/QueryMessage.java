/*
 * Request body with two paging values and one extra string in a nested ReParamBean under reParam,
 * beside the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

public class QueryMessage extends BaseRequestBean {

    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    public static class ReParamBean {
        /**
         * Both paging fields are primitive ints that start at 0 until set; otherPar is a free
         * string that stays null until set.
         */
        private int pageNo;
        private int pageSize;
        private String otherPar;

        public String getOtherPar() {
            return otherPar;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setOtherPar(String otherPar) {
            this.otherPar = otherPar;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
