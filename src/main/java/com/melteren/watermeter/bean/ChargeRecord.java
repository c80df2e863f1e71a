/*
 * Holds a paged list of charge entries: the outer result carries a ReResultBean, which extends
 * BaseLoadMoreBean and holds the page's entries as PageListBean items. Callers read getReResult()
 * and then getPageList(). Either step can yield null when nothing was set, so both need checks
 * before iterating.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ChargeRecord extends BaseResultBean {

    /**
     * Null until setReResult is called; no default object is created.
     */
    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    /**
     * Page wrapper that adds only the list of entries; any paging fields come from
     * BaseLoadMoreBean.
     */
    public static class ReResultBean extends BaseLoadMoreBean {
        /**
         * Left null rather than empty when unset, unlike the lists in DeviceBean, which start as
         * empty ArrayLists.
         */
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        /**
         * One charge entry. Each field has a plain getter and setter with no checks, so any value
         * set is returned unchanged.
         */
        public static class PageListBean {
            /**
             * amount and amount_refunded are doubles, so sums over many entries can pick up binary
             * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double amount;
            private double amount_refunded;
            private String channel;
            private String chargeId;
            /**
             * charge_time is a long while time_paid is a String, so the two times are held in
             * different forms and neither is converted to the other here.
             */
            private long charge_time;
            private int id;
            private String order_no;
            /**
             * paid and refunded are ints that read 0 when unset; no meaning is given here to any
             * particular value.
             */
            private int paid;
            private int refunded;
            private String time_paid;
            private int user_id;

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
