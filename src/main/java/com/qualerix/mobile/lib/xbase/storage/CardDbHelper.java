/*
 * Stores, pages and clears card records in the local greenDAO database. Each method takes the
 * shared session from DaoSessionHolder and then its card DAO, and stops with false, null or a
 * plain return when either is missing. Insert and query also need a non-empty user id from
 * RKAccountManager, and they scope rows to that id. The class keeps no state of its own.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.IntRange;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.CardInfoDao;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

final class CardDbHelper {

    /**
     * 插入一条新的卡片
     *
     * @param cardJson 卡片数据
     * @param date     卡片的服务器时间
     */
    private static boolean insertCard(@NonNull String cardJson, Long date) {
        // The date must not be null here, because toString is called on it before any other check.
        Logger.d("Add the Card info to DB. cardJson: " + cardJson + "Date=" + date.toString());
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return false;
        }
        AbstractDao cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return false;
        }

        // 云端用户ID
        final String masterId = RKAccountManager.getInstance().getUserId();
        // A null or empty user id stops the insert, so no row is written without a master id.
        if (TextUtils.isEmpty(masterId)) {
            Logger.w("userId is null do nothing.");
            return false;
        }
        // 对数据库进行插入信息
        long id = cardInfoDao.insert(
                new CardInfo(masterId, cardJson, date)
        );
        // A negative returned row id is reported as a failed insert.
        if (id < 0) {
            Logger.w("Insert DB error.");
            return false;
        }
        return true;
    }

    /**
     * 查询卡片列表
     *
     * @param lastId 查询这个Id之前的页数据
     * @return 卡片列表
     */
    private static List<CardInfo> queryCards(@IntRange(from = 0) long lastId) {
        // Returns null, not an empty list, when the session, DAO or user id is missing, so callers
        // must tell this apart from an empty page.
        Logger.d("Get Card data list. lastId: " + lastId);
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return null;
        }
        AbstractDao cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return null;
        }

        // 云端用户ID
        final String masterId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(masterId)) {
            Logger.w("masterId is null do nothing.");
            return null;
        }
        // Selects the current master's 25 rows with the highest ids below lastId, returned ascending by id.
        // Example: lastId 100 with ids 1..99 stored returns ids 75..99.
        QueryBuilder queryBuilder = cardInfoDao.queryBuilder();
        // 降序排列，根据ID
        queryBuilder.orderDesc(CardInfoDao.Properties.Id);
        // 查询条数
        queryBuilder.limit(25);
        // 查询条件
        queryBuilder.where(CardInfoDao.Properties.Id.lt(lastId),
                CardInfoDao.Properties.MasterId.eq(masterId));

        List<CardInfo> cards = queryBuilder.build().list();
        // The list is reversed in place, so the smallest id sits first. Passing that id as the
        // next lastId fetches the older page: after ids 75..99, lastId 75 returns 50..74.
        Collections.reverse(cards);
        return cards;
    }

    /**
     * Removes every row in the card table for all master ids, not just the current user's, and it
     * checks no user id.
     */
    private static void deleteAllCards() {
        Logger.i("Start to delete all card.");
        DaoSessionHolder.getInstance();
        DaoSession daoSession = DaoSessionHolder.getDaoSession();
        if (null == daoSession) {
            Logger.w("daoSession is null do nothing.");
            return;
        }
        AbstractDao cardInfoDao = daoSession.getCardInfoDao();
        if (null == cardInfoDao) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }
        cardInfoDao.deleteAll();
    }

}
