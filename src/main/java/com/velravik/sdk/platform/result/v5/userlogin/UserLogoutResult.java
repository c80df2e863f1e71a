package com.velravik.sdk.platform.result.v5.userlogin;

/** What the service call hands its caller. */
public class UserLogoutResult {
    private String accountName;

    public UserLogoutResult(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }
}
