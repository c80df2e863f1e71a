/*
 * Wraps a text entry and an accompanying py string, with equality and hashing based only on the
 * text.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

public class CustomVtWordBean extends BaseBean {
    private String py;
    private String txt;

    public CustomVtWordBean(){}

    public CustomVtWordBean(String txt){
        this.txt = txt;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CustomVtWordBean){
            CustomVtWordBean detail = (CustomVtWordBean) obj;
            // Compares normalized text, so null and empty txt count as equal, and py is ignored.
            return detail.getTxt().equals(getTxt());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized text that equals compares, so equal beans always share a
        // hash.
        return getTxt().hashCode();
    }

    public String getPy() {
        return py;
    }

    public String getTxt() {
        // Null or empty becomes "", so equals and hashCode never see null.
        return TextUtils.isEmpty(txt) ? "" : txt;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
