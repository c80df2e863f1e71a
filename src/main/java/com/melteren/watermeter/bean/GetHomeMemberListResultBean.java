/*
 * Holds the result of a home-member list query: the inherited result fields from BaseResultBean
 * plus a list of HomeMemberListBean entries, one per member. Both the outer class and each entry
 * implement Serializable, so a whole result can go through Java serialization as long as the list
 * object it holds is serializable too. No serialVersionUID is declared, so each class gets a
 * default one derived from its shape, and that value changes when fields change.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class GetHomeMemberListResultBean extends BaseResultBean implements Serializable {

    /**
     * Null until setHomeMemberList is called. The getter hands back this same list object, so
     * changes a caller makes to it are seen through this bean.
     */
    private List<HomeMemberListBean> homeMemberList;

    public List<HomeMemberListBean> getHomeMemberList() {
        return homeMemberList;
    }

    public void setHomeMemberList(List<HomeMemberListBean> homeMemberList) {
        this.homeMemberList = homeMemberList;
    }

    /**
     * One member of a home. The int fields homeId, memberRole, status and userId read 0 when never
     * set, so 0 cannot be told apart from a missing value. The String fields stay null instead.
     */
    public static class HomeMemberListBean implements Serializable{
        private int homeId;
        private String endTime;
        private String loginName;
        /**
         * The accessors follow this field's spelling as getMemeberAddr and setMemeberAddr, while
         * InviteJoinHomeRequest uses memberAddr, so copying between the two needs an explicit
         * mapping.
         */
        private String memeberAddr;
        private String createTime;
        private int memberRole;
        private String memberName;
        private String startTime;
        private int status;
        private int userId;

        private String inviteCode;//邀请码
        private String expireTime;//过期时间
        private String nickname;
        private String logoUrl;

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getHomeId() {
            return homeId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getMemberRole() {
            return memberRole;
        }

        public String getMemeberAddr() {
            return memeberAddr;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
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

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberRole(int memberRole) {
            this.memberRole = memberRole;
        }

        public void setMemeberAddr(String memeberAddr) {
            this.memeberAddr = memeberAddr;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
