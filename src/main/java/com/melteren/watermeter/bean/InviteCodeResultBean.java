package com.melteren.watermeter.bean;

/**
 * Answer of the home invitation calls: the invite code of the home.
 */
public class InviteCodeResultBean extends BaseResultBean {

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
