/*
 * Result body holding a list of ReParam records, each with a name, two amounts, a time, an
 * operator name and two integer markers, beside the BaseResultBean fields.
 */
package com.melteren.watermeter.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 查询用户充值记录响应实体
 */
public class QueryRechargeRecordResultBean extends BaseResultBean {

    /**
     * Starts as an empty list, so getReResult returns an empty list rather than null until it is
     * replaced, possibly with null.
     */
    private List<ReParam> reResult = new ArrayList<>();

    public List<ReParam> getReResult() {
        return reResult;
    }

    public void setReResult(List<ReParam> reResult) {
        this.reResult = reResult;
    }

    public static class ReParam {
        /**
         * DK_Name : 修水费
         * D_ChargeAmount : 0.01
         * D_ChargeMoney : 0.01
         * D_HappenDate : 2019-03-01 08:46:22
         * D_IsApp : 0
         * typeState : 1
         */
        private String DK_Name;
        /**
         * Field names copy the sample keys exactly, including case and underscores, and the
         * amounts and time stay as text, such as 0.01, so their digits are kept as given.
         */
        private String D_ChargeAmount;
        private String D_ChargeMoney;
        private String D_HappenDate;
        private Integer D_IsApp;
        /**
         * operatorName has no entry in the sample above, and D_IsApp and typeState are boxed so
         * each can stay null.
         */
        private String operatorName;
        private Integer typeState;

        public String getDK_Name() {
            return DK_Name;
        }

        public String getD_ChargeAmount() {
            return D_ChargeAmount;
        }

        public String getD_ChargeMoney() {
            return D_ChargeMoney;
        }

        public String getD_HappenDate() {
            return D_HappenDate;
        }

        public Integer getD_IsApp() {
            return D_IsApp;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public Integer getTypeState() {
            return typeState;
        }

        public void setDK_Name(String DK_Name) {
            this.DK_Name = DK_Name;
        }

        public void setD_ChargeAmount(String d_ChargeAmount) {
            D_ChargeAmount = d_ChargeAmount;
        }

        public void setD_ChargeMoney(String d_ChargeMoney) {
            D_ChargeMoney = d_ChargeMoney;
        }

        public void setD_HappenDate(String d_HappenDate) {
            D_HappenDate = d_HappenDate;
        }

        public void setD_IsApp(Integer d_IsApp) {
            D_IsApp = d_IsApp;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setTypeState(Integer typeState) {
            this.typeState = typeState;
        }
    }
}
