/*
 * Result that wraps a ReResult holding two strings, bluetoothInfo and otherRe; getReResult() is
 * null until set.
 */
package com.melteren.watermeter.bean;

public class ExchangeMeterResult extends BaseResultBean{

    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {
        /**
         * Kept as a raw String, and no parsing of its content is done here.
         */
        private String bluetoothInfo;
        private String otherRe;

        public String getBluetoothInfo() {
            return bluetoothInfo;
        }

        public String getOtherRe() {
            return otherRe;
        }

        public void setBluetoothInfo(String bluetoothInfo) {
            this.bluetoothInfo = bluetoothInfo;
        }

        public void setOtherRe(String otherRe) {
            this.otherRe = otherRe;
        }
    }
}
