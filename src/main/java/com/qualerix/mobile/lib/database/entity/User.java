/*
 * Holds an account's id, name, password and token pair as a mutable bean. UserDao uses the
 * all-field constructor, the setters and the getters to move the bean to and from the USER table.
 * isInValid reports the account as unusable when either its user id or its access token is
 * missing.
 */
package com.qualerix.mobile.lib.database.entity;

import android.text.TextUtils;

/**
 * The signed-in account kept in the user table (one row).
 */
public class User {

    /**
     * Null until the row is inserted, at which point UserDao writes the generated row id here.
     */
    private Long id;
    private String userId;
    private String userName;
    private String passWord;
    private String accessToken;
    private String refreshToken;
    /**
     * The time the access token expires, in milliseconds.
     */
    private long expiresIn;

    public User() {
    }

    /**
     * The parameter order follows the USER column order that UserDao.readEntity reads.
     */
    public User(Long id, String userId, String userName, String passWord, String accessToken, String refreshToken,
                long expiresIn) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.passWord = passWord;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    /**
     * A user without id or access token can't be signed in with.
     */
    public boolean isInValid() {
        // TextUtils.isEmpty is true for null or zero-length text, so a user with userId set but a
        // null accessToken counts as invalid.
        return TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
