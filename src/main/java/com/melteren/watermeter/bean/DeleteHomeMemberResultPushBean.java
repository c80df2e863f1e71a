/*
 * Push payload reporting that a member was removed from a home. It carries the home id and name
 * and the member's user id and nickname, and it is Serializable.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class DeleteHomeMemberResultPushBean implements Serializable {

    /**
     * homeId is a boxed Long that can be null, while memberUserId is a primitive int that defaults
     * to 0.
     */
    private Long homeId;
    private String homeName;
    private int memberUserId;
    private String nickName;

    public Long getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public int getMemberUserId() {
        return memberUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setMemberUserId(int memberUserId) {
        this.memberUserId = memberUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
