/*
 * Request bean that asks for a meter's user data by int meter id, nested inside reParam.
 */
package com.melteren.watermeter.bean;

/**
 * Asks for the user data kept for the meter meterId.
 */
public class QueryMeterUserInfo extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    /**
     * The wrapper puts meterId inside reParam; an unset meterId is sent as 0.
     */
    public static class ReParam {

        private int meterId;

        public int getMeterId() {
            return meterId;
        }

        public void setMeterId(int meterId) {
            this.meterId = meterId;
        }
    }
}
