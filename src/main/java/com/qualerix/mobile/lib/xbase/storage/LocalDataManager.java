/*
 * LocalDataManager is a static facade that sends local persistence to a few backends. Typed
 * key-value reads and writes go to KeyValueStore, media search history and skill-guide flags go to
 * MediaSearchPrefs, and bundled or downloaded files go through LocalFileHelper. User and card rows
 * go to the greenDAO session from DaoSessionHolder. Every database method first fetches the
 * session and its DAO, and if either is null it logs a warning and returns nothing or null. The
 * User table is kept to a single current user, which is read from the first row, and cards are
 * tagged with and paged by the logged-in user's id.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.database.CardInfoDao;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.env.EnvConfigManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class LocalDataManager {

    /**
     * Key under which saveSystemPushTime stores a wall-clock time in milliseconds and whose
     * presence hasSystemPushTime checks.
     */
    private static final String systemPushKey = "systemPush";
    /**
     * Key holding the string form of SystemUtils.getRomType(), written by saveRomTypeName and read
     * by getRomTypeName.
     */
    private static final String romTypeKey = "systemRoomTypeName";

    /**
     * Prefix joined to an SSID to form the key of a saved Wi-Fi password, shared by
     * saveWifiPassword and getWifiPassword so both build the same key.
     */
    private static final String wifiPreFix = "qualerixWifi:";

    /**
     * File name that getSceneSampleJson looks up first in local storage and then in the bundled
     * assets.
     */
    private static final String SCENE_SAMPLE_FILE = "scene_sample_v2.json";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    private volatile static LocalDataManager instance;

    private LocalDataManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static LocalDataManager getInstance() {
        if (null == instance) {
            synchronized (LocalDataManager.class) {
                if (null == instance) {
                    instance = new LocalDataManager();
                }
            }
        }
        return instance;
    }

    public static SettingsManager getSettingsManager() {
        return SettingsManager.getInstance();
    }

    public static ConfigManager getConfigStore() {
        return ConfigManager.getInstance();
    }

    /**
     * Reports whether the key is present at all, so a caller can tell an absent entry from a
     * stored value equal to a getter's default.
     */
    public static boolean hasKey(@NonNull String key) {
        return KeyValueStore.getInstance().contains(key);
    }

    /**
     * 根据Wi-Fi名称获取密码
     *
     * @param wifiName ：wifi名称
     * return 相应的密码值
     */
    private static String getWifiPassword(@NonNull String wifiName) {
        // Passwords are stored under "qualerixWifi:" plus the SSID, e.g. "qualerixWifi:Home"; an unknown
        // SSID returns "".
        return getStringOrDefault(wifiPreFix + wifiName, "");
    }

    // 获取是否是第一次进入该技能域下
    private static boolean isFirstSkillGuideEnabled(String domainId) {
        return MediaSearchPrefs.getInstance().isFirstSkillGuideEnabled(domainId);
    }

    private static void disableFirstSkillGuide(String domainId) {
        MediaSearchPrefs.getInstance().disableFirstSkillGuide(domainId);
    }

    /**
     * 获取存储的字符值
     *
     * @param key ：键值
     * return 字符值
     */
    private static String getStringValue(@NonNull String key) {
        return KeyValueStore.getInstance().getString(key);
    }

    private static AssetConfigLoader getAssetConfigLoader() {
        return AssetConfigLoader.getInstance();
    }

    /**
     * Deletes every row of the User table; when the session or DAO is missing it logs and returns
     * without error.
     */
    private static void clearUserDb() {
        Logger.d("Start to clear user DB.");

        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        AbstractDao<User, Long> userDao = daoSession.getUserDao();
        if (null == userDao) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }

        userDao.deleteAll();
    }

    /**
     * 读取country.json
     *
     * @return JSON字符串
     */
    private static String readCountryJson() {
        return LocalFileHelper.readDefaultAsset("country.json");
    }

    private static void clearAllPrefs() {
        MediaSearchPrefs.getInstance().clearAll();
    }

    /**
     * 获取系统推送时间
     *
     * @return 系统推送时间
     */
    private static long getSystemPushTime() {
        // Returns 0 when nothing was saved, so 0 cannot be told apart from a stored value;
        // hasSystemPushTime makes that distinction.
        return getLongValue(systemPushKey, 0L);
    }

    /**
     * 保存系统推送时间
     *
     * @return 是否保存系统时间
     */
    private static boolean saveSystemPushTime() {
        // Stores the current wall-clock milliseconds, overwriting any earlier value under the same
        // key.
        return saveLongValue(systemPushKey, System.currentTimeMillis());
    }

    /**
     * 判断是否保存系统推送时间
     *
     * @return 是否保存
     */
    private static boolean hasSystemPushTime() {
        return KeyValueStore.getInstance().contains(systemPushKey);
    }

    private static boolean saveRomTypeName() {
        // Concatenating with "" turns whatever getRomType returns into its string form before it
        // is stored.
        return saveString(romTypeKey, "" + SystemUtils.getRomType());
    }

    private static String getRomTypeName() {
        return getStringOrDefault(romTypeKey, "");
    }

    private static boolean clearSettings() {
        // Clears the whole KeyValueStore, which also removes Wi-Fi passwords, the push time and
        // the ROM type, since they all share this store.
        return KeyValueStore.getInstance().clear();
    }

    /**
     * 获取存储的字符值
     *
     * @param key          ：键值
     * @param defaultValue ：默认字符值
     * return 字符值
     */
    public static String getStringOrDefault(@NonNull String key, String defaultValue) {
        return KeyValueStore.getInstance().getString(key, defaultValue);
    }

    /**
     * 获取存储的int值
     *
     * @param key ：键值
     * return int值
     */
    public static int getIntValue(@NonNull String key) {
        return KeyValueStore.getInstance().getInt(key);
    }

    /**
     * 获取当前登录用户的用户信息
     *
     * @return User对象
     */
    public static User getCurrentUser() {
        // Relies on the table holding at most one user, which replaceUser keeps true, and returns
        // the first row of an unordered query. It returns null when the session or DAO is missing,
        // the table is empty or the first element is null.
        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("AccountHelper getUserName daoSession == null do nothing");
            return null;
        }
        AbstractDao<User, Long> userDao = daoSession.getUserDao();
        if (null == userDao) {
            Logger.w("AccountHelper getUserName  userDao == null do nothing");
            return null;
        }
        List<User> userList = userDao.queryBuilder().build().list();
        if (null == userList || userList.isEmpty()
                || null == userList.get(0)) {
            Logger.w("AccountHelper userList is empty ");
            return null;
        }
        User user = userList.get(0);
        Logger.d("AccountHelper userName: " + user.getUserName() + " ,userId: "
                + user.getUserId());
        return user;

    }

    /**
     * 清空当前登录用户的登录信息，包含密码、刷新token、访问token、过期时间
     */
    public static void clearUserCredentials() {
        Logger.i("clearUserInfo is called ");
        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("clearUserPwd daoSession ==null do nothing");
            return;
        }
        AbstractDao<User, Long> userDao = daoSession.getUserDao();
        if (null == userDao) {
            Logger.w("clearUserPwd userDao ==null do nothing");
            return;
        }
        // The row itself and its user name and id are kept; only the password, both tokens and the
        // expiry are blanked, and update then writes the row back in place. With no user, nothing
        // changes.
        List<User> userList = userDao.queryBuilder().build().list();
        if (CollectionUtils.isEmpty(userList)
                || null == userList.get(0)) {
            Logger.w("The user is empty.");
            return;
        }
        User user = userList.get(0);
        user.setPassWord("");
        user.setAccessToken("");
        user.setRefreshToken("");
        user.setExpiresIn(0L);
        userDao.update(user);

        Logger.d("clear pwd is success userName: " + user.getUserName() + " ,userId: "
                + user.getUserId() + " , userPwd:" + user.getPassWord());
    }


    /**
     * 获取场景信息
     *
     * @return 场景示例JSON字符串
     */
    public static String getSceneSampleJson() {
        Logger.d("Start to get: " + SCENE_SAMPLE_FILE);
        // The locally stored copy takes priority; TextUtils.isEmpty treats both null and "" as
        // missing, which triggers the fallback to the bundled asset. The result can still be empty
        // if the asset also yields nothing.
        String result = LocalFileHelper.readLocalFile(SCENE_SAMPLE_FILE);
        if (TextUtils.isEmpty(result)) {
            result = LocalFileHelper.readDefaultAsset(SCENE_SAMPLE_FILE);
        }
        Logger.d(result);
        return result;
    }

    public static void deleteAllCards() {
        Logger.i("Start to delete all card.");
        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return;
        }
        AbstractDao<CardInfo, Long> cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }

        // Removes the cards of every user, not only those tagged with the current user's id.
        cardInfoDao.deleteAll();
    }

    /**
     * 获取当前运行的测试环境后缀
     */
    static String getEnvironmentSuffix() {
        EnvConfigManager.getInstance();
        // Maps the environment name to a suffix: "sandBox" gives "_sandBox", "daily" gives
        // "_daily", and "release" or any other value gives "".
        switch (EnvConfig.getAppEnv()) {
            case "sandBox":
                return "_sandBox";
            case "daily":
                return "_daily";
            case "release":
            default:
                return "";
        }
    }

    /**
     * 获取存储的boolean值
     *
     * @param key ：键值
     * return 布尔值
     */
    public static boolean getBooleanValue(@NonNull String key) {
        return KeyValueStore.getInstance().getBoolean(key);
    }


    /**
     * 获取存储的long值
     *
     * @param key          键值
     * @param defaultValue 默认值
     * return long值
     */
    public static Long getLongValue(@NonNull String key, Long defaultValue) {
        return KeyValueStore.getInstance().getLong(key, defaultValue);
    }

    /**
     * 获取存储的float值
     *
     * @param key          键值
     * @param defaultValue 默认float值
     * return float型的值
     */
    private static float getFloatValue(@NonNull String key, float defaultValue) {
        return KeyValueStore.getInstance().getFloat(key, defaultValue);
    }

    /**
     * 更新用户信息
     *
     * @param newUser ：更新的用户对象
     */
    public static void updateUser(@NonNull User newUser) {
        // Validation happens before any database access, so an invalid user changes nothing.
        // greenDAO's update matches the row by the entity's key, so it modifies an existing row
        // rather than adding one.
        if (newUser.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return;
        }

        Logger.d("insertUser2DB UserName: " + newUser.getUserName() + " ,UserId: "
                + newUser.getUserId()
                + " ,ExpiresIn: " + newUser.getExpiresIn());

        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        AbstractDao<User, Long> userDao = daoSession.getUserDao();
        if (null == userDao) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }

        // Unlike replaceUser, this leaves other rows in place and does not insert when no row with
        // this key exists.
        userDao.update(newUser);
    }

    /**
     * 保存Wi-Fi密码
     *
     * @param wifiBean ：Wi-Fi实体
     * @return 保存结果是否成功
     */
    private static boolean saveWifiPassword(@NonNull WifiBean wifiBean) {
        // An empty or null SSID is refused with false before any write, so no key made of the bare
        // prefix is ever stored.
        if (TextUtils.isEmpty(wifiBean.getSsid())) {
            return false;
        }
        return saveString(wifiPreFix + wifiBean.getSsid(), wifiBean.getPwd());
    }

    // 保存该appId下的媒体搜索
    private static boolean saveMediaSearch(Pair<String, String> appId, String data) {
        // Storage is keyed by the Pair; how its two strings form the key is up to
        // MediaSearchPrefs.
        return MediaSearchPrefs.getInstance().saveMediaSearch(appId, data);
    }

    // 获取媒体搜索历史
    private static String getMediaSearch(Pair<String, String> appId) {
        return MediaSearchPrefs.getInstance().getMediaSearch(appId);
    }

    /**
     * 保存字符值
     *
     * @param key   ：键值
     * @param value ：字符值
     * @return 是否保存成功
     */
    public static boolean saveString(@NonNull String key, @NonNull String value) {
        // The boolean from KeyValueStore is passed back unchanged, and the value overwrites
        // anything already stored under the key.
        return KeyValueStore.getInstance().putString(key, value);
    }

    /**
     * 删除存储的值
     *
     * @param key ：键值
     * @return 是否删除成功
     */
    public static boolean removeKey(@NonNull String key) {
        // Removes a single key, leaving the rest of the shared store untouched.
        return KeyValueStore.getInstance().remove(key);
    }

    /**
     * 保存int值
     *
     * @param key   ：键值
     * @param value ：int值
     * @return 是否保存成功
     */
    public static boolean saveIntValue(@NonNull String key, int value) {
        return KeyValueStore.getInstance().putInt(key, value);
    }

    /**
     * 保存long值
     *
     * @param key   键值
     * @param value long值
     * @return 是否保存成功
     */
    public static boolean saveLongValue(@NonNull String key, long value) {
        return KeyValueStore.getInstance().putLong(key, value);
    }

    /**
     * 保存float值
     *
     * @param key   ：键值
     * @param value :float值
     * @return 是否保存成功
     */
    private static boolean saveFloatValue(@NonNull String key, float value) {
        return KeyValueStore.getInstance().putFloat(key, value);
    }

    /**
     * 保存单个用户信息，替换数据库中已有的用户
     *
     * @param user ：要保持的用户实体
     */
    public static void replaceUser(@NonNull User user) {
        // The validity check comes first, so bad input leaves the stored user untouched.
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return;
        }
        Logger.d("insertUser2DB UserName: " + user.getUserName() + " ,UserId: "
                + user.getUserId() + " ,ExpiresIn: "
                + user.getExpiresIn());

        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        AbstractDao<User, Long> userDao = daoSession.getUserDao();
        if (null == userDao) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }

        // Deleting all rows before the insert keeps the table at exactly one user, which
        // getCurrentUser and clearUserCredentials depend on when they read the first row.
        userDao.deleteAll();
        userDao.insert(user);
    }

    /**
     * 保存卡片信息数据.
     *
     * @param cardJson 卡片数据json字符串
     */
    public static void saveCardInfo(@NonNull String cardJson, Long date) {
        Logger.d("Add the Card info to DB. cardJson: " + cardJson + "Date=" + date.toString());
        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return;
        }
        AbstractDao<CardInfo, Long> cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }

        // Each card is tagged with the logged-in user's id; with no user id nothing is stored,
        // because queryCardInfoPage can only find cards through that MasterId filter.
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.w("userId is null do nothing.");
            return;
        }

        // insert returns the new row id; a negative value is only logged and is not reported to
        // the caller.
        long ret = cardInfoDao.insert(new CardInfo(userId, cardJson, date));
        if (ret < 0) {
            Logger.w("Insert DB error.");
        }
    }

    /**
     * 获取卡片列表数据
     *
     * @param lastId 最后一条记录id
     * @return 查询返回的列表数据
     */
    public static List<CardInfo> queryCardInfoPage(@IntRange(from = 0) long lastId) {
        // lastId is an exclusive cursor. To get the next page, pass the smallest Id of the
        // previous page. Passing 0 returns an empty list because no Id is below 0, so the first
        // page needs a value above every stored Id.
        Logger.d("Get Card data list. lastId: " + lastId);
        DaoSession daoSession = DaoSessionHolder.getInstance().getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return null;
        }
        AbstractDao<CardInfo, Long> cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return null;
        }

        // Paging is scoped to the logged-in user; without a user id, null is returned rather than
        // an empty list.
        String masterId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(masterId)) {
            Logger.w("masterId is null do nothing.");
            return null;
        }

        // Returns up to 25 cards of the current user with Id strictly below lastId, largest Id
        // first. E.g. lastId 100 with ids 1..99 present returns ids 99..75. Null when the DB or
        // user is unavailable.
        List<CardInfo> resultList = cardInfoDao.queryBuilder().orderDesc(CardInfoDao.Properties.Id)
                .limit(25)
                .where(CardInfoDao.Properties.Id.lt(lastId),
                        CardInfoDao.Properties.MasterId.eq(masterId))
                .build().list();
        return resultList;
    }


}
