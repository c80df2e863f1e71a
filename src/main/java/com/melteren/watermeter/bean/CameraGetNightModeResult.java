/*
 * Uses the same two-level JSON layout as the other camera results. reResult parses to a ReResult,
 * whose valueInfo string in turn parses to a ValueInfo with graphicType and luminance.
 */
package com.melteren.watermeter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CameraGetNightModeResult extends BaseResultBean{

    // JSON-encoded ReResult
    private String reResult;

    public static class ReResult {
        // JSON-encoded ValueInfo
        private String valueInfo;

        /**
         * Returns null for null or empty text. Text that is not valid JSON makes Gson throw
         * JsonSyntaxException instead.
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
        /**
         * Boxed, so a key absent from the JSON reads back as null rather than 0. For example,
         * valueInfo {"luminance":50} gives graphicType null and luminance 50.
         */
        private Integer graphicType;
        private Integer luminance;

        public Integer getGraphicType() {
            return graphicType;
        }

        public void setGraphicType(Integer graphicType) {
            this.graphicType = graphicType;
        }

        public Integer getLuminance() {
            return luminance;
        }

        public void setLuminance(Integer luminance) {
            this.luminance = luminance;
        }
    }

    /**
     * Each call builds a new Gson and a new ReResult, so two calls return distinct objects.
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
