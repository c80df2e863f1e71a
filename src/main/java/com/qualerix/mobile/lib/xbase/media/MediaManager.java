/*
 * Keeps one process-wide record of the app id that last updated playback state, reading and
 * writing it under a private lock. It also looks up InternalAppBean entries in the media list from
 * MobileManagers. getCurrentAppBean joins the two: it reads the stored id and searches the list
 * for it. Lookups match the id against either the native or the cloud app id and return the first
 * match in list order. getAppBeanByType narrows that match by data type.
 */
package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.media.core.MediaEventDispatcher;
import com.qualerix.mobile.lib.xbase.media.core.MediaPlaybackManager;
import com.qualerix.mobile.lib.xbase.media.compat.RKMediaCompatControl;
import com.qualerix.mobile.lib.xbase.media.helper.MediaVolumeHelper;
import com.qualerix.mobile.lib.xbase.mobile.MobileManagers;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {
    /**
     * This separate monitor guards only currentAppId. It does not contend with the class monitor
     * that getInstance uses.
     */
    private final Object lock = new Object();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * threads that skip the synchronized block.
     */
    private volatile static MediaManager instance;
    private String currentAppId;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                // The second null check stops two threads that both passed the first check from
                // each creating an instance.
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    public static RKMediaCompatControl getSessionManager() {
        return RKMediaCompatControl.getInstance();
    }

    private static MediaEventDispatcher getEventDispatcher() {
        return MediaEventDispatcher.getInstance();
    }

    private static MediaVolumeHelper getHelper() {
        return MediaVolumeHelper.getInstance();
    }

    private static MediaPlaybackManager getPlaybackManager() {
        return MediaPlaybackManager.getInstance();
    }


    private void release() {
        Logger.i("Start to release the media manager.");
        setCurrentAppId("");
    }

    /**
     * 记录最后一个更新状态的 app。
     *
     * @return appId
     */
    public final String getCurrentAppId() {
        // This locked read pairs with the locked write in setCurrentAppId, so a reader sees the
        // latest id that was set.
        synchronized (lock) {
            return currentAppId;
        }
    }

    /**
     * 根据appid 返回缓存的InternalAppBean
     *
     * @return 包含 appId，nativeAppId 和 groupId 的完整实例
     */
    public final InternalAppBean getCurrentAppBean() {
        // The id is copied to a local once, so the emptiness check and the lookup use the same
        // value even if another thread sets a new id in between.
        String currentAppId = getCurrentAppId();
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        return getAppBean(currentAppId);
    }


    /**
     * 通过appid 获取appbean
     *
     * @param appId 原生或云端应用的 appId
     * @return 匹配的 InternalAppBean，未找到时返回 null
     */
    public static InternalAppBean getAppBean(String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("getAppBean AppId is null");
            return null;
        }
        // The list is fetched again on each call rather than cached here, so lookups follow
        // whatever MobileManagers currently holds.
        List<InternalAppBean> mediaList = MobileManagers.getMobileManager().getMediaList();
        if (CollectionUtils.isEmpty(mediaList)) {
            Logger.e("getAppBean config mediaList is empty ");
            return null;
        } else {
            for (InternalAppBean appBean : mediaList) {
                // Null entries are skipped. A bean matches if either id equals appId; for example,
                // "A" finds a bean whose cloud id is "A" even when its native id differs.
                if (appBean != null && (appId.equals(appBean.getNativeAppId()) || appId.equals(appBean.getCloudAppId()))) {
                    return appBean;
                }
            }
            return null;
        }
    }


    private static List<InternalAppBean> getAppBeansByGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        List<InternalAppBean> mediaList = MobileManagers.getMobileManager().getMediaList();
        if (CollectionUtils.isEmpty(mediaList)) {
            return null;
        } else {
            List<InternalAppBean> groupList = new ArrayList<>();
            for (InternalAppBean appBean : mediaList) {
                if (appBean != null) {
                    String theGroupId = appBean.getGroupId();
                    if (!TextUtils.isEmpty(theGroupId) && theGroupId.equals(groupId)) {
                        groupList.add(appBean);
                    }
                }
            }
            return groupList;
        }
    }


    /**
     * 更新当前处于播放状态的应用
     *
     * @param appid 应用的 appId
     */
    public final void setCurrentAppId(String appid) {
        // A null or empty id is accepted. After that, getCurrentAppBean returns null without
        // searching.
        synchronized (lock) {
            Logger.d("updateCurrentPlayerAppid =" + appid);
            this.currentAppId = appid;
        }
    }


    /**
     * 通过appid和dataType，返回缓存中的 InternalAppBean。
     *
     * @param appId    appId
     * @param dataType 数据类型
     * @return 包含 appId，nativeAppId 和 groupId 的完整实例
     */
    public static InternalAppBean getAppBeanByType(String appId, String dataType) {
        // appId 必须存在。否则返回 null。
        if (TextUtils.isEmpty(appId)) {
            Logger.e("getAppBeanByType appid is null");
            return null;
        }

        // dataType 不存在，使用 getAppBean 方法返回。
        if (TextUtils.isEmpty(dataType)) {
            // With no dataType, the lookup falls back to getAppBean, so any data type matches.
            return getAppBean(appId);
        }

        // 获取缓存列表
        List<InternalAppBean> mediaList = MobileManagers.getMobileManager().getMediaList();
        if (CollectionUtils.isEmpty(mediaList)) {
            Logger.e("getAppBean config mediaList is empty ");
            return null;
        }

        // 遍历列表获取指定的 appId 与 dataType 共同存在 的缓存。
        for (InternalAppBean appBean : mediaList) {
            if (appBean == null) {
                continue;
            }

            // Both conditions must hold. A bean with the right id but a different or null data
            // type is passed over, and the loop goes on to later entries.
            if ((appId.equals(appBean.getNativeAppId()) || appId.equals(appBean.getCloudAppId()))
                    && dataType.equals(appBean.getDataType())) {
                return appBean;
            }
        }

        // 未获取到指定的缓存，返回 null
        return null;
    }
}
