/*
 * Carries an agree-to-join request that names the home and the applying user by id. Both ids are
 * Long and stay null until set.
 */
package com.melteren.watermeter.bean;

public class JoinHomeAgreeRequestRequest extends BaseRequestBean {

    private Long homeId;
    private Long applyUserId;

    public Long getApplyUserId() {
        return applyUserId;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }
}
