/*
 * The reResult field holds JSON text rather than an object. Each call to getReResult parses that
 * text into a ReResult carrying a width, a height and a data string.
 */
package com.melteren.watermeter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CameraAreaDataResult extends BaseResultBean{

    // JSON-encoded ReResult
    private String reResult;

    public static class ReResult {

        /**
         * Boxed Integer, so a width or height missing from the JSON stays null instead of becoming
         * 0.
         */
        private Integer width;
        private Integer height;
        private String data;

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }


    public ReResult getReResult() {
        // Null or empty text gives null rather than an empty ReResult, so callers must check for
        // null. Each call builds a new Gson and a new object, so edits to the returned ReResult
        // are not saved back into reResult.
        if(TextUtils.isEmpty(reResult)){
            return null;
        }
        return new Gson().fromJson(reResult,ReResult.class);
    }

    public void setReResult(String reResult) {
        this.reResult = reResult;
    }

}
