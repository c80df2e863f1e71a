/*
 * Holds what a login call returns: the reResult value, user identity and profile data, the token
 * and rongToken strings, stream, broadcast and SIP URLs, role and level, an invite code and
 * tuyaUserId. It extends BaseResultBean and overrides the retCode and retMsg accessors, which read
 * and write the fields it inherits, so those values still live in the base class. Every other
 * member is a plain getter or setter. Int fields such as userId, loginTimes, userRole and
 * userLevel read 0 until set.
 */
package com.melteren.watermeter.bean;

public class LoginResult extends BaseResultBean{

    /**
     * Here reResult is a single int, unlike the result classes that nest a ReResultBean. It is a
     * separate field from the inherited retCode.
     */
    private int reResult;
    private int userId;
    private String rongToken;
    /**
     * token and rongToken are independent strings, each with its own setter, so setting one leaves
     * the other unchanged.
     */
    private String token;
    private String nickname;
    private String loginName;
    private String headImgURL;
    private int loginTimes;
    private String pushStreamURL;
    private String listenBroadcastURL;
    private String adminSipURL;
    private int userRole;
    private String signature;
    private int userLevel;

    private String inviteCode;//邀请码
    private String tuyaUserId;//涂鸦 userId

    private String userLevelLogoURL;

    public String getAdminSipURL() {
        return adminSipURL;
    }

    public void setAdminSipURL(String adminSipURL) {
        this.adminSipURL = adminSipURL;
    }

    public int getReResult() {
        return reResult;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public String getListenBroadcastURL() {
        return listenBroadcastURL;
    }

    public void setListenBroadcastURL(String listenBroadcastURL) {
        this.listenBroadcastURL = listenBroadcastURL;
    }

    public void setReResult(int reResult) {
        this.reResult = reResult;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserLevelLogoURL() {
        return userLevelLogoURL;
    }

    public void setUserLevelLogoURL(String userLevelLogoURL) {
        this.userLevelLogoURL = userLevelLogoURL;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    /**
     * These four overrides use retCode and retMsg declared in BaseResultBean, so they depend on
     * those fields staying visible to subclasses.
     */
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String getPushStreamURL() {
        return pushStreamURL;
    }

    public void setPushStreamURL(String pushStreamURL) {
        this.pushStreamURL = pushStreamURL;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getTuyaUserId() {
        return tuyaUserId;
    }

    public void setTuyaUserId(String tuyaUserId) {
        this.tuyaUserId = tuyaUserId;
    }
}
