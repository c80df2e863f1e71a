/*
 * Request for saving a meter reading or asking a meter's charge, with its parameters nested in a
 * ReParam object under reParam; the outer class only holds that object.
 */
package com.melteren.watermeter.bean;

/**
 * Saves a manual meter reading (isReadMeter, tired_measurement) or asks what the meter
 * meterNo has to pay.
 */
public class RequestSaveMeterData extends BaseRequestBean {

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

        private String meterNo;
        /**
         * A primitive int flag, so it reads 0 when never set.
         */
        private int isReadMeter;
        /**
         * Kept under its underscored name, which getter and setter repeat.
         */
        private String tired_measurement;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getIsReadMeter() {
            return isReadMeter;
        }

        public void setIsReadMeter(int isReadMeter) {
            this.isReadMeter = isReadMeter;
        }

        public String getTired_measurement() {
            return tired_measurement;
        }

        public void setTired_measurement(String tired_measurement) {
            this.tired_measurement = tired_measurement;
        }
    }
}
