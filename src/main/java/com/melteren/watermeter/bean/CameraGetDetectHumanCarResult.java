/*
 * Data here is JSON nested twice. reResult is JSON text for a ReResult, and that ReResult's
 * valueInfo is itself JSON text for a ValueInfo holding one type code.
 */
package com.melteren.watermeter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CameraGetDetectHumanCarResult extends BaseResultBean{

    // JSON-encoded ReResult
    private String reResult;

    public static class ReResult {
        // JSON-encoded ValueInfo
        private String valueInfo;

        /**
         * Follows the same rules as getReResult, one level down: null or empty text gives null,
         * and each call parses afresh into a new object.
         */
        public ValueInfo getValueInfo() {
            if(TextUtils.isEmpty(valueInfo)){
                return null;
            }
            return new Gson().fromJson(valueInfo,ValueInfo.class);
        }

        public void setValueInfo(String valueInfo) {
            this.valueInfo = valueInfo;
        }

    }

    public static class ValueInfo {
        private Integer type;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * Reaching the type takes getReResult().getValueInfo().getType(). Either of the first two
     * steps can return null, so each result must be checked.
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
