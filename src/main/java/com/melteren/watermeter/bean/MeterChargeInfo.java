/*
 * Holds a result whose payload sits in a nested ReResultBean, which carries an Arrears pair of
 * strings, two command strings, one more text field and an int flag. Every member is a plain
 * getter or setter with no validation or derived values.
 */
package com.melteren.watermeter.bean;

public class MeterChargeInfo extends BaseResultBean {

    /**
     * Stays null until setReResult is called, because nothing here creates a default instance, so
     * callers must check it before reading nested fields.
     */
    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    /**
     * Both values are kept as strings exactly as given, with no parsing or numeric checks.
     */
    public static class Arrears {

        private String arrearsAmount;
        private String years;

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }

    public static class ReResultBean {

        private Arrears arrears;
        private String bluetoothInfo;
        /**
         * This field is a primitive int, so it reads 0 when never set rather than null.
         */
        private int isDelayCharge;
        /**
         * Both command strings are stored raw, and this class neither builds nor checks them.
         */
        private String lastCmd;
        private String setCmd;

        public Arrears getArrears() {
            return arrears;
        }

        public void setArrears(Arrears arrears) {
            this.arrears = arrears;
        }

        public String getBluetoothInfo() {
            return bluetoothInfo;
        }

        public void setBluetoothInfo(String bluetoothInfo) {
            this.bluetoothInfo = bluetoothInfo;
        }

        public int getIsDelayCharge() {
            return isDelayCharge;
        }

        public void setIsDelayCharge(int isDelayCharge) {
            this.isDelayCharge = isDelayCharge;
        }

        public String getLastCmd() {
            return lastCmd;
        }

        public void setLastCmd(String lastCmd) {
            this.lastCmd = lastCmd;
        }

        public String getSetCmd() {
            return setCmd;
        }

        public void setSetCmd(String setCmd) {
            this.setCmd = setCmd;
        }
    }
}
