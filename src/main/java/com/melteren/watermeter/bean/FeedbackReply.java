/*
 * Request that replies to one feedback entry. The reply data sits in a nested ReParam, which holds
 * the feedback id and the handling remark, so the request itself carries only that single object.
 * It is null until setReParam is called.
 */
package com.melteren.watermeter.bean;

public class FeedbackReply extends BaseRequestBean{

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * The feedback id is an int here, so it defaults to 0 if never set.
     */
    public static class ReParam {

        private int feedBackId;
        private String handleRemark;

        public int getFeedBackId() {
            return feedBackId;
        }

        public String getHandleRemark() {
            return handleRemark;
        }

        public void setFeedBackId(int feedBackId) {
            this.feedBackId = feedBackId;
        }

        public void setHandleRemark(String handleRemark) {
            this.handleRemark = handleRemark;
        }
    }
}
