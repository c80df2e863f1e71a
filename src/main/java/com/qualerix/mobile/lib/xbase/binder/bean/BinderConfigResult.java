/*
 * Result bean of the binder-config request, carrying one bindType string that BinderConfigCallback
 * forwards to its listener.
 */
package com.qualerix.mobile.lib.xbase.binder.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

public class BinderConfigResult extends BaseBean {
    private String bindType;

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }
}
