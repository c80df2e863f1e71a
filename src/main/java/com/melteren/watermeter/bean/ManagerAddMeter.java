/*
 * Builds a request to add a meter. The outer BaseRequestBean carries one nested ReParam holding
 * the address, card, meter number, meter type, mobile, price id, qyId and user name. The caller
 * creates a ReParam, fills it and attaches it with setReParam; until then reParam is null.
 */
package com.melteren.watermeter.bean;

public class ManagerAddMeter extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    /**
     * Stores the reference without copying it, so later changes to the same ReParam object show up
     * in this request.
     */
    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {

        private String address;
        private String card;
        private String meterNo;
        /**
         * meterType, priceId and qyId are primitive ints, so any of them left unset reads as 0
         * rather than null.
         */
        private int meterType;
        private String mobile;
        private int priceId;
        private int qyId;
        private String userName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getMeterType() {
            return meterType;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public int getQyId() {
            return qyId;
        }

        public void setQyId(int qyId) {
            this.qyId = qyId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
