/*
 * Wraps a result that holds a list of meter number strings and an int state, reached through
 * getReResult(), which is null until set.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class CheckMeterNoList extends BaseResultBean{

    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public static class ReResult {
        /**
         * Null when unset; entries are kept as strings in the order given.
         */
        private List<String> meterNoList;
        private int state;

        public List<String> getMeterNoList() {
            return meterNoList;
        }

        public int getState() {
            return state;
        }

        public void setMeterNoList(List<String> meterNoList) {
            this.meterNoList = meterNoList;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
