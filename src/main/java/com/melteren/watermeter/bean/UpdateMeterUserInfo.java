/*
 * Request object extending BaseRequestBean whose only content is a nested ReParam. The ReParam
 * holds a user name, mobile, id card, address, area id, meter id and meter number. Callers build a
 * ReParam, fill it, then attach it with setReParam.
 */
package com.melteren.watermeter.bean;

public class UpdateMeterUserInfo extends BaseRequestBean {

    /**
     * Null until setReParam is called. getReParam returns the same instance, so edits made through
     * it change this request.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {

        private String address;
        /**
         * areaId and meterId are ints that default to 0, while meterNo is a string. The meter
         * therefore has both a numeric id and a textual number, which are kept separately and not
         * checked against each other.
         */
        private int areaId;
        private String idCard;
        private int meterId;
        private String meterNo;
        private String mobile;
        private String userName;

        public String getAddress() {
            return address;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getIdCard() {
            return idCard;
        }

        public int getMeterId() {
            return meterId;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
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
