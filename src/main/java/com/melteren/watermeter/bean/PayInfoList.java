/*
 * Paged list of payment records. payList holds PayInfo entries, alongside the paging numbers
 * (totalCount, pageNo, pageCount), a refresh time, a monthly average and an eCode string. Every
 * money-related value (monthAverage here, money and amount in PayInfo) is kept as a String, so any
 * sum or comparison needs the caller to parse it.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;

public class PayInfoList extends BaseResultBean {

    /**
     * Exposed as getECode/setECode, with a capital E, although the field itself is eCode.
     */
    private String eCode;
    private int totalCount;
    private String monthAverage;
    private int pageNo;
    private int pageCount;
    private String refreshTime;
    /**
     * Declared as ArrayList rather than List, so setPayList takes only an ArrayList. It is null
     * until set.
     */
    private ArrayList<PayInfo> payList;

    public String getECode() {
        return eCode;
    }

    public void setECode(String eCode) {
        this.eCode = eCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMonthAverage() {
        return monthAverage;
    }

    public void setMonthAverage(String monthAverage) {
        this.monthAverage = monthAverage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public ArrayList<PayInfo> getPayList() {
        return payList;
    }

    public void setPayList(ArrayList<PayInfo> payList) {
        this.payList = payList;
    }

    public static class PayInfo {

        private String money;
        /**
         * An int code; this class does not define what each value means.
         */
        private int status;
        private String amount;
        private String createTime;
        private String month;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
