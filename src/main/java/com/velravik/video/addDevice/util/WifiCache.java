/*
 * Stores Wi-Fi credentials as Gson JSON in a private SharedPreferences file, one entry per SSID,
 * and reads them back by the same key. Both methods synchronize on the singleton, so a read never
 * interleaves with a write made through this class.
 */
package com.velravik.video.addDevice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.google.gson.Gson;

public class WifiCache {

    private static volatile WifiCache mInstance;

    private static String CACHE_NAME = "wifi_cache";

    public static WifiCache getInstance(){
        if (mInstance == null) {
            synchronized (WifiCache.class) {
                if (mInstance == null) {
                    mInstance = new WifiCache();
                }
            }
        }
        return mInstance;
    }

    private WifiCache(){

    }

    /**
     * Returns null for an empty key, and also when Gson throws while parsing the stored text.
     */
    public synchronized WifiInfoEntity getWifiInfo(String wifiKey){
        if (TextUtils.isEmpty(wifiKey)) {
            return null;
        }
        SharedPreferences sp = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME,
                Context.MODE_PRIVATE);
        String jsonStr = sp.getString(wifiKey, "");
        try {
            return new Gson().fromJson(jsonStr, WifiInfoEntity.class);
        }catch (Exception e){
            return null;
        }
    }

    public synchronized void saveWifiInfo(WifiInfoEntity info){
        // An entry with no SSID has no key, so it is skipped, and so is one with a null password.
        // Saving under the same SSID again replaces the earlier JSON.
        if (info == null || TextUtils.isEmpty(info.getSsid()) || info.getPassword() == null) {
            return;
        }
        SharedPreferences.Editor editor =
                Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit();
        String jsonString = new Gson().toJson(info);
        editor.putString(info.getSsid(), jsonString);
        // apply returns before the file is written to disk.
        editor.apply();
    }
}
