/*
 * Holds one custom word entry: an action string, its text, a py value, a previous text and a
 * success flag, exposed through getters and setters on a BaseBean subclass. Equality and hashing
 * depend only on the text, so two entries that differ in every other field still count as equal,
 * for example in a HashSet.
 */
package com.qualerix.mobile.lib.entity.bean.remotechannel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

public class RCCustomVtWordBean extends BaseBean {
    public static final String STATE_ADD = "add";
    public static final String STATE_DELETE = "delete";
    public static final String STATE_UPDATE = "update";
    private String action;
    private String txt;
    private String py;
    private String oldTxt;
    private boolean success;

    public RCCustomVtWordBean() {

    }

    public RCCustomVtWordBean(String txt) {
        this.txt = txt;
    }

    /**
     * Returns an empty string, not null, when action is unset or empty, so callers can compare it
     * without a null check; getPy and getTxt follow the same rule.
     */
    public String getAction() {
        if (!TextUtils.isEmpty(this.action)) {
            return this.action;
        }
        return "";
    }

    /**
     * Unlike the other text getters, this returns the stored value unchanged, so it can be null.
     */
    public String getOldTxt() {
        return this.oldTxt;
    }

    public String getPy() {
        if (!TextUtils.isEmpty(this.py)) {
            return this.py;
        }
        return "";
    }

    public String getTxt() {
        if (!TextUtils.isEmpty(this.txt)) {
            return this.txt;
        }
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        // getTxt() never returns null, so both beans are compared by their getTxt() values.
        if (obj instanceof RCCustomVtWordBean && ((RCCustomVtWordBean)obj).getTxt().equals(getTxt())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes the same text that equals compares, which keeps the two consistent: a null txt and an
     * empty txt both hash as the empty string and are equal to each other.
     */
    @Override
    public int hashCode() {
        return getTxt().hashCode();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setOldTxt(String oldTxt) {
        this.oldTxt = oldTxt;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * Prints the raw fields, so unset strings appear here as null even though their getters return
     * empty strings.
     */
    @Override public String toString() {
        return "RCCustomVtWordBean{" +
            "action='" + action + '\'' +
            ", txt=" + txt +
            ", py=" + py +
            ", oldTxt=" + oldTxt +
            ", success='" + success + '\'' +
            '}';
    }
}
