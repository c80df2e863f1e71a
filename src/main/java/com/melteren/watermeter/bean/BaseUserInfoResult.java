/*
 * Holds one user's profile as a flat set of private fields, each exposed through a plain getter
 * and setter pair with no checks, conversion or derived values. The class extends BaseResultBean,
 * so it carries whatever that base adds alongside these fields. Nothing is shared between
 * instances and no call order is required. A field that was never set reads back as null for
 * strings and 0 for ints.
 */
package com.melteren.watermeter.bean;

public class BaseUserInfoResult extends BaseResultBean {
    /**
     * The URL fields here and below are plain strings with no format check, so an empty or
     * malformed value is returned exactly as it was set.
     */
    private String headImgURL;
    private String coverImgURL;
    /**
     * Counters are 32-bit ints with no range check, so a setter stores a negative or any other
     * value unchanged.
     */
    private int curAudienceNum;
    private String liveURL;
    private String nickname;
    private String loginName;
    private String city;
    private String province;
    /**
     * Kept as an int code rather than a boolean or enum, so any int is accepted. An unset field
     * also reads as 0, so an unset value cannot be told apart from a stored code of 0.
     */
    private int sex;
    private int userId;
    private int fansNum;
    private int focusNum;
    /**
     * sendMoneyCount goes with sendMoneyName and sendMoneyLogoURL below, and totalMoneyCount goes
     * with totalMoneyLogoURL. The class does not link them, so each one must be set separately.
     */
    private int sendMoneyCount;
    private int totalMoneyCount;
    /**
     * earnings goes with earningsMoneyName and earningsMoneyLogoURL. Like the other money values,
     * it is a whole-number int with no fractional part.
     */
    private int earnings;           //创建者收益
    private String earningsMoneyName;      //创建者收益商品名称
    private String earningsMoneyLogoURL;    //创建者收益商品LOGO
    /**
     * Another int code. Like sex, an unset value reads as 0.
     */
    private int focusStatus;
    private String sendMoneyName;    //送出钱币商品名称
    private String sendMoneyLogoURL;     //送出钱币商品LOGO
    private String totalMoneyLogoURL;    //总钱币商品LOGO
    /**
     * Stored as a String, which keeps any leading zeros or leading plus sign that a numeric type
     * would drop.
     */
    private String mobile;      //手机号码
    /**
     * modifyFlag and sexModifyFlag are ints, not booleans, so this class does not limit them to
     * two values.
     */
    private int modifyFlag;
    private String userLevelLogoURL;

    /**
     * certifyStatus, certifyName and certifyTypeLogoURL are independent fields. Setting the status
     * does not fill in or clear the name or the logo.
     */
    private int certifyStatus;              //认证状态

    private String certifyName;             //认证名称
    private String certifyTypeLogoURL;      //认证类型的图标URL

    /**
     * userLevel is the numeric level and userLevelLogoURL is its image. The class does not keep
     * the two in step, so changing one leaves the other as it was.
     */
    private int userLevel;
    private int userSource;  //用户来源
    private String signature;   //用户签名
    private int sexModifyFlag;  //性别是否已修改

    public String getHeadImgURL() {
        return headImgURL;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public String getCoverImgURL() {
        return coverImgURL;
    }

    public void setCoverImgURL(String coverImgURL) {
        this.coverImgURL = coverImgURL;
    }

    public int getCurAudienceNum() {
        return curAudienceNum;
    }

    public void setCurAudienceNum(int curAudienceNum) {
        this.curAudienceNum = curAudienceNum;
    }

    public String getLiveURL() {
        return liveURL;
    }

    public void setLiveURL(String liveURL) {
        this.liveURL = liveURL;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getSendMoneyCount() {
        return sendMoneyCount;
    }

    public void setSendMoneyCount(int sendMoneyCount) {
        this.sendMoneyCount = sendMoneyCount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public int getTotalMoneyCount() {
        return totalMoneyCount;
    }

    public void setTotalMoneyCount(int totalMoneyCount) {
        this.totalMoneyCount = totalMoneyCount;
    }

    public int getEarnings() {
        return earnings;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getEarningsMoneyName() {
        return earningsMoneyName;
    }

    public void setEarningsMoneyName(String earningsMoneyName) {
        this.earningsMoneyName = earningsMoneyName;
    }

    public String getEarningsMoneyLogoURL() {
        return earningsMoneyLogoURL;
    }

    public void setEarningsMoneyLogoURL(String earningsMoneyLogoURL) {
        this.earningsMoneyLogoURL = earningsMoneyLogoURL;
    }

    public String getSendMoneyName() {
        return sendMoneyName;
    }

    public void setSendMoneyName(String sendMoneyName) {
        this.sendMoneyName = sendMoneyName;
    }

    public String getSendMoneyLogoURL() {
        return sendMoneyLogoURL;
    }

    public void setSendMoneyLogoURL(String sendMoneyLogoURL) {
        this.sendMoneyLogoURL = sendMoneyLogoURL;
    }

    public String getTotalMoneyLogoURL() {
        return totalMoneyLogoURL;
    }

    public void setTotalMoneyLogoURL(String totalMoneyLogoURL) {
        this.totalMoneyLogoURL = totalMoneyLogoURL;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(int modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public String getCertifyName() {
        return certifyName;
    }

    public void setCertifyName(String certifyName) {
        this.certifyName = certifyName;
    }

    public String getCertifyTypeLogoURL() {
        return certifyTypeLogoURL;
    }

    public void setCertifyTypeLogoURL(String certifyTypeLogoURL) {
        this.certifyTypeLogoURL = certifyTypeLogoURL;
    }

    public int getSexModifyFlag() {
        return sexModifyFlag;
    }

    public void setSexModifyFlag(int sexModifyFlag) {
        this.sexModifyFlag = sexModifyFlag;
    }

    public String getUserLevelLogoURL() {
        return userLevelLogoURL;
    }

    public void setUserLevelLogoURL(String userLevelLogoURL) {
        this.userLevelLogoURL = userLevelLogoURL;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
