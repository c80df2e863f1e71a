/*
 * Holds the applying user's id and name and the home id, all reference types that stay null until
 * set. It implements Serializable, so it can be written into an Intent extra or a Bundle whole.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import java.io.Serializable;

public class JoinHomePushBean implements Serializable {
    private Long applyUserId;
    private String applyUserName;
    private Long homeId;

    public Long getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }
}
