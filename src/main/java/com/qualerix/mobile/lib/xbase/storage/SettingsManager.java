/*
 * Keeps per-user device state in two places. The bound device list is stored as JSON in an
 * environment-specific SharedPreferences file, under "deviceList_" plus the current user id. The
 * user's selected device is kept in the greenDAO SelectDevice table and matched by user. The
 * preferences side goes through the lazily created singleton, while the database helpers are
 * static and ask DaoSessionHolder for the session on each call, logging and doing nothing when the
 * session or the DAO is null. The upserts reuse the id of the first row found for the user, so
 * repeated saves update that row instead of adding more. requestBattery only publishes a request
 * through ChannelManager.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.SelectDeviceDao;
import com.qualerix.mobile.lib.database.entity.SelectDevice;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SettingsManager {

    /**
     * The %s takes the environment suffix, so each environment has its own device-list file.
     */
    private static final String DEVICE_LIST_PREFS_FORMAT = "device_list%s";
    /**
     * The user id is added to this prefix; for example, user u1 is stored under deviceList_u1, so
     * each account sees only its own list.
     */
    private static final String DEVICE_LIST_KEY_PREFIX   = "deviceList_";

    private SharedPreferences prefs;

    /**
     * volatile lets the double-checked locking in getInstance show other threads a fully built
     * instance.
     */
    private volatile static SettingsManager instance = null;

    private SettingsManager() {
        if (null == prefs) {
            Application mContext = XBase.getInstance().getApplication();
            prefs = mContext.getSharedPreferences(String.format(DEVICE_LIST_PREFS_FORMAT,
                    LocalDataManager.getInstance().getEnvironmentSuffix()),
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * The lock is taken only while the instance is still null; after the first call, the instance
     * is returned without locking.
     */
    public static SettingsManager getInstance() {
        if (null == instance) {
            synchronized (SettingsManager.class) {
                if (null == instance) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }


    /**
     * Any stored value counts, an empty string included; only a missing key gives back the "Empty"
     * default.
     */
    private boolean hasDeviceListSaved() {
        String userId = RKAccountManager.getInstance().getUserId();
        String deviceList = prefs.getString(DEVICE_LIST_KEY_PREFIX + userId, "Empty");
        return !"Empty".equals(deviceList);
    }

    /**
     * Clears the whole file, so the saved device lists of every user are removed, not just the
     * current one.
     */
    private boolean clearPrefs() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        return edit.commit();
    }

    public List<RKDevice> getDeviceList() {
        String userId = RKAccountManager.getInstance().getUserId();
        // A missing key gives an empty string, which is passed to JsonUtils as it stands.
        String deviceList = prefs.getString(DEVICE_LIST_KEY_PREFIX + userId, "");
        List<RKDevice> bindDevices = JsonUtils.fromJsonList(deviceList, RKDevice.class);
        //初始化连接状态为离线
        if (CollectionUtils.isNotEmpty(bindDevices)) {
            for (RKDevice rkDevice : bindDevices) {
                rkDevice.setState("offline");
                // Runs on each device just after its state is reset, so every device returned has
                // gone through both calls.
                rkDevice.updateType();
            }
        }
        return bindDevices;
    }


    public boolean saveDeviceList(List<RKDevice> devices) {
        // A null or empty list removes only the current user's saved list. It returns false even
        // when the removal succeeds.
        if (CollectionUtils.isEmpty(devices)) {
            String userId = RKAccountManager.getInstance().getUserId();
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(DEVICE_LIST_KEY_PREFIX + userId);
            edit.commit();
            return false;
        }
        // The whole stored list for the user is replaced; nothing is merged with what was there
        // before.
        String bindDevicesJson = JsonUtils.toJson(devices, RKDevice.class);
        String userId = RKAccountManager.getInstance().getUserId();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(DEVICE_LIST_KEY_PREFIX + userId, bindDevicesJson);
        return edit.commit();
    }

    /**
     * 根据用户name查找指定的设备
     **/
    private static SelectDevice findSelectDevice(@NonNull String user) {
        // Returns null when the session or DAO is missing, when no row matches, or when the first
        // row is null; otherwise it returns the first matching row.
        List<SelectDevice> selectDevices = null;
        DaoSession session = DaoSessionHolder.getInstance().getSession();
        if (null == session) {
            Logger.e("daoSession == null do nothing");
        } else {
            AbstractDao<SelectDevice, Long> selectDeviceDao = session.getSelectDeviceDao();
            if (selectDeviceDao != null) {
                selectDevices = selectDeviceDao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(user)).build().list();
            } else {
                Logger.e("selectDeviceDao == null do nothing");
            }
        }
        if (null == selectDevices || selectDevices.isEmpty()) {
            return null;
        }
        if (null == selectDevices.get(0)) {
            return null;
        }
        return selectDevices.get(0);
    }

    /**
     * 根据用户name查找指定的多台设备
     **/
    private static List<SelectDevice> listSelectDevices(@NonNull String user) {
        // Unlike findSelectDevice, this returns null, not an empty list, when the session or DAO
        // is missing, so callers must check for null.
        List<SelectDevice> selectDevices = null;
        DaoSession session = DaoSessionHolder.getInstance().getSession();
        if (null == session) {
            Logger.e("daoSession == null do nothing");
        } else {
            AbstractDao<SelectDevice, Long> selectDeviceDao = session.getSelectDeviceDao();
            if (selectDeviceDao != null) {
                selectDevices = selectDeviceDao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(user)).build().list();
            } else {
                Logger.e("selectDeviceDao == null do nothing");
            }
        }
        return selectDevices;
    }

    /**
     * 新增或更新一台设备信息
     **/
    public static void saveSelectDevice(@NonNull RKDevice _device) {
        // The row is keyed by the current user id, not by the device, so each user has one
        // selected device.
        SelectDevice selectDevice = SelectDevice.builder()
                .user(RKAccountManager.getInstance().getUserId())
                .deviceId(_device.getRokiId())
                .qualerixNick(_device.getQualerixNick())
                .type(_device.getType()).build();
        // Stops when no user is signed in or the device has no id, so no row is written without
        // both.
        if (TextUtils.isEmpty(selectDevice.getUser()) || TextUtils.isEmpty(selectDevice.getDeviceId())) {
            Logger.e("selectDevice info is empty do nothing");
            return;
        }
        DaoSession daoSession = DaoSessionHolder.getInstance().getSession();
        if (null == daoSession) {
            Logger.e("daoSession == null do nothing");
        } else {
            AbstractDao<SelectDevice, Long> selectDeviceDao = daoSession.getSelectDeviceDao();
            if (selectDeviceDao != null) {
                List<SelectDevice> selectDevices = selectDeviceDao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(selectDevice.getUser())).build().list();
                if (selectDevices != null && !selectDevices.isEmpty()) {
                    Logger.i("selectDeviceDao do update device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
                    // Reusing the existing row's id makes update overwrite that row, so the table
                    // keeps a single row for the user.
                    selectDevice.setId(selectDevices.get(0).getId());
                    selectDeviceDao.update(selectDevice);
                } else {
                    Logger.i("selectDeviceDao do insert device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
                    selectDeviceDao.insert(selectDevice);
                }
            } else {
                Logger.e("selectDeviceDao == null do nothing");
            }
        }
    }

    /**
     * 选择的设备ID
     */
    public static String getSelectedDeviceId() {
        // Gives an empty string, never null, both when no one is signed in and when no device is
        // selected.
        String account = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        SelectDevice selectDevice = findSelectDevice(account);
        if (null == selectDevice)
            return "";
        return selectDevice.getDeviceId();
    }

    /**
     * Does the same as saveSelectDevice but takes a ready-made entity; note that setId below
     * changes the object the caller passed in.
     */
    private static void upsertSelectDevice(@NonNull SelectDevice selectDevice) {
        if (TextUtils.isEmpty(selectDevice.getUser()) || TextUtils.isEmpty(selectDevice.getDeviceId())) {
            Logger.e("selectDevice info is empty do nothing");
            return;
        }
        DaoSession daoSession = DaoSessionHolder.getInstance().getSession();
        if (null == daoSession) {
            Logger.e("daoSession == null do nothing");
        } else {
            AbstractDao<SelectDevice, Long> selectDeviceDao = daoSession.getSelectDeviceDao();
            if (selectDeviceDao != null) {
                List<SelectDevice> selectDevices = selectDeviceDao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(selectDevice.getUser())).build().list();
                if (selectDevices != null && !selectDevices.isEmpty()) {
                    Logger.i("selectDeviceDao do update device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
                    selectDevice.setId(selectDevices.get(0).getId());
                    selectDeviceDao.update(selectDevice);
                } else {
                    Logger.i("selectDeviceDao do insert device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
                    selectDeviceDao.insert(selectDevice);
                }
            } else {
                Logger.e("selectDeviceDao == null do nothing");
            }
        }
    }

    /**
     * 删除当前用户对应的所有SelectDevice
     */
    public static void deleteSelectedDevices() {
        DaoSession daoSession = DaoSessionHolder.getInstance().getSession();
        if (null == daoSession) {
            Logger.e("daoSession == null do nothing");
            return;
        }
        AbstractDao<SelectDevice, Long> selectDeviceDao = daoSession.getSelectDeviceDao();
        if (null == selectDeviceDao) {
            Logger.e("selectDeviceDao == null do nothing");
            return;
        }
        String user = RKAccountManager.getInstance().getUserId();
        // Every row matching the current user is deleted one at a time; with no user id, the match
        // is made on that empty value.
        List<SelectDevice> selectDevices = selectDeviceDao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(user)).build().list();
        if (CollectionUtils.isEmpty(selectDevices))
            return;
        for (SelectDevice device : selectDevices) {
            Logger.i("Stat to delete the device id: " + device.getDeviceId() + "; user: " + device.getUser());
            selectDeviceDao.delete(device);
        }
    }

    /**
     * Publishes the request and returns; with a null callback, nothing here waits for or handles
     * the reply.
     */
    public static void requestBattery(String deviceId) {
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("getLedBrightness userId  is null");
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("getLedBrightness deviceId is null ");
            return;
        }
        ChannelPublishBean bean = ChannelPublishBean.builder().deviceId(deviceId).action("get_battery").build();
        ChannelManager.getInstance().enqueuePublish(bean, null);
    }

}
