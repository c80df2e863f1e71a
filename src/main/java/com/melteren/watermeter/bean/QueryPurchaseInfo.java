/*
 * Request body carrying a device id, a hardware id and an integer pay amount, with valve status,
 * eCode and a remaining amount nested in a ReParam under reParam, beside the BaseRequestBean
 * fields.
 */
package com.melteren.watermeter.bean;

public class QueryPurchaseInfo extends BaseRequestBean {

    /**
     * reParam : {"valveStatus":1,"eCode":"1","remainAmount":"0.7"}
     * deviceId : 7959
     * hardwareId : 123
     * payAmount : 0
     */

    private ReParam reParam;
    private long deviceId;
    private String hardwareId;
    /**
     * payAmount is a whole number, while remainAmount inside ReParam is kept as text such as 0.7,
     * so its decimal digits stay exactly as given.
     */
    private int payAmount;

    public ReParam getReParam() {
        return reParam;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public static class ReParam {
        private int valveStatus;
        private String eCode;
        private String remainAmount;

        public String getRemainAmount() {
            return remainAmount;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        /**
         * Keep the lowercase e in geteCode and seteCode; the pair follows the field name eCode.
         */
        public String geteCode() {
            return eCode;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        public void seteCode(String eCode) {
            this.eCode = eCode;
        }
    }
}
