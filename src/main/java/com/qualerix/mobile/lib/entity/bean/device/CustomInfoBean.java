/*
 * Stores one setting's current action string beside its previous value; both may be null.
 */
package com.qualerix.mobile.lib.entity.bean.device;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 自定义配置项基本信息
 */
public class CustomInfoBean extends BaseBean {

    /**
     * 状态项开启/关闭，如果是数值项，这里传数值
     */
    private String action;
    /**
     * 上一次状态，开/关
     */
    private String oldAction;
    /**
     * oldAction stays null until setOldAction is called.
     */
    public CustomInfoBean(String action){
        this.action = action;
    }
    public CustomInfoBean(){}

    public String getAction() {
        return action;
    }

    public String getOldAction() {
        return oldAction;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setOldAction(String oldAction) {
        this.oldAction = oldAction;
    }
}
