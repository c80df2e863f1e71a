/*
 * Request body that nests a ReParam holding years and meterNo, both kept as strings, under the
 * reParam field beside the inherited BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

public class PurchasePropertyFeeRequestBean extends BaseRequestBean {

    /**
     * Null until setReParam is called; nothing here creates it.
     */
    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        private String years;
        private String meterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public String getYears() {
            return years;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }
}
