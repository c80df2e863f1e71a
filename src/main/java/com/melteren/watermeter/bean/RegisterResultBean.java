/*
 * Response bean that carries the session data returned after registration: user id, token, home
 * id, login name, nickname and head image URL, on top of retCode and retMsg.
 */
package com.melteren.watermeter.bean;

/**
 * Answer of registering (or resetting the password): the new session.
 */
public class RegisterResultBean extends BaseResultBean {

    /**
     * userId and homeId are ints and read as 0 if the answer omits them.
     */
    private int userId;
    /**
     * Text fields such as the token are null if the answer omits them.
     */
    private String token;
    private int homeId;
    private String loginName;
    private String nickname;
    private String headImgURL;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }
}
