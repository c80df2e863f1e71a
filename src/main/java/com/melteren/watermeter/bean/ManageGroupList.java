/*
 * Describes one page of a paged list of managed entries. reResult holds the page counters, a
 * refresh time and pageList, whose PageListBean items each carry an address, contacts, a name, a
 * pay number and a user number. Data goes in only through setters and comes out through getters,
 * and the nested types share no state. Counter fields are primitive ints, so absent values read as
 * 0, while the strings and the list stay null.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class ManageGroupList extends BaseResultBean {

    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {

        /**
         * pageCount, pageNo and totalCount are stored exactly as supplied. Nothing here checks
         * that pageNo lies within 1 to pageCount, or that the size of pageList fits totalCount.
         */
        private int pageCount;
        private int pageNo;
        private String refreshTime;
        private int totalCount;
        private List<PageListBean> pageList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public String getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(String refreshTime) {
            this.refreshTime = refreshTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean {

            /**
             * The field name begins with a capital A while its accessors are getAddress and
             * setAddress. Code that maps by field name sees Address, and code that maps by
             * accessor sees address.
             */
            private String Address;
            private String contacts;
            private String name;
            private String payNumber;
            private String userNumber;

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPayNumber() {
                return payNumber;
            }

            public void setPayNumber(String payNumber) {
                this.payNumber = payNumber;
            }

            public String getUserNumber() {
                return userNumber;
            }

            public void setUserNumber(String userNumber) {
                this.userNumber = userNumber;
            }
        }
    }
}
