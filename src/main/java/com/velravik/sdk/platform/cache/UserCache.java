package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velravik.sdk.Velravik;

/**
 * The current account, and the last one that logged in. The last login is kept in preferences,
 * so a push that wakes the app can sign that account in again.
 */
public class UserCache {
    private static final String PREFS = "velravik_user_cache";
    private static final String KEY_LAST_USER = "lastest_login_user";
    private static final UserCache cache = new UserCache();

    private User user;
    private boolean autoPay;

    public static UserCache getCache() {
        return cache;
    }

    /** Never null: an empty user when nobody is logged in. */
    public synchronized User getUser() {
        return user != null ? user : new User();
    }

    public synchronized void setUser(User user) {
        this.user = user;
        if (user != null && user.isLogin()) {
            prefs().edit().putString(KEY_LAST_USER, new Gson().toJson(user)).apply();
        } else if (user == null) {
            // A logout keeps the last account but marks it logged out.
            User last = getLastestLoginUser();
            if (last != null) {
                User out = new User(null, last.getAccountName(), null,
                        last.getUserId(), false, last.getIs_perfect());
                prefs().edit().putString(KEY_LAST_USER, new Gson().toJson(out)).apply();
            }
        }
    }

    /** Null when no account has logged in on this install. */
    public synchronized User getLastestLoginUser() {
        String json = prefs().getString(KEY_LAST_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    private SharedPreferences prefs() {
        return Velravik.get().getBuilder().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
