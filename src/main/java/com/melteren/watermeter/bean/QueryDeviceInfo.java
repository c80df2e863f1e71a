/*
 * Request bean that looks up a meter by its text number, nested inside reParam.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for the meter with the number meterNo.
 */
public class QueryDeviceInfo extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * The wrapper puts meterNo inside reParam rather than beside the fields BaseRequestBean adds.
     */
    public static class ReParam {

        private String meterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }
    }
}
