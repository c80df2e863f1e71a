/*
 * Request body whose query values live in a nested ReParam under reParam; ReParam keeps its
 * numbers boxed and holds two lists of meter types, so each value can stay null.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryMeterReadState extends BaseRequestBean {

    private ReParam reParam;

    public ReParam getReParam() {
        return reParam;
    }

    public void setReParam(ReParam reParam) {
        this.reParam = reParam;
    }

    public static class ReParam {
        /**
         * areaId and hasReadMeter are Integer so they can be null, but their getters return int
         * and their setters come in int and Integer pairs.
         */
        private Integer areaId;
        private String userName;
        private String address;
        private String meterNo;
        private Integer hasReadMeter;
        private List<Integer> onMeterTypes;
        private List<Integer> offMeterTypes;

        public List<Integer> getOffMeterTypes() {
            return offMeterTypes;
        }

        public List<Integer> getOnMeterTypes() {
            return onMeterTypes;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Unboxes areaId, so it throws NullPointerException while the field is null; call only
         * after setting it.
         */
        public int getAreaId() {
            return areaId;
        }

        /**
         * Same unboxing as getAreaId: throws NullPointerException while hasReadMeter is null.
         */
        public int getHasReadMeter() {
            return hasReadMeter;
        }

        public String getMeterNo() {
            return meterNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * An int argument picks this overload by exact match; the Integer overload below is chosen
         * for an Integer or a null argument.
         */
        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setHasReadMeter(int hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public void setOffMeterTypes(List<Integer> offMeterTypes) {
            this.offMeterTypes = offMeterTypes;
        }

        public void setOnMeterTypes(List<Integer> onMeterTypes) {
            this.onMeterTypes = onMeterTypes;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAreaId(Integer areaId) {
            this.areaId = areaId;
        }

        public void setHasReadMeter(Integer hasReadMeter) {
            this.hasReadMeter = hasReadMeter;
        }
    }
}
