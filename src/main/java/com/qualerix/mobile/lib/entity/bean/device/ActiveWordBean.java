/*
 * Carries a text string, a success flag, an optional error with code, message and tip, and pinyin
 * data as one flat list plus two nested lists. Everything is exposed through plain accessors; the
 * only behaviour is toString.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class ActiveWordBean extends BaseBean{
    private ErrorBean error;
    /**
     * These lists are nested one level deeper than py. The bean keeps them as given and never
     * checks that their lengths line up.
     */
    private List<List<String>> pinyin;
    private List<List<String>> pinyin_display;
    private List<String> py;
    private boolean success;
    private String txt;

    public ErrorBean getError() {
        return error;
    }

    public List<List<String>> getPinyin() {
        return pinyin;
    }

    public List<List<String>> getPinyin_display() {
        return pinyin_display;
    }

    public List<String> getPy() {
        return py;
    }

    public String getTxt() {
        return txt;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setPinyin(List<List<String>> pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyin_display(List<List<String>> pinyin_display) {
        this.pinyin_display = pinyin_display;
    }

    public void setPy(List<String> py) {
        this.py = py;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public String toString() {
        return "ActiveWordBean{" +
                "success=" + success +
                ", txt='" + txt + '\'' +
                ", py=" + py +
                ", pinyin=" + pinyin +
                ", pinyin_display=" + pinyin_display +
                '}';
    }

    /**
     * Holds error detail for the result; code is a primitive int and defaults to 0 when unset.
     */
    public static class ErrorBean extends BaseBean{
        private int code;
        private String msg;
        private String tip;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getTip() {
            return tip;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
