/*
 * Manages the single stored user in the greenDAO user table and reads the bundled country list.
 * Each database method gets the DaoSession from DaoSessionHolder and then the user DAO, and
 * returns false or null, or does nothing, if either is null. replaceUser keeps at most one row by
 * deleting all users before inserting. getFirstUser and clearUserPassword act on the first row of
 * an unfiltered query.
 */
package com.qualerix.mobile.lib.xbase.storage;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.entity.User;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

final class UserDbHelper {

    // 当前环境下云端的国家列表数据存储文件名
    private static final String countryFileName = "country.json";

    private UserDbHelper() {

    }


    /**
     * 添加/更新用户相关信息到数据库
     *
     * @param user 用户对象
     */
    private static boolean replaceUser(@NonNull User user) {
        // An invalid user is rejected before any database access.
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return false;
        }

        Logger.d("insertUser2DB UserName: " + user.getUserName() + " ,UserId: " + user.getUserId() +
                " ,ExpiresIn: " + user.getExpiresIn());
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return false;
        }

        AbstractDao abstractDao = daoSession.getUserDao();
        if (abstractDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return false;
        }
        // 只保存一个用户，先清空
        abstractDao.deleteAll();
        // 对数据库进行插入信息
        abstractDao.insert(user);
        return true;
    }

    /**
     * 更新用户的数据。
     *
     * @param user 用户对象
     * @return 是否更新成功
     */
    private static boolean updateUser(@NonNull User user) {

        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return false;
        }
        Logger.d("insertUser2DB UserName: " + user.getUserName() + " ,UserId: " + user.getUserId() +
                " ,ExpiresIn: " + user.getExpiresIn());
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return false;
        }

        AbstractDao abstractDao = daoSession.getUserDao();
        if (abstractDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return false;
        }
        // 更新数据库中的用户信息
        abstractDao.update(user);
        return true;
    }

    /**
     * 清除用户的密码和令牌
     */
    private static boolean clearUserPassword() {
        Logger.i("clearUserInfo is called ");

        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("clearUserPwd daoSession ==null do nothing");
            return false;
        }

        AbstractDao abstractDao = daoSession.getUserDao();
        if (abstractDao == null) {
            Logger.w("clearUserPwd userDao ==null do nothing");
            return false;
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        // 查询
        Query query = queryBuilder.build();
        List<User> userList = query.list();
        // A null or empty list, or a null first element, returns false without writing.
        if (CollectionUtils.isEmpty(userList) || userList.get(0) == null) {
            Logger.w("The user is empty.");
            return false;
        }
        final User user = userList.get(0);
        // Password and tokens become empty strings and expiry becomes 0, while name and id are
        // kept, so getFirstUser still finds this user.
        user.setPassWord("");
        user.setAccessToken("");
        user.setRefreshToken("");
        user.setExpiresIn(0L);
        abstractDao.update(user);
        Logger.d("clear pwd is success userName: " + user.getUserName() + " ,userId: " + user.getUserId() + " , userPwd:" + user.getPassWord());
        return true;
    }

    /**
     * 读取默认的国家（region）数据的JSON字符串。
     *
     * @return 返回JSON字符串
     */
    private static String readCountryData() {
        // Returns an empty string when the asset is missing.
        return LocalFileHelper.readDefaultAsset(countryFileName);
    }

    /**
     * 获取第一个用户
     *
     * @return 当前的用户
     */
    private static User getFirstUser() {
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("AccountHelper getUserName daoSession == null do nothing");
            return null;
        }
        AbstractDao abstractDao = daoSession.getUserDao();
        if (abstractDao == null) {
            Logger.w("AccountHelper getUserName  userDao == null do nothing");
            return null;
        }
        QueryBuilder queryBuilder = abstractDao.queryBuilder();
        // 查询
        Query query = queryBuilder.build();
        List<User> userList = query.list();
        // A null list, an empty list or a null first element all return null.
        if (userList == null || userList.isEmpty() || userList.get(0) == null) {
            Logger.w("AccountHelper userList is empty ");
            return null;
        }
        final User user = userList.get(0);
        Logger.d("AccountHelper userName: " + user.getUserName() + " ,userId: " + user.getUserId());
        return user;
    }

    /**
     * 删除所有用户
     */
    private static void deleteAllUsers() {
        Logger.d("Start to clear user DB.");
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }

        AbstractDao abstractDao = daoSession.getUserDao();
        if (abstractDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }
        // Removes every user row; getFirstUser then returns null.
        abstractDao.deleteAll();
    }
}
