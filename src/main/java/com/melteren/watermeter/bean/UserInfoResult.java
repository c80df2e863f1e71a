/*
 * Carries a large flat record of int, String and Long values, two nested lists, and the return
 * code and message kept by BaseResultBean, and lets Android move that record between components as
 * a Parcelable. Getters and setters read and replace single fields with no checks or conversion.
 * writeToParcel writes the fields to a Parcel in one fixed sequence and the protected Parcel
 * constructor reads them back in exactly that sequence, so both must change together. The nested
 * Contribute and LiveRec types are Parcelable too, so the two lists can be written and rebuilt,
 * and each of the three types publishes a CREATOR that the platform calls to rebuild instances.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Result bean whose parcel form is its whole state, including retCode and retMsg from the base
 * class; a field left out of writeToParcel and the Parcel constructor is lost whenever the object
 * crosses a Parcel.
 */
public class UserInfoResult extends BaseResultBean implements Parcelable {
    private int userId;
    private String loginName;
    private int modifyFlag;
    private String pushChannelID;
    private int userSource;
    private int userType;
    private int userRole;
    private String nickname;
    private String headBigURL;
    private String headMiddleURL;
    private String headSmallURL;
    private String coverImgURL;
    private String province;
    private String city;
    private String district;
    private String address;
    private int sex;
    private int sexModifyFlag;
    private int age;
    private String career;
    private int emotionStatus;
    private String email;
    private String mobile;
    private String qq;
    private int  star;
    private int figure;
    private String birthday;
    private String signature;
    private int experence;
    private String number;
    private int platform;
    private int loginTimes;
    private String registerDate;
    private String loginDate;
    private int fansNum;
    private int focusNum;
    private int praiseNum;
    private int shareNum;
    private String liveURL;
    /**
     * Boxed, so it is null until set on an object made with the no-argument constructor; the
     * parcel form cannot hold null, so it comes back as 0 after a round trip.
     */
    private Long liveDuration;
    private int liveTimes;
    private int watchTime;
    private int watchTimes;
    private int userLevel;
    private String userLevellogoURL;
    private int sendMoneyCount;
    private String sendMoneyLogoURL;
    private String sendMoneyName;
    private int userStatus;
    private int anchorLevel;
    private int anchorStatus;
    private String anchorDate;
    private int memberLevel;
    private String memberLevelLogoURL;
    private String  taobaoPid;
    private int totalMoneyCount;
    private String totalMoneyLogoURL;
    private String totalMoneyName;
    private int earnings;
    private String earningsLogoURL;
    private String earningsName;
    private String loginIP;
    private int certifyStatus;
    private String certifyTypeLogoURL;
    private String certifyName;
    private String certifyTypeName;
    private String bankHead;
    private String bankBranch;
    private String bankAccount;
    private String bankName;
    private int focusStatus;
    private int liveStatus;
    private int liveID;

    public int getLiveID() {
        return liveID;
    }

    public void setLiveID(int liveID) {
        this.liveID = liveID;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Declared among the accessors rather than with the fields above; their position in
     * writeToParcel and the Parcel constructor, not here, decides where they sit in the parcel.
     */
    private String inviteCode;
    private String shareInviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareInviteCode() {
        return shareInviteCode;
    }

    public void setShareInviteCode(String shareInviteCode) {
        this.shareInviteCode = shareInviteCode;
    }

    /**
     * Flags stored as plain ints; the code puts no range on them and passes them through parcels
     * unchanged.
     */
    private int recvLiveNotification;
    private int recvVideoNotification;
    private int recvUnfocususerRemind;
    private int weboBindFlag;

    public int getWeboBindFlag() {
        return weboBindFlag;
    }

    public void setWeboBindFlag(int weboBindFlag) {
        this.weboBindFlag = weboBindFlag;
    }

    public int getRecvLiveNotification() {
        return recvLiveNotification;
    }

    public void setRecvLiveNotification(int recvLiveNotification) {
        this.recvLiveNotification = recvLiveNotification;
    }

    public int getRecvVideoNotification() {
        return recvVideoNotification;
    }

    public void setRecvVideoNotification(int recvVideoNotification) {
        this.recvVideoNotification = recvVideoNotification;
    }

    public int getRecvUnfocususerRemind() {
        return recvUnfocususerRemind;
    }

    public void setRecvUnfocususerRemind(int recvUnfocususerRemind) {
        this.recvUnfocususerRemind = recvUnfocususerRemind;
    }

    /**
     * Counter written to the parcel just after weboBindFlag and before the other article and goods
     * counters, in the same position in both directions.
     */
    private int thumbedUpArticleNum;

    public int getThumbedUpArticleNum() {
        return thumbedUpArticleNum;
    }

    public void setThumbedUpArticleNum(int thumbedUpArticleNum) {
        this.thumbedUpArticleNum = thumbedUpArticleNum;
    }

    /**
     * These six counters are parceled in this order, one int each; reordering them in only one of
     * the two parcel methods would swap values silently rather than fail.
     */
    private int collectedArticleNum;
    private int collectionArticleNum;
    private int thumbUpGoodsNum;
    private int thumbUpArticleNum;
    private int showGoodsNum;
    private int commentNum;

    public int getCollectedArticleNum() {
        return collectedArticleNum;
    }

    public void setCollectedArticleNum(int collectedArticleNum) {
        this.collectedArticleNum = collectedArticleNum;
    }

    public int getCollectionArticleNum() {
        return collectionArticleNum;
    }

    public void setCollectionArticleNum(int collectionArticleNum) {
        this.collectionArticleNum = collectionArticleNum;
    }

    public int getThumbUpGoodsNum() {
        return thumbUpGoodsNum;
    }

    public void setThumbUpGoodsNum(int thumbUpGoodsNum) {
        this.thumbUpGoodsNum = thumbUpGoodsNum;
    }

    public int getThumbUpArticleNum() {
        return thumbUpArticleNum;
    }

    public void setThumbUpArticleNum(int thumbUpArticleNum) {
        this.thumbUpArticleNum = thumbUpArticleNum;
    }

    public int getShowGoodsNum() {
        return showGoodsNum;
    }

    public void setShowGoodsNum(int showGoodsNum) {
        this.showGoodsNum = showGoodsNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Both lists may be null when set by the setters; after a parcel round trip they are never
     * null, because the Parcel constructor always creates a new ArrayList before filling it.
     */
    private List<Contribute> contributeList;
    private List<LiveRec> liveRecList;

    public List<Contribute> getContributeList() {
        return contributeList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getContributeList.
     */
    public void setContributeList(List<Contribute> contributeList) {
        this.contributeList = contributeList;
    }

    public List<LiveRec> getLiveRecList() {
        return liveRecList;
    }

    public void setLiveRecList(List<LiveRec> liveRecList) {
        this.liveRecList = liveRecList;
    }

    /**
     * Three more strings parceled after liveRecList and before retCode, in this declared order.
     */
    private String userSn;
    private String userName1;
    private String userMobile1;

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getUserName1() {
        return userName1;
    }

    public void setUserName1(String userName1) {
        this.userName1 = userName1;
    }

    public String getUserMobile1() {
        return userMobile1;
    }

    public void setUserMobile1(String userMobile1) {
        this.userMobile1 = userMobile1;
    }

    public String getUserLevellogoURL() {
        return userLevellogoURL;
    }

    public void setUserLevellogoURL(String userLevellogoURL) {
        this.userLevellogoURL = userLevellogoURL;
    }

    public String getMemberLevelLogoURL() {
        return memberLevelLogoURL;
    }

    public void setMemberLevelLogoURL(String memberLevelLogoURL) {
        this.memberLevelLogoURL = memberLevelLogoURL;
    }

    public String getTaobaoPid() {
        return taobaoPid;
    }

    public void setTaobaoPid(String taobaoPid) {
        this.taobaoPid = taobaoPid;
    }

    public String getTotalMoneyLogoURL() {
        return totalMoneyLogoURL;
    }

    public void setTotalMoneyLogoURL(String totalMoneyLogoURL) {
        this.totalMoneyLogoURL = totalMoneyLogoURL;
    }

    public String getEarningsLogoURL() {
        return earningsLogoURL;
    }

    public void setEarningsLogoURL(String earningsLogoURL) {
        this.earningsLogoURL = earningsLogoURL;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }


    public int getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getModifyFlag() {
        return modifyFlag;
    }

    public String getPushChannelID() {
        return pushChannelID;
    }

    public int getUserSource() {
        return userSource;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadBigURL() {
        return headBigURL;
    }

    public String getHeadMiddleURL() {
        return headMiddleURL;
    }

    public String getHeadSmallURL() {
        return headSmallURL;
    }

    public String getCoverImgURL() {
        return coverImgURL;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public int getSexModifyFlag() {
        return sexModifyFlag;
    }

    public int getAge() {
        return age;
    }

    public String getCareer() {
        return career;
    }

    public int getEmotionStatus() {
        return emotionStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public int getStar() {
        return star;
    }

    public int getFigure() {
        return figure;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public int getExperence() {
        return experence;
    }

    public String getNumber() {
        return number;
    }

    public int getPlatform() {
        return platform;
    }

    public int getLoginTimes() {
        return loginTimes;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getLiveURL() {
        return liveURL;
    }

    /**
     * Returns the boxed value as held; on an object built with the no-argument constructor and
     * never set this is null, and unboxing it into a long would throw NullPointerException.
     */
    public Long getLiveDuration() {
        return liveDuration;
    }

    public int getLiveTimes() {
        return liveTimes;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public int getWatchTimes() {
        return watchTimes;
    }

    public int getUserLevel() {
        return userLevel;
    }



    public int getSendMoneyCount() {
        return sendMoneyCount;
    }



    public String getSendMoneyName() {
        return sendMoneyName;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getAnchorStatus() {
        return anchorStatus;
    }

    public String getAnchorDate() {
        return anchorDate;
    }

    public int getMemberLevel() {
        return memberLevel;
    }



    public int getTotalMoneyCount() {
        return totalMoneyCount;
    }

    public String getTotalMoneyName() {
        return totalMoneyName;
    }

    public int getEarnings() {
        return earnings;
    }

    public String getEarningsName() {
        return earningsName;
    }

    public String getLoginIP() {
        return loginIP;
    }

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public String getCertifyTypeLogoURL() {
        return certifyTypeLogoURL;
    }

    public String getCertifyName() {
        return certifyName;
    }

    public String getCertifyTypeName() {
        return certifyTypeName;
    }

    public String getBankHead() {
        return bankHead;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSendMoneyLogoURL() {
        return sendMoneyLogoURL;
    }

    /**
     * Returns the retCode field held by BaseResultBean; the override reads that same field and
     * adds no logic.
     */
    @Override
    public String getRetCode() {
        return retCode;
    }

    @Override
    public String getRetMsg() {
        return retMsg;
    }



    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setModifyFlag(int modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public void setPushChannelID(String pushChannelID) {
        this.pushChannelID = pushChannelID;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadBigURL(String headBigURL) {
        this.headBigURL = headBigURL;
    }

    public void setHeadMiddleURL(String headMiddleURL) {
        this.headMiddleURL = headMiddleURL;
    }

    public void setHeadSmallURL(String headSmallURL) {
        this.headSmallURL = headSmallURL;
    }

    public void setCoverImgURL(String coverImgURL) {
        this.coverImgURL = coverImgURL;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSexModifyFlag(int sexModifyFlag) {
        this.sexModifyFlag = sexModifyFlag;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setEmotionStatus(int emotionStatus) {
        this.emotionStatus = emotionStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setFigure(int figure) {
        this.figure = figure;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setExperence(int experence) {
        this.experence = experence;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setLiveURL(String liveURL) {
        this.liveURL = liveURL;
    }

    public void setLiveDuration(Long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setLiveTimes(int liveTimes) {
        this.liveTimes = liveTimes;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    public void setWatchTimes(int watchTimes) {
        this.watchTimes = watchTimes;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }



    public void setSendMoneyCount(int sendMoneyCount) {
        this.sendMoneyCount = sendMoneyCount;
    }

    public void setSendMoneyLogoURL(String sendMoneyLogoURL) {
        this.sendMoneyLogoURL = sendMoneyLogoURL;
    }

    public void setSendMoneyName(String sendMoneyName) {
        this.sendMoneyName = sendMoneyName;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAnchorStatus(int anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setAnchorDate(String anchorDate) {
        this.anchorDate = anchorDate;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setTotalMoneyCount(int totalMoneyCount) {
        this.totalMoneyCount = totalMoneyCount;
    }

    public void setTotalMoneyName(String totalMoneyName) {
        this.totalMoneyName = totalMoneyName;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setEarningsName(String earningsName) {
        this.earningsName = earningsName;
    }

    public void setLoginIP(String loginIP) {
        this.loginIP = loginIP;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setCertifyTypeLogoURL(String certifyTypeLogoURL) {
        this.certifyTypeLogoURL = certifyTypeLogoURL;
    }

    public void setCertifyName(String certifyName) {
        this.certifyName = certifyName;
    }

    public void setCertifyTypeName(String certifyTypeName) {
        this.certifyTypeName = certifyTypeName;
    }

    public void setBankHead(String bankHead) {
        this.bankHead = bankHead;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Writes straight into the inherited field, so the value travels with the parcel since
     * writeToParcel writes retCode near its end.
     */
    @Override
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @Override
    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Leaves every int at 0 and every reference, including both lists and liveDuration, at null
     * until the setters fill them.
     */
    public UserInfoResult() {
    }

    /**
     * Writes each field with the Parcel call that matches its type, in a sequence the Parcel
     * constructor reads back one for one; the flags argument i is not consulted. Example:
     * inserting a new writeString after nickname without the matching readString would put that
     * value into headBigURL and shift every later read by one slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.userId);
        parcel.writeString(this.loginName);
        parcel.writeInt(this.modifyFlag);
        parcel.writeString(this.pushChannelID);
        parcel.writeInt(this.userSource);
        parcel.writeInt(this.userType);
        parcel.writeInt(this.userRole);
        parcel.writeString(this.nickname);
        parcel.writeString(this.headBigURL);
        parcel.writeString(this.headMiddleURL);
        parcel.writeString(this.headSmallURL);
        parcel.writeString(this.coverImgURL);
        parcel.writeString(this.province);
        parcel.writeString(this.city);
        parcel.writeString(this.district);
        parcel.writeString(this.address);
        parcel.writeInt(this.sex);
        parcel.writeInt(this.sexModifyFlag);
        parcel.writeInt(this.age);
        parcel.writeString(this.career);
        parcel.writeInt(this.emotionStatus);
        parcel.writeString(this.email);
        parcel.writeString(this.mobile);
        parcel.writeString(this.qq);
        parcel.writeInt(this.star);
        parcel.writeInt(this.figure);
        parcel.writeString(this.birthday);
        parcel.writeString(this.signature);
        parcel.writeInt(this.experence);
        parcel.writeString(this.number);
        parcel.writeInt(this.platform);
        parcel.writeInt(this.loginTimes);
        parcel.writeString(this.registerDate);
        parcel.writeString(this.loginDate);
        parcel.writeInt(this.fansNum);
        parcel.writeInt(this.focusNum);
        parcel.writeInt(this.praiseNum);
        parcel.writeInt(this.shareNum);
        parcel.writeString(this.liveURL);
        // an unset duration is written as 0
        parcel.writeLong(this.liveDuration != null ? this.liveDuration : 0L);
        parcel.writeInt(this.liveTimes);
        parcel.writeInt(this.watchTime);
        parcel.writeInt(this.watchTimes);
        parcel.writeInt(this.userLevel);
        parcel.writeString(this.userLevellogoURL);
        parcel.writeInt(this.sendMoneyCount);
        parcel.writeString(this.sendMoneyLogoURL);
        parcel.writeString(this.sendMoneyName);
        parcel.writeInt(this.userStatus);
        parcel.writeInt(this.anchorLevel);
        parcel.writeInt(this.anchorStatus);
        parcel.writeString(this.anchorDate);
        parcel.writeInt(this.memberLevel);
        parcel.writeString(this.memberLevelLogoURL);
        parcel.writeString(this.taobaoPid);
        parcel.writeInt(this.totalMoneyCount);
        parcel.writeString(this.totalMoneyLogoURL);
        parcel.writeString(this.totalMoneyName);
        parcel.writeInt(this.earnings);
        parcel.writeString(this.earningsLogoURL);
        parcel.writeString(this.earningsName);
        parcel.writeString(this.loginIP);
        parcel.writeInt(this.certifyStatus);
        parcel.writeString(this.certifyTypeLogoURL);
        parcel.writeString(this.certifyName);
        parcel.writeString(this.certifyTypeName);
        parcel.writeString(this.bankHead);
        parcel.writeString(this.bankBranch);
        parcel.writeString(this.bankAccount);
        parcel.writeString(this.bankName);
        parcel.writeInt(this.focusStatus);
        parcel.writeInt(this.liveStatus);
        parcel.writeInt(this.liveID);
        parcel.writeString(this.inviteCode);
        parcel.writeString(this.shareInviteCode);
        parcel.writeInt(this.recvLiveNotification);
        parcel.writeInt(this.recvVideoNotification);
        parcel.writeInt(this.recvUnfocususerRemind);
        parcel.writeInt(this.weboBindFlag);
        parcel.writeInt(this.thumbedUpArticleNum);
        parcel.writeInt(this.collectedArticleNum);
        parcel.writeInt(this.collectionArticleNum);
        parcel.writeInt(this.thumbUpGoodsNum);
        parcel.writeInt(this.thumbUpArticleNum);
        parcel.writeInt(this.showGoodsNum);
        parcel.writeInt(this.commentNum);
        // writeList writes the element count and then each element through writeValue, which for
        // these Parcelable items records the class name followed by that item's own writeToParcel
        // output; a null list is written as a count of -1.
        parcel.writeList(this.contributeList);
        parcel.writeList(this.liveRecList);
        parcel.writeString(this.userSn);
        parcel.writeString(this.userName1);
        parcel.writeString(this.userMobile1);
        // The base-class fields go last, so the reader must consume all fields and both lists
        // before it reaches them.
        parcel.writeString(this.retCode);
        parcel.writeString(this.retMsg);
    }

    /**
     * Used only through CREATOR; it must read in exactly the order writeToParcel wrote, with
     * readInt for each writeInt and readString for each writeString, because a Parcel carries no
     * field names and a mismatch shifts every later value.
     */
    protected UserInfoResult(Parcel in) {
        this.userId = in.readInt();
        this.loginName = in.readString();
        this.modifyFlag = in.readInt();
        this.pushChannelID = in.readString();
        this.userSource = in.readInt();
        this.userType = in.readInt();
        this.userRole = in.readInt();
        this.nickname = in.readString();
        this.headBigURL = in.readString();
        this.headMiddleURL = in.readString();
        this.headSmallURL = in.readString();
        this.coverImgURL = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.sex = in.readInt();
        this.sexModifyFlag = in.readInt();
        this.age = in.readInt();
        this.career = in.readString();
        this.emotionStatus = in.readInt();
        this.email = in.readString();
        this.mobile = in.readString();
        this.qq = in.readString();
        this.star = in.readInt();
        this.figure = in.readInt();
        this.birthday = in.readString();
        this.signature = in.readString();
        this.experence = in.readInt();
        this.number = in.readString();
        this.platform = in.readInt();
        this.loginTimes = in.readInt();
        this.registerDate = in.readString();
        this.loginDate = in.readString();
        this.fansNum = in.readInt();
        this.focusNum = in.readInt();
        this.praiseNum = in.readInt();
        this.shareNum = in.readInt();
        this.liveURL = in.readString();
        // readLong gives a primitive that is boxed into the Long field, so liveDuration is never
        // null after this point; a value that was null before writing reads back as 0.
        this.liveDuration = in.readLong();
        this.liveTimes = in.readInt();
        this.watchTime = in.readInt();
        this.watchTimes = in.readInt();
        this.userLevel = in.readInt();
        this.userLevellogoURL = in.readString();
        this.sendMoneyCount = in.readInt();
        this.sendMoneyLogoURL = in.readString();
        this.sendMoneyName = in.readString();
        this.userStatus = in.readInt();
        this.anchorLevel = in.readInt();
        this.anchorStatus = in.readInt();
        this.anchorDate = in.readString();
        this.memberLevel = in.readInt();
        this.memberLevelLogoURL = in.readString();
        this.taobaoPid = in.readString();
        this.totalMoneyCount = in.readInt();
        this.totalMoneyLogoURL = in.readString();
        this.totalMoneyName = in.readString();
        this.earnings = in.readInt();
        this.earningsLogoURL = in.readString();
        this.earningsName = in.readString();
        this.loginIP = in.readString();
        this.certifyStatus = in.readInt();
        this.certifyTypeLogoURL = in.readString();
        this.certifyName = in.readString();
        this.certifyTypeName = in.readString();
        this.bankHead = in.readString();
        this.bankBranch = in.readString();
        this.bankAccount = in.readString();
        this.bankName = in.readString();
        this.focusStatus = in.readInt();
        this.liveStatus = in.readInt();
        this.liveID = in.readInt();
        this.inviteCode = in.readString();
        this.shareInviteCode = in.readString();
        this.recvLiveNotification = in.readInt();
        this.recvVideoNotification = in.readInt();
        this.recvUnfocususerRemind = in.readInt();
        this.weboBindFlag = in.readInt();
        this.thumbedUpArticleNum = in.readInt();
        this.collectedArticleNum = in.readInt();
        this.collectionArticleNum = in.readInt();
        this.thumbUpGoodsNum = in.readInt();
        this.thumbUpArticleNum = in.readInt();
        this.showGoodsNum = in.readInt();
        this.commentNum = in.readInt();
        // A new ArrayList is made first because readList appends into the list it is given; when
        // the writer's list was null (count -1) nothing is appended and the field stays an empty
        // list.
        this.contributeList = new ArrayList<Contribute>();
        // The Contribute class loader lets readList find the nested class by the name writeValue
        // recorded and call its CREATOR for each element.
        in.readList(contributeList, Contribute.class.getClassLoader());
        this.liveRecList = new ArrayList<LiveRec>();
        in.readList(liveRecList, LiveRec.class.getClassLoader());
        this.userSn = in.readString();
        this.userName1 = in.readString();
        this.userMobile1 = in.readString();
        // Read last to match the write order; these assign the inherited fields directly rather
        // than going through the overridden setters.
        this.retCode=in.readString();
        this.retMsg=in.readString();
    }

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * List element holding an int and a String; it must be Parcelable with a public CREATOR so the
     * outer readList can rebuild each item from the class name writeList stored.
     */
    public static class Contribute implements Parcelable {
        private int userId;

        private String headImgURL;

        public Contribute() {

        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.userId);
            parcel.writeString(this.headImgURL);
        }

        /**
         * Reads userId then headImgURL, mirroring the two writes above; adding a field here needs
         * the same addition at the same point in writeToParcel.
         */
        protected Contribute(Parcel in) {
            this.userId = in.readInt();
            this.headImgURL = in.readString();
        }

        /**
         * Looked up by the platform when readList meets an element recorded under this class name;
         * createFromParcel hands the Parcel, positioned at that element's data, to the protected
         * constructor.
         */
        public static final Creator<Contribute> CREATOR = new Creator<Contribute>() {
            @Override
            public Contribute createFromParcel(Parcel source) {
                return new Contribute(source);
            }

            @Override
            public Contribute[] newArray(int size) {
                // Supplies a typed array of the requested size, filled with nulls, for callers
                // that read arrays of this type.
                return new Contribute[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Second list element type, laid out like Contribute: one int followed by one String, parceled
     * in that order.
     */
    public static class LiveRec implements Parcelable {

        private int userId;

        private String coverImgURL;

        public LiveRec() {

        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.userId);
            parcel.writeString(this.coverImgURL);
        }


        /**
         * Reads exactly the int and the String written by writeToParcel, in the same order, so the
         * outer list stays aligned for the next element.
         */
        protected LiveRec(Parcel in) {
            this.userId = in.readInt();
            this.coverImgURL = in.readString();
        }

        public static final Creator<LiveRec> CREATOR = new Creator<LiveRec>() {
            @Override
            public LiveRec createFromParcel(Parcel source) {
                return new LiveRec(source);
            }

            @Override
            public LiveRec[] newArray(int size) {
                return new LiveRec[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }


    }

    /**
     * Entry point the platform uses to rebuild a UserInfoResult from a Parcel, for example when
     * one is passed through an Intent or a Bundle.
     */
    public static final Creator<UserInfoResult> CREATOR = new Creator<UserInfoResult>() {
        @Override
        public UserInfoResult createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes every value this object
            // wrote, leaving the Parcel positioned just past them.
            return new UserInfoResult(source);
        }

        @Override
        public UserInfoResult[] newArray(int size) {
            // Returns an array of the given size with every slot null; the platform fills it when
            // reading an array of these objects.
            return new UserInfoResult[size];
        }
    };

}
