/*
 * Keeps the sidebar list and the internal-app list as JSON strings in a SharedPreferences file
 * whose name carries LocalDataManager's environment suffix. Default lists come from bundled asset
 * files named with the same suffix. Saved data is read and written through the getInstance
 * singleton, while the default loaders are static and need no instance. JsonUtils converts lists
 * to JSON on save and back on load.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.SidebarBean;

import java.util.List;

/**
 * 配置管理器
 * 用于管理侧边栏、内部应用配置。
 *
 */
public class ConfigManager {

    /**
     * volatile so that the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile ConfigManager    instance;

    // 侧边栏配置文件
    private static final String              sidebarFileFormat = "config_sidebar%s.json";

    // 侧边栏Key
    private static final String              sidebarKey        = "sidebar";

    // 内部应用配置文件
    private static final String              internalAppFileFormat = "config_internal_app%s.json";

    // 内部应用Key
    private static final String              internalAppKey        = "internalApp";

    // SP文件名格式
    private static final String           prefsNameFormat   = "qualerix_config%s";

    // 当前环境SP实例
    private SharedPreferences             prefs;

    /**
     * The prefs file name is fixed on the first getInstance call and the instance is never
     * replaced, so a later environment change keeps using the old file.
     */
    private ConfigManager() {
        Application application = XBase.getInstance().getApplication();
        LocalDataManager.getInstance();
        prefs = application.getSharedPreferences(
                String.format(prefsNameFormat, LocalDataManager.getEnvironmentSuffix()),
                Context.MODE_PRIVATE);
    }

    public static ConfigManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /************************************************** 侧边栏 ***********************************************************/

    /**
     * 获取默认侧边栏（本地）
     * 根据当前环境区分
     * @return 侧边栏数据
     */
    public static List<SidebarBean> loadDefaultSidebars() {
        LocalDataManager.getInstance();
        return JsonUtils.parseList(
                LocalFileHelper.readDefaultAsset(String.format(sidebarFileFormat, LocalDataManager.getEnvironmentSuffix())),
                SidebarBean.class);
    }

    /**
     * 获取默认内部应用数据（本地）
     * 根据当前环境区分
     * @return 内部应用数据
     */
    public static List<InternalAppBean> loadDefaultInternalApps() {
        LocalDataManager.getInstance();
        return JsonUtils.parseList(
                LocalFileHelper.readDefaultAsset(String.format(internalAppFileFormat, LocalDataManager.getEnvironmentSuffix())),
                InternalAppBean.class);
    }

    /**
     * 获取已保存的侧边栏
     * @return 侧边栏数据集合
     */
    public final List<SidebarBean> getSavedSidebars() {
        // When nothing is saved, getValue passes an empty string to JsonUtils.parseList.
        return JsonUtils.parseList(getValue(sidebarKey), SidebarBean.class);
    }

    /**
     * 获取已保存的内部应用
     * @return 内部应用数据集合
     */
    public final List<InternalAppBean> getSavedInternalApps() {
        return JsonUtils.parseList(getValue(internalAppKey), InternalAppBean.class);
    }

    /**
     * 保存内部应用
     *
     * @param internalApps 内部应用集合
     *
     * @return 是否保存成功
     */
    public final boolean saveInternalApps(@NonNull List<InternalAppBean> internalApps) {
        return saveValue(internalAppKey, JsonUtils.listToJson(internalApps, InternalAppBean.class));
    }

    /**
     * 保存侧边栏
     *
     * @param sidebars 侧边栏集合
     *
     * @return 是否保存成功
     */
    public final boolean saveSidebars(@NonNull List<SidebarBean> sidebars) {
        return saveValue(sidebarKey, JsonUtils.listToJson(sidebars, SidebarBean.class));
    }


    /**
     * 用于存储SP数据.
     *
     * @param key   SP的Key
     * @param value SP的Value
     */
    private boolean saveValue(@NonNull String key, @NonNull String value) {
        Logger.d("Save key: ", key, " ;Value: ", value);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded, which is the boolean the
        // save methods pass back.
        return prefsEditor.commit();
    }

    /**
     * 用于读取SP数据
     *
     * @param key SP的Key
     *
     * @return value 的数据
     */
    private String getValue(@NonNull String key) {
        Logger.d("Get the saved data by key: ", key);
        // A missing key yields an empty string, never null.
        return prefs.getString(key, "");
    }

}
