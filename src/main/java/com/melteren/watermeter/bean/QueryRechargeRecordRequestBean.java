/*
 * Request body nesting a single meter number string in a ReParamBean under reParam, beside the
 * BaseRequestBean fields.
 */
package com.melteren.watermeter.bean;

/**
 * Function: 查询用户充值记录请求参数实体
 */
public class QueryRechargeRecordRequestBean extends BaseRequestBean {
    /**
     * Null until setReParam is called; nothing here creates it.
     */
    private ReParamBean reParam;

    public ReParamBean getReParam() {
        return reParam;
    }

    public void setReParam(ReParamBean reParam) {
        this.reParam = reParam;
    }

    public static class ReParamBean {
        private String meterNo;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }
    }
}
