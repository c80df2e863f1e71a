/*
 * Response holding a list of meter records, and the list stays null until setReResult is called.
 * Each ReResultBean carries the user name, number and address, the current and last-month eCode
 * strings, meter type, valve status, a read flag and a remaining amount, all as received. It also
 * carries a mutable isSelect flag that defaults to false. Unlike the feedback records, these items
 * are not Parcelable.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class WirelessMeterList extends BaseResultBean{

    private List<ReResultBean> reResult;

    public List<ReResultBean> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResultBean> reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {
        private String address;
        private String eCode;
        /**
         * hasReadMeter is an int rather than a boolean, and this class defines no values for it.
         */
        private int hasReadMeter;
        private String lastMonthECode;
        private int meterType;
        /**
         * remainAmount is a String, so it must be parsed before any arithmetic.
         */
        private String remainAmount;
        private String userName;
        private String userNo;
        private int valveStatus;
        /**
         * isSelect follows the JavaBeans boolean pattern, isSelect()/setSelect(boolean). It starts
         * false and changes only through setSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAddress() {
            return address;
        }

        /**
         * These accessors capitalise the E (getECode/setECode) even though the field is eCode.
         */
        public String getECode() {
            return eCode;
        }

        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public String getLastMonthECode() {
            return lastMonthECode;
        }

        public int getMeterType() {
            return meterType;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNo() {
            return userNo;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setECode(String eCode) {
            this.eCode = eCode;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public void setLastMonthECode(String lastMonthECode) {
            this.lastMonthECode = lastMonthECode;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

    }
}
