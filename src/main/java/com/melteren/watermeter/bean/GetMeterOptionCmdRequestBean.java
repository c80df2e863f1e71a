/*
 * Wraps the parameters of a meter option command request in a nested ReParam object: a meter
 * number, an option type and a new meter number.
 */
package com.melteren.watermeter.bean;

public class GetMeterOptionCmdRequestBean extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * This is the only constructor, so every ReParam is built with all three values at once,
         * and any of them may be null. The setters can change them afterwards.
         */
        public ReParam(String meterNo, String optType, String newMeterNo) {
            this.meterNo = meterNo;
            this.optType = optType;
            this.newMeterNo = newMeterNo;
        }

        private String meterNo;
        private String optType;
        private String newMeterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public String getNewMeterNo() {
            return newMeterNo;
        }

        public String getOptType() {
            return optType;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setNewMeterNo(String newMeterNo) {
            this.newMeterNo = newMeterNo;
        }

        public void setOptType(String optType) {
            this.optType = optType;
        }
    }
}
