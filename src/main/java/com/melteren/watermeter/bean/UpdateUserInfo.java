/*
 * Request body for changing a user's profile, from contact details and names to avatar path,
 * signature and birthday. Callers fill it through setters, and it travels with whatever
 * BaseRequestBean adds. Every method here stores or returns exactly one field, so no call order is
 * needed. Any field left unset keeps its Java default: null for the strings and 0 for age and sex.
 */
package com.melteren.watermeter.bean;

public class UpdateUserInfo extends BaseRequestBean{

    /**
     address:地址
     age:年龄
     dateBirth:生日
     email:email
     headImgURL:头像路径
     nickname:昵称
     qq:qq
     sex:性别
     signature:个性签名
     userMobile1:手机号
     userName1:用户真名
     */
    private String address;
    /**
     * age is a primitive int, so a request built without setAge carries 0 rather than an absent
     * value.
     */
    private int age;
    /**
     * dateBirth is a plain string and no format is enforced here, so the caller must match
     * whatever format the receiver expects.
     */
    private String dateBirth;
    private String email;
    private String headImgURL;
    private String nickname;
    /**
     * pushChannelId and userSn are not in the field list above; they are stored and returned like
     * the other strings.
     */
    private String pushChannelId;
    private String qq;
    /**
     * sex is an int code with no constants declared in this class, and an unset value reads as 0.
     */
    private int sex;
    private String signature;
    private String userMobile1;
    private String userName1;
    private String userSn;

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImgURL() {
        return headImgURL;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPushChannelId() {
        return pushChannelId;
    }

    public String getQq() {
        return qq;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserMobile1() {
        return userMobile1;
    }

    public String getUserName1() {
        return userName1;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImgURL(String headImgURL) {
        this.headImgURL = headImgURL;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPushChannelId(String pushChannelId) {
        this.pushChannelId = pushChannelId;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserMobile1(String userMobile1) {
        this.userMobile1 = userMobile1;
    }

    public void setUserName1(String userName1) {
        this.userName1 = userName1;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
