// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the account a platform authorised.
// No authorisation succeeds here, so it never holds a user (all values null).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}
