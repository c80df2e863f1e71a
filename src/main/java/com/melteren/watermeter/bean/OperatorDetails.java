/*
 * Result object wrapping a single ReResult that holds one operator's head image URL, mobile
 * number, user id and user name, all as strings.
 */
package com.melteren.watermeter.bean;

public class OperatorDetails extends BaseResultBean{

    /**
     * Null until setReResult is called.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {

        private String headImgURL;
        private String mobile;
        /**
         * userId is a String here but an int in OperatorList.ReResultBean, so passing an id
         * between the two needs a conversion.
         */
        private String userId;
        private String userName;

        public String getHeadImgURL() {
            return headImgURL;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setHeadImgURL(String headImgURL) {
            this.headImgURL = headImgURL;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
