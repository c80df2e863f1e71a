/*
 * Account fields kept at login. UserCache stores a user as Gson JSON in preferences, so the field
 * names form the stored format, and renaming one loses saved values. Only the all-arguments
 * constructor sets the fields. The empty one gives a logged-out user with null token, names and
 * id, which UserCache hands out when nobody is logged in.
 */
package com.velravik.sdk.platform.cache;

/** The account the SDK works for, as saved at login. */
public class User {
    private String token;
    private String accountName;
    private String password;
    private String userId;
    private boolean login;
    private int is_perfect;

    public User() {
    }

    public User(String token, String accountName, String password, String userId, boolean login, int is_perfect) {
        this.token = token;
        this.accountName = accountName;
        this.password = password;
        this.userId = userId;
        this.login = login;
        this.is_perfect = is_perfect;
    }

    public String getToken() {
        return token;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return login;
    }

    public int getIs_perfect() {
        return is_perfect;
    }
}
