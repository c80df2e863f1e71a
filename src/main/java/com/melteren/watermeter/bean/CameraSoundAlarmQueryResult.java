/*
 * The reResult string is JSON for a ReResult holding a list of switch entries. Unlike the other
 * camera results, the list sits directly in that JSON with no second encoded string. getReResult
 * parses the text on each call and returns null for null or empty text.
 */
package com.melteren.watermeter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class CameraSoundAlarmQueryResult extends BaseResultBean {

    // JSON-encoded ReResult
    private String reResult;

    public static class ReResult {
        /**
         * Stays null when the JSON has no switchInfos key and is empty for an empty array, so
         * callers need to handle both cases.
         */
        private List<SwitchInfosBean> switchInfos;

        public List<SwitchInfosBean> getSwitchInfos() {
            return switchInfos;
        }

        public void setSwitchInfos(List<SwitchInfosBean> switchInfos) {
            this.switchInfos = switchInfos;
        }

        public static class SwitchInfosBean {

            /**
             * Every field is boxed, so keys missing from an entry read back as null. For example,
             * {"type":1,"enable":true} gives type 1, enable true, and null for the other four
             * fields.
             */
            private Long createTime;
            /**
             * This is a boxed Boolean, so unboxing a null enable into a boolean throws
             * NullPointerException.
             */
            private Boolean enable;
            private String subSerial;
            private Integer type;
            private Integer channel;
            private Long updateTime;

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Boolean getEnable() {
                return enable;
            }

            public void setEnable(Boolean enable) {
                this.enable = enable;
            }

            public String getSubSerial() {
                return subSerial;
            }

            public void setSubSerial(String subSerial) {
                this.subSerial = subSerial;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Integer getChannel() {
                return channel;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public Long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Gson reads the list's element type from the generic field declaration, so entries come back
     * as SwitchInfosBean objects, not as maps.
     */
    public ReResult getReResult() {
        if(TextUtils.isEmpty(reResult)){
            return null;
        }
        return new Gson().fromJson(reResult,ReResult.class);
    }

    public void setReResult(String reResult) {
        this.reResult = reResult;
    }

}
