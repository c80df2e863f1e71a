/*
 * Holds an invite-to-home result: the inviting user's id, the home id, a nickname and the home
 * name. It implements Serializable directly and does not extend BaseResultBean.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;

public class InviteJoinHomeResultPushBean implements Serializable {

    /**
     * This primitive int reads 0 if never set, while homeId is a Long that stays null.
     */
    private int inviteUserId;
    private Long homeId;
    private String nickName;
    private String homeName;

    public Long getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public int getInviteUserId() {
        return inviteUserId;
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

    public void setInviteUserId(int inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
