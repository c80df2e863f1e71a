package com.melteren.watermeter.bean;

/**
 * Answer of updating a meter's data. reResult is kept as the server sent it; callers only
 * log it.
 */
public class UpdateMeterResult extends BaseResultBean {

    private Object reResult;

    public Object getReResult() {
        return reResult;
    }

    public void setReResult(Object reResult) {
        this.reResult = reResult;
    }
}
