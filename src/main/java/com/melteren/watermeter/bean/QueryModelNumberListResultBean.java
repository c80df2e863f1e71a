/*
 * Result body holding a list of ModelNumberListBean records beside the BaseResultBean fields; each
 * record stores one model entry, as strings except for three fields typed as Object.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class QueryModelNumberListResultBean extends BaseResultBean {

    /**
     * Not initialised, so getModelNumberList returns null until a list is set.
     */
    private List<ModelNumberListBean> modelNumberList;

    public List<ModelNumberListBean> getModelNumberList() {
        return modelNumberList;
    }

    public void setModelNumberList(List<ModelNumberListBean> modelNumberList) {
        this.modelNumberList = modelNumberList;
    }

    /**
     * Fields mirror the sample record's keys; every value in the sample is text, including codes
     * such as userCode and chipId, so they stay strings and keep leading zeros such as 0041 or 01.
     */
    public static class ModelNumberListBean {
        /**
         * createTime : 2017-02-13 20:10
         * codeFormat : TYPE_2_BYTE
         * countryCode : null
         * userCode : a6a6
         * vendorCode : 8600
         * productCategory : 0041
         * chipId : 2001
         * batchNo : null
         * areaCode : 01
         * libraryId : 19
         * modelNumber : 00
         * frequency : null
         */

        private String createTime;
        /**
         * codeFormat holds a format name as text, as TYPE_2_BYTE in the sample.
         */
        private String codeFormat;
        /**
         * countryCode, batchNo and frequency are typed Object and are null in the sample; a value
         * stored here keeps whatever runtime type it was given, so a reader must check it before
         * casting.
         */
        private Object countryCode;
        private String userCode;
        private String vendorCode;
        private String productCategory;
        private String chipId;
        private Object batchNo;
        private String areaCode;
        private String libraryId;
        private String modelNumber;
        private Object frequency;

        public String getAreaCode() {
            return areaCode;
        }

        public Object getBatchNo() {
            return batchNo;
        }

        public String getChipId() {
            return chipId;
        }

        public String getCodeFormat() {
            return codeFormat;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        /**
         * createTime is returned as the raw text, in the sample's yyyy-MM-dd HH:mm form; no
         * parsing happens here.
         */
        public String getCreateTime() {
            return createTime;
        }

        public Object getFrequency() {
            return frequency;
        }

        /**
         * libraryId is a string here as well, matching the libraryId in the key and value result
         * bean.
         */
        public String getLibraryId() {
            return libraryId;
        }

        public String getModelNumber() {
            return modelNumber;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setBatchNo(Object batchNo) {
            this.batchNo = batchNo;
        }

        public void setChipId(String chipId) {
            this.chipId = chipId;
        }

        public void setCodeFormat(String codeFormat) {
            this.codeFormat = codeFormat;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFrequency(Object frequency) {
            this.frequency = frequency;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public void setProductCategory(String productCategory) {
            this.productCategory = productCategory;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }
    }
}
