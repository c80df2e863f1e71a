/*
 * Request object extending BaseRequestBean that carries a home id, a member user id, a member name
 * and address, and a member role. Every value is stored as given through unchecked accessors.
 */
package com.melteren.watermeter.bean;

public class UpdateHomeMemberInfoRequest extends BaseRequestBean {

    /**
     * homeId and memberUserId are primitive ints that read 0 when never set. memberRole is a boxed
     * Integer that stays null, so only the role can express "not provided".
     */
    private int homeId;
    private String memberAddr;
    private String memberName;
    private Integer memberRole;
    private int memberUserId;

    public int getHomeId() {
        return homeId;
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

    public int getMemberUserId() {
        return memberUserId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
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

    public void setMemberUserId(int memberUserId) {
        this.memberUserId = memberUserId;
    }
}
