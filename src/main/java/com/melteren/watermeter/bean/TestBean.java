/*
 * Models a paged listing response made of a return code, a return message and a result object. The
 * result holds paging counters and a list of PageListBean records with order, payment, refund and
 * charge fields. Callers reach the records through getReResult().getPageList(). Each level is a
 * mutable holder with unchecked accessors, and nothing is initialised, so every object and list
 * reference is null until set.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class TestBean {

    /**
     * Null until setReResult is called, so any chain such as getReResult().getPageList() needs a
     * null check at this level first.
     */
    private ReResultBean reResult;
    /**
     * retCode is a String, so any success check against it is a text comparison.
     */
    private String retCode;
    private String retMsg;

    public ReResultBean getReResult() {
        return reResult;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class ReResultBean {

        /**
         * pageCount and totalCount are ints that default to 0 and are stored independently.
         * Nothing checks them against each other or against pageList's size, so a totalCount of 45
         * alongside a pageList of 10 entries is kept as is.
         */
        private int pageCount;
        /**
         * pageNo and refreshTime are typed Object, so whatever value is set (a number, a string or
         * null) is kept as that type, and readers must check and cast before use.
         */
        private Object pageNo;
        private Object refreshTime;
        private int totalCount;
        private List<PageListBean> pageList;

        public int getPageCount() {
            return pageCount;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public Object getPageNo() {
            return pageNo;
        }

        public Object getRefreshTime() {
            return refreshTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public void setRefreshTime(Object refreshTime) {
            this.refreshTime = refreshTime;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One listing record. Most field names are snake_case, chargeId excepted, and the
         * accessors keep those names as they stand, for example getOrder_no and getUser_id.
         */
        public static class PageListBean {

            private int id;
            private int user_id;
            private String order_no;
            /**
             * amount and amount_refunded are doubles and carry binary rounding. Nothing here
             * relates the two, so an amount_refunded larger than amount is stored without any
             * check.
             */
            private double amount;
            /**
             * paid and refunded are ints rather than booleans, and both read 0 when unset.
             */
            private int paid;
            /**
             * time_paid is a string while charge_time is a long, so the two time fields use
             * different forms and nothing here converts one into the other.
             */
            private String time_paid;
            private String channel;
            private String chargeId;
            private int refunded;
            private double amount_refunded;
            private long charge_time;

            public double getAmount() {
                return amount;
            }

            public double getAmount_refunded() {
                return amount_refunded;
            }

            public String getChannel() {
                return channel;
            }

            public String getChargeId() {
                return chargeId;
            }

            public long getCharge_time() {
                return charge_time;
            }

            public int getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getPaid() {
                return paid;
            }

            public int getRefunded() {
                return refunded;
            }

            public String getTime_paid() {
                return time_paid;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setAmount_refunded(double amount_refunded) {
                this.amount_refunded = amount_refunded;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setChargeId(String chargeId) {
                this.chargeId = chargeId;
            }

            public void setCharge_time(long charge_time) {
                this.charge_time = charge_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setPaid(int paid) {
                this.paid = paid;
            }

            public void setRefunded(int refunded) {
                this.refunded = refunded;
            }

            public void setTime_paid(String time_paid) {
                this.time_paid = time_paid;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
