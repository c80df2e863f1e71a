/*
 * Lazily creates one shared loader that reads JSON arrays bundled in the app's assets and parses
 * them with Gson type tokens into lists of device card actions or settings beans. The two
 * per-device loaders build the asset name from the lowercased device type id plus a fixed suffix,
 * while the third reads one fixed file name. Each loader returns null when the read text is empty
 * or when opening or reading the asset throws IOException.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.FileUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.DeviceCardAction;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.settings.bean.SettingCommonBean;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class AssetConfigLoader {

    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    private volatile static AssetConfigLoader instance;

    private AssetConfigLoader() {
    }

    public static AssetConfigLoader getInstance() {
        // The outer check avoids taking the lock after the first creation; the inner check stops
        // two threads that both passed the outer check from each building an instance.
        if (null == instance) {
            synchronized (AssetConfigLoader.class) {
                if (null == instance) {
                    instance = new AssetConfigLoader();
                }
            }
        }
        return instance;
    }


    private List<DeviceCardAction> loadQuickActions(String deviceTypeId) {
        try {
            // For example, a deviceTypeId of "Speaker" opens "speakerQuickActions.json"; a null id
            // throws NullPointerException, which is not caught because only IOException is
            // handled.
            InputStream is = XBase.getInstance().getApplication().getResources().getAssets().open(String.format("%1$sQuickActions.json", deviceTypeId.toLowerCase()));
            String str = FileUtils.readInputStream(is);
            // An empty text gives the same null result as a missing file, so callers cannot tell
            // the two apart.
            if (TextUtils.isEmpty(str)) {
                Logger.e("DeviceIndexPresenter getSetting Json str null");
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DeviceCardAction objects instead of generic maps.
            Type type = new TypeToken<List<DeviceCardAction>>() {
            }.getType();
            List<DeviceCardAction> actions = JsonUtils.fromJson(str, type);
            return actions;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<List<SettingCommonBean>> loadIndexSettings(String deviceTypeId) {
        try {
            // The matching JSON must be an array of arrays, to fit the nested list type below.
            InputStream is = XBase.getInstance().getApplication().getResources().getAssets().open(String.format("%1$sIndexSettings.json", deviceTypeId.toLowerCase()));
            String str = FileUtils.readInputStream(is);

            if (TextUtils.isEmpty(str)) {
                Logger.e("DeviceIndexPresenter getSetting Json str null");
                return null;
            }
            Type type = new TypeToken<List<List<SettingCommonBean>>>() {
            }.getType();

            List<List<SettingCommonBean>> list = JsonUtils.fromJson(str, type);
            return list;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<SettingCommonBean> loadAlienSettings() {
        try {
            // Fixed asset name with no device prefix, unlike the two loaders above.
            InputStream is = XBase.getInstance().getApplication().getResources().getAssets().open("alienSettings.json");
            String str = FileUtils.readInputStream(is);
            if (TextUtils.isEmpty(str)) {
                Logger.e("DeviceIndexPresenter getSetting Json str null");
                return null;
            }
            Type type = new TypeToken<List<SettingCommonBean>>() {
            }.getType();
            List<SettingCommonBean> list = JsonUtils.fromJson(str, type);
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
