/*
 * Holds a result carrying a list of user entries, each with a login name, logo URL and nick name,
 * as a mutable bean whose setters store and whose getters return the given references unchanged.
 */
package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

public class ShareDeviceUserListResultBean extends BaseResultBean implements Serializable{

    /**
     * Null until setUserList is called; the setter keeps the caller's list itself, so later
     * changes to that list show through getUserList.
     */
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static, so entries exist without an enclosing instance; it implements Serializable so
     * entries in userList can go through Java serialization along with the enclosing bean.
     */
    public static class UserListBean implements Serializable {

        private String loginName;
        private String logoUrl;
        private String nickName;

        public String getLoginName() {
            return loginName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
