/*
 * Request data for removing a member from a home, naming the home id, the member's user id and an
 * invite code.
 */
package com.melteren.watermeter.bean;

public class DeleteHomeMemberRequest extends BaseRequestBean {

    /**
     * homeId and memberUserId are ints that read 0 when unset.
     */
    private int homeId;
    private String inviteCode;
    private int memberUserId;

    public int getHomeId() {
        return homeId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getMemberUserId() {
        return memberUserId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMemberUserId(int memberUserId) {
        this.memberUserId = memberUserId;
    }
}
