package com.melteren.watermeter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the lock user query: the users kept on a smart lock.
 */
public class GetLockUserListResultBean extends BaseResultBean {

    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One lock user. userType and keyType count from 1 (index + 1 in the pickers).
     * Serializable because it travels in Intents.
     */
    public static class UserListBean implements Serializable {

        private String userId;
        private String userName;
        private int userType;
        private int keyType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getKeyType() {
            return keyType;
        }

        public void setKeyType(int keyType) {
            this.keyType = keyType;
        }
    }
}
