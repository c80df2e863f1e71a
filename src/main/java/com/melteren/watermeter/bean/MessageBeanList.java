/*
 * Holds one page of messages. reResult carries the page count, total count, page number, refresh
 * time and a list of PageListBean entries, each with content, time and type strings. The outer
 * class only wraps that nested result on top of BaseResultBean, and every member is a plain
 * accessor.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class MessageBeanList extends BaseResultBean {

    private ReResultBean reResult;

    public ReResultBean getReResult() {
        return reResult;
    }

    public void setReResult(ReResultBean reResult) {
        this.reResult = reResult;
    }

    public static class ReResultBean {

        private int pageCount;
        /**
         * pageNo and refreshTime are typed Object, so whatever value is stored, a number, a string
         * or null, is returned as is. Callers must check its type before using it, for example
         * before comparing pageNo with pageCount.
         */
        private Object pageNo;
        private Object refreshTime;
        private int totalCount;
        private List<PageListBean> pageList;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public Object getPageNo() {
            return pageNo;
        }

        public void setPageNo(Object pageNo) {
            this.pageNo = pageNo;
        }

        public Object getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(Object refreshTime) {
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
             * Each message keeps time and type as raw strings. No parsing or sorting happens here,
             * so the list keeps the order it was given.
             */
            private String content;
            private String time;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
