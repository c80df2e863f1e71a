/*
 * Keeps one SharedPreferences file per environment, named "media_sp" plus the environment suffix,
 * holding per-user media search strings and per-domain skill-guide flags. Every key starts with
 * the current account's user id from RKAccountManager, so each user reads only their own entries.
 * Without a user id, reads return "" or false and writes are skipped. The guide flag reads as true
 * until disableFirstSkillGuide stores false, while clearAll empties the whole file for every user
 * at once.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

class MediaSearchPrefs {

    public static final String SEARCH_PREFS_NAME_FORMAT = "media_sp%s";

    private static volatile MediaSearchPrefs instance;
    /**
     * Opened once in the constructor, so an environment change after first use still targets the
     * file chosen at that time.
     */
    private SharedPreferences prefs;

    private MediaSearchPrefs() {
        Application application = XBase.getInstance().getApplication();
        // For example, suffix "_sandBox" gives the file "media_sp_sandBox", and release gives
        // "media_sp".
        prefs = application.getSharedPreferences(
                String.format(SEARCH_PREFS_NAME_FORMAT, LocalDataManager.getInstance().getEnvironmentSuffix()),
                Context.MODE_PRIVATE);
    }

    public static MediaSearchPrefs getInstance() {
        if (null == instance) {
            synchronized (MediaSearchPrefs.class) {
                if (null == instance) {
                    instance = new MediaSearchPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭第一次进入该domainId下默认展示技能引导
     */
    public final void disableFirstSkillGuide(String domainId) {
        if (TextUtils.isEmpty(domainId)){
            Logger.e("finish first skill default guide domainId is empty");
            return;
        }
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)){
            Logger.e("finish first skill default guide userId is empty");
            return;
        }
        // The key is the user id and domain id joined with no separator, for example "u1" +
        // "music" gives "u1music".
        String prefsKey = userId + domainId;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefsKey, false);
        // commit writes synchronously, so the flag is stored once this returns.
        editor.commit();
    }

    // 保存该appId下的媒体搜索
    public final boolean saveMediaSearch(Pair<String, String> appId, String data) {
        String userId = RKAccountManager.getInstance().getUserId();
        Logger.d("saveMediaSearch userId: " + userId, " value: " + data, " appId=" + appId);
        if (TextUtils.isEmpty(userId)) {
            Logger.e("userName is null save Media Search failed ");
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The key comes from buildMediaSearchKey, so saving and reading with the same pair hit the
        // same entry.
        editor.putString(buildMediaSearchKey(appId), data);
        return editor.commit();
    }

    // 清空所有媒体搜索sp以及第一次进入该domainId下默认展示技能引导sp
    public final void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // Removes search histories and guide flags of all users, not only the current one.
        editor.commit();
    }

    // 媒体搜索以用户及appId作为key
    private static String buildMediaSearchKey(Pair<String, String> appId) {
        // Gives "" with no user, the bare user id for a null pair, and otherwise the user id
        // followed by each non-empty part; for example ("a","b") gives "u1ab" and ("a",null) gives
        // "u1a".
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getMediaSearchKey userId is empty key return null ");
            return "";
        } else if (appId == null) {
            Logger.e("getMediaSearchKey appId is empty search key return null");
            return userId;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(userId);
        if (!TextUtils.isEmpty(appId.first)) {
            builder.append(appId.first);
        }
        if (!TextUtils.isEmpty(appId.second)) {
            builder.append(appId.second);
        }
        return builder.toString();
    }

    // 获取媒体搜索历史
    public final String getMediaSearch(Pair<String, String> appId) {
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getMediaSearch userId is empty get failed ");
            return "";
        }
        String data = prefs.getString(buildMediaSearchKey(appId), "");
        Logger.d("getMediaSearch userName=" + userId + " search data =" + data + " appId=" + appId);
        return data;
    }

    // 获取是否是第一次进入该技能域下
    public final boolean isFirstSkillGuideEnabled(String domainId) {
        if (TextUtils.isEmpty(domainId)){
            Logger.e("get first skill default guide sp domainId is empty");
            return false;
        }
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)){
            Logger.e("get first skill default guide sp userId is empty");
            return false;
        }
        String prefsKey = userId + domainId;
        // Defaults to true, so the guide counts as enabled until disableFirstSkillGuide writes
        // false for this user and domain.
        return prefs.getBoolean(prefsKey, true);
    }

}
