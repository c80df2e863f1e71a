/*
 * Response bean for auto-read meter results, listing each meter's read status, number, address,
 * remaining value, user name, valve status and eCode.
 */
package com.melteren.watermeter.bean;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.util.List;

/**
 * The base class is BaseResult from a third-party package, not BaseResultBean, so this class does
 * not meet the M bound of BaseRefreshListFragment.
 */
public class AutoReadResult extends BaseResult {


    private List<ReResult> reResult;

    public List<ReResult> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReResult> reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {

        /**
         * An int flag; its values are not interpreted in this class.
         */
        private int hasReadMeter;
        private String meterNo;
        private String address;
        private String reMain;
        private String userName;
        private int valveStatus;
        /**
         * The accessors are named geteCode and seteCode, keeping the field's lowercase first
         * letter after get and set.
         */
        private String eCode;

        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReMain() {
            return reMain;
        }

        public void setReMain(String reMain) {
            this.reMain = reMain;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getValveStatus() {
            return valveStatus;
        }

        public void setValveStatus(int valveStatus) {
            this.valveStatus = valveStatus;
        }

        public String geteCode() {
            return eCode;
        }

        public void seteCode(String eCode) {
            this.eCode = eCode;
        }
    }
}
