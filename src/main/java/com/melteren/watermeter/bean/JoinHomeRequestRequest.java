/*
 * Carries a join-home request with an invite code and a Long home id, each null until set, on top
 * of the inherited request fields.
 */
package com.melteren.watermeter.bean;

public class JoinHomeRequestRequest extends BaseRequestBean {

    private String inviteCode;
    private Long homeId;

    public Long getHomeId() {
        return homeId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
