/*
 * Request body nesting a ReParam with two integer limits, latestDays and latestCount, under
 * reParam beside the BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

public class QueryNewUserList extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * Both are primitive ints, so an unset limit reads as 0 rather than null.
         */
        private int latestDays;
        private int latestCount;

        public int getLatestCount() {
            return latestCount;
        }

        public int getLatestDays() {
            return latestDays;
        }

        public void setLatestCount(int latestCount) {
            this.latestCount = latestCount;
        }

        public void setLatestDays(int latestDays) {
            this.latestDays = latestDays;
        }
    }
}
