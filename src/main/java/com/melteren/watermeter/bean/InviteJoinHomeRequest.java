/*
 * Carries an invite-to-home request: an invite code, a login name, the target home id, and the
 * role, name and address to give the new member.
 */
package com.melteren.watermeter.bean;

public class InviteJoinHomeRequest extends BaseRequestBean {

    private String inviteCode;
    private String loginName;
    /**
     * homeId is a primitive int and reads 0 if never set. memberRole is a boxed Integer that stays
     * null, so an unset role can be told apart from role 0.
     */
    private int homeId;
    private Integer memberRole;
    private String memberName;
    private String memberAddr;

    public int getHomeId() {
        return homeId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberAddr() {
        return memberAddr;
    }

    public String getMemberName() {
        return memberName;
    }

    public Integer getMemberRole() {
        return memberRole;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMemberAddr(String memberAddr) {
        this.memberAddr = memberAddr;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberRole(Integer memberRole) {
        this.memberRole = memberRole;
    }
}
