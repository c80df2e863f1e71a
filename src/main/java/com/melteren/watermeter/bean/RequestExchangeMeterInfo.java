/*
 * Request for the data of a meter exchange, with every parameter nested in a ReParam object under
 * reParam rather than on the outer class.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for the data needed to exchange the meter oldMeterNo for newMeterNo.
 */
public class RequestExchangeMeterInfo extends BaseRequestBean {

    /**
     * Stays null until setReParam is called; nothing in this class creates one.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {

        private String oldMeterNo;
        private String newMeterNo;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int payAmount;

        public String getOldMeterNo() {
            return oldMeterNo;
        }

        public void setOldMeterNo(String oldMeterNo) {
            this.oldMeterNo = oldMeterNo;
        }

        public String getNewMeterNo() {
            return newMeterNo;
        }

        public void setNewMeterNo(String newMeterNo) {
            this.newMeterNo = newMeterNo;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }
    }
}
