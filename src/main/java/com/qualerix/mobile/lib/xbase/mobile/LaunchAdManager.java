/*
 * Keeps one launch-screen ad cached between runs: the ad record lives as key/value entries in
 * LocalDataManager and the image as a file in the app cache's launchAd folder. requestLaunchAd
 * fetches the ad description from the app service and hands it to a LaunchAdCallback bound to this
 * instance. downloadImage builds the target path, skips work when that path is already stored, and
 * otherwise lets a LaunchAdDownloadCallback write the record once the file is on disk. The record
 * counts as present when the image path is non-empty, and as expired once its timestamp is more
 * than a day old.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.UrlUtils;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.mobile.bean.LaunchAdBean;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.io.File;

public class LaunchAdManager {

    private final static String CONFIG_PATH = "/conf/launch_screen_ad/latest";

    private final static int MIN_SHOW_TIME = 0;
    /**
     * Show time is kept in milliseconds and clamped into 0..5000 by saveShowTime.
     */
    private final static int MAX_SHOW_TIME = 5000;

    /**
     * 24*60*60*1000 = 86,400,000, which fits in int arithmetic before widening to long.
     */
    private final static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private final static String NAME_KEY = "LAUNCH_AD_NAME";

    // 保存图片路径
    private final static String IMAGE_PATH_KEY = "LAUNCH_AD_IMAGE_PATH";

    // 点击图片打开的url
    private final static String LINK_URL_KEY = "LAUNCH_AD_LINK_URL";

    // 开机启动广告展示时间
    private final static String SHOW_TIME_KEY = "LAUNCH_AD_SHOW_TIME";

    // 缓存时间
    private final static String TIMESTAMP_KEY = "LAUNCH_AD_TIMESTAMP";

    private volatile static LaunchAdManager instance;

    /**
     * Double-checked locking: volatile makes the constructed instance visible to threads that skip
     * the synchronized block.
     */
    static LaunchAdManager getInstance() {
        if (instance == null) {
            synchronized (LaunchAdManager.class) {
                if (instance == null) {
                    instance = new LaunchAdManager();
                }
            }
        }
        return instance;
    }

    private LaunchAdManager() {

    }

    /**
     * 保存广告展示时间
     * Save ad display duration
     *
     * @param showTime millisecond
     */
    static void saveShowTime(int showTime) {
        // Example: 8000 is stored as 5000, -200 as 0, and 3000 unchanged.
        if (showTime > MAX_SHOW_TIME) {
            showTime = MAX_SHOW_TIME;
        }
        if (showTime < MIN_SHOW_TIME) {
            showTime = MIN_SHOW_TIME;
        }
        LocalDataManager.getInstance().saveIntValue(SHOW_TIME_KEY, showTime);
    }

    /**
     * 本地保存的开机启动页图片是否过期
     * Determine whether the local boot page image is expired.
     * <p>
     * true：expired
     *
     * @return true / false
     */
    private static boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        // A missing timestamp reads as 0, so an absent record counts as expired. Example: saved at
        // T and checked at T+86,400,001 gives true, but exactly one day later gives false because
        // the comparison is strict.
        return currentTime - LocalDataManager.getInstance().getLongValue(TIMESTAMP_KEY, 0L) > ONE_DAY_MILLIS;
    }

    /**
     * 获取有效的图片文件
     * Obtain valid ad image file.
     *
     * @return File
     */
    private static File getValidImageFile() {
        File imageFile = null;
        String imagePath = getImagePath();
        // An empty stored path means there is no usable record. Clearing removes leftover link,
        // show time and timestamp entries so they don't outlive the image.
        if (TextUtils.isEmpty(imagePath)) {
            Logger.w("The saved ad image is empty.");
            clearCache();
            return imageFile;
        }
        File file = new File(imagePath);
        // The cached image must exist, be readable and not be a directory. Otherwise the record is
        // cleared and null is returned.
        if (!file.isDirectory() && file.exists() && file.canRead()) {
            imageFile = file;
        } else {
            Logger.w("The saved ad image is invalid.");
            clearCache();
        }
        return imageFile;
    }

    /**
     * 请求开机启动页广告信息
     * Request boot page ad info.
     */
    private void requestLaunchAd() {
        // The endpoint is the environment's app service base URL plus CONFIG_PATH, and the body is
        // parsed as LaunchAdBean.
        HttpRequest.newParamsBuilder()
                .url(ConfigLocator.getEnvConfig().getAppServiceUrl() + CONFIG_PATH)
                .build()
                .enqueue(LaunchAdBean.class, new LaunchAdCallback(this));
    }

    private static String getLinkUrl() {
        return LocalDataManager.getInstance().getStringOrDefault(LINK_URL_KEY, "");
    }

    private static int getShowTimeSeconds() {
        // Integer division truncates: a stored 4500 gives 4 and 999 gives 0.
        return LocalDataManager.getInstance().getIntValue(SHOW_TIME_KEY) / 1000;
    }

    private static long getTimestamp() {
        return LocalDataManager.getInstance().getLongValue(TIMESTAMP_KEY, 0L);
    }

    static String getImagePath() {
        return LocalDataManager.getInstance().getStringOrDefault(IMAGE_PATH_KEY, "");
    }

    private static String getName() {
        return LocalDataManager.getInstance().getStringOrDefault(NAME_KEY, "");
    }

    private static String getCacheDirPath() {
        return XBase.getInstance().getApplication().getCacheDir().getPath() + "/launchAd/";
    }

    /**
     * Whether the local has the ad information saved.
     * 本地是否有广告数据缓存
     *
     * @return true / false
     */
    public static boolean hasSavedAd() {
        // Only the image path is checked; the other entries are not consulted.
        return !TextUtils.isEmpty(getImagePath());
    }

    static void saveLinkUrl(@NonNull String linkUrl) {
        LocalDataManager.getInstance().saveString(LINK_URL_KEY, linkUrl);
    }

    static void saveImagePath(@NonNull String imagePath) {
        LocalDataManager.getInstance().saveString(IMAGE_PATH_KEY, imagePath);
    }

    static void saveName(@NonNull String name) {
        LocalDataManager.getInstance().saveString(NAME_KEY, name);
    }

    static void saveTimestamp(long timestamp) {
        LocalDataManager.getInstance().saveLongValue(TIMESTAMP_KEY, timestamp);
    }

    /**
     * Removes the image path, link, show time and timestamp. The name entry is left in place.
     */
    static void clearCache() {
        LocalDataManager.getInstance().removeKey(IMAGE_PATH_KEY);
        LocalDataManager.getInstance().removeKey(LINK_URL_KEY);
        LocalDataManager.getInstance().removeKey(SHOW_TIME_KEY);
        LocalDataManager.getInstance().removeKey(TIMESTAMP_KEY);
    }

    void downloadImage(@NonNull LaunchAdBean launchAdBean) {
        String dir = XBase.getInstance().getApplication().getCacheDir().getPath() + "/launchAd/";
        // The file name comes from the image URL alone, so two URLs ending in the same file name
        // map to the same save path.
        String imageName = UrlUtils.getFileName(launchAdBean.getImageUrl());
        String savePath = dir + imageName;
        // A stored path equal to the target means this image was already recorded, so no request
        // is sent. The check does not look at whether the file still exists.
        if (getImagePath().equals(savePath)) {
            Logger.d("The boot ad images have downloaded.");
            return;
        }
        DownloadCall download = HttpRequest.newRequestBuilder()
                .url(launchAdBean.getImageUrl())
                .setFilePath(savePath)
                .buildDownloadCall();
        // The stored path switches to savePath only in the callback's completion handler, after
        // the file has been written.
        LaunchAdDownloadCallback callback = new LaunchAdDownloadCallback(this, launchAdBean, savePath);
        HttpRequest.getInstance().download(download, callback);
    }
}
