/*
 * Plain holder: one nested ReResult with nine string fields, reached through getReResult,
 * alongside the fields inherited from BaseResultBean. Nothing is computed or validated; every
 * value is stored and returned as given.
 */
package com.melteren.watermeter.bean;

/**
 * 保存水表数据的数据解析实体类
 */

public class SaveMeterDataResult extends BaseResultBean {
    /**
     * Null until setReResult is called, so callers must check it before reading any field.
     */
    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    /**
     * Every field is a String, including the money amounts and the print time, so nothing here
     * parses, rounds or formats them. A caller doing arithmetic on payMoney, chargeMoney or
     * remainAmount must parse them itself and handle null or non-numeric text.
     */
    public static class ReResult {
        /**
         * No field has a default, so each getter returns null until its setter has run.
         */
        private String deviceLogoURL;
        private String meterNo;
        private String userName;
        private String operatorName;
        private String payMoney;
        private String chargeMoney;
        private String remainAmount;
        private String deviceName;
        private String printTime;

        public String getChargeMoney() {
            return chargeMoney;
        }

        public String getDeviceLogoURL() {
            return deviceLogoURL;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPrintTime() {
            return printTime;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        public String getUserName() {
            return userName;
        }

        public void setChargeMoney(String chargeMoney) {
            this.chargeMoney = chargeMoney;
        }

        public void setDeviceLogoURL(String deviceLogoURL) {
            this.deviceLogoURL = deviceLogoURL;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
