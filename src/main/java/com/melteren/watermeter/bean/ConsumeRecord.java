/*
 * Holds one page of consumption entries together with paging counters (page count, page number and
 * total count) and a refresh time string. The nested Consume class describes each entry, and
 * values pass through the setters and getters unchanged.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ConsumeRecord extends BaseResultBean{

    /**
     * Null when unset, while the paging ints default to 0, so a record with nothing set reports
     * page 0 of 0 with a total of 0.
     */
    private List<Consume> consumeList;
    private int pageCount;
    private int pageNo;
    /**
     * Stored as a string with no parsing, so its format is whatever was set.
     */
    private String refreshTime;
    private int totalCount;

    public List<Consume> getConsumeList() {
        return consumeList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setConsumeList(List<Consume> consumeList) {
        this.consumeList = consumeList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One consumption entry; none of its fields is checked or converted.
     */
    public static class Consume {

        /**
         * balance is an int while money is a String, so adding or comparing the two needs money
         * parsed first.
         */
        private int balance;
        private String consumeTime;
        private String money;
        private String object;

        public int getBalance() {
            return balance;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public String getMoney() {
            return money;
        }

        public String getObject() {
            return object;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setObject(String object) {
            this.object = object;
        }
    }
}
