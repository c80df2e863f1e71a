/*
 * Sends media playback commands for the current device's app to a native controller, a cloud
 * controller, or both. Most commands take an InternalAppBean, either passed in or read from
 * MediaManager's current bean; a non-empty native app id drives NativeMediaControl, and a
 * non-empty cloud app id drives MediaCloudControl with the bean's request url and domain, often
 * with the playback offset held by MediaEventHelper. In most commands the two branches are
 * separate checks, so a bean carrying both ids triggers both. Play-info fetching and seeking build
 * their own HTTP requests and finish asynchronously in callback classes. Only the singleton
 * accessor, requestPlayInfo, pause, resume, seekTo and playMediaV3 are reachable from outside.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.PlayInfoResponse;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;
import com.qualerix.mobile.lib.xbase.media.helper.MediaEventHelper;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;

/**
 * 媒体控制
 * <p>
 * 本地控制，云端控制 从这里区分管理
 */
public class RKMediaCompatControl {
    /**
     * volatile makes double-checked locking in getInstance work: without it, a thread could see a
     * non-null reference to an instance that is not fully constructed.
     */
    private volatile static RKMediaCompatControl instance = null;
    private RKMediaCompatControl() { }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static RKMediaCompatControl getInstance() {
        if ( null == instance ) {
            synchronized (RKMediaCompatControl.class) {
                if ( null == instance ) {
                    instance = new RKMediaCompatControl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前设备正在播放的列表信息
     */
    public final void requestPlayInfo() {
        // With no current device id (null or empty) no request is sent, and nothing reports back.
        String deviceId = DeviceManager2.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // The gateway body carries only the current device id.
        String postBody = GetwayRequest.newBuilder()
                .addParam("DeviceId", deviceId)
                .build()
                .toJson();

        // The response is parsed as PlayInfoResponse and handed, with this instance and the device
        // id that was asked about, to PlayInfoCallback2 when the request completes.
        HttpRequest.newRequest()
                .url(GetwayConstants.Api.MEDIA_PLAYINFO)
                .setBodyJson(postBody)
                .build()
                .enqueue(PlayInfoResponse.class, new PlayInfoCallback2(this, deviceId));

    }

    /**
     * 暂停当前业务
     */
    public static void pause(InternalAppBean appBean, IControlCallBack controlCallBack) {
        // controlCallBack is used without a null check on this path and the native path, so
        // callers must always supply one.
        if (null == appBean) {
            Logger.e("media pause appBean is null ");
            controlCallBack.onFailed("ERROR_PAUSE_FAILED", "The appId is invalid..");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            // The native pause returns nothing to report, so a success result is built here and
            // delivered at once.
            NativeMediaControl.getInstance().pause(nativeAppId);
            // 伪造回调
            RCBaseBean rcBaseBean = new RCBaseBean();
            // The built result runs from the signed-in user id to the current device id.
            rcBaseBean.setFrom(RKAccountManager.getInstance().getUserId());
            rcBaseBean.setTo(DeviceManager2.getInstance().getCurrentDeviceId());
            controlCallBack.onSucceed(rcBaseBean);
            // Clearing the local reference means that when the bean also has a cloud app id, the
            // cloud request below gets null instead of the caller's callback, so the caller is
            // only notified from the native path.
            controlCallBack = null;
        }
        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance()
                    .pauseWithCallback(
                            appBean.getRequestUrl(),
                            appBean.getRequestDomain(),
                            MediaEventHelper.getInstance().getOffset(),
                            controlCallBack);
        }
    }

    /**
     * 恢复当前业务
     */
    public static void resume(InternalAppBean appBean, IControlCallBack controlCallBack) {
        // As in pause, a null appBean is reported to controlCallBack as a failure.
        if (null == appBean) {
            Logger.e("media resume appBean is null ");
            controlCallBack.onFailed("ERROR_RESUME_FAILED", "The appId is invalid..");
            return;
        }
        // Same split as pause: a native app id gets an immediate built success, and the cloud path
        // only receives the callback when no native app id is present.
        String nativeAppId = appBean.getNativeAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().resume(nativeAppId);
            // 伪造回调
            RCBaseBean rcBaseBean = new RCBaseBean();
            rcBaseBean.setFrom(RKAccountManager.getInstance().getUserId());
            rcBaseBean.setTo(DeviceManager2.getInstance().getCurrentDeviceId());
            controlCallBack.onSucceed(rcBaseBean);
            controlCallBack = null;
        }
        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance()
                    .resumeWithCallback(
                            appBean.getRequestUrl(),
                            appBean.getRequestDomain(),
                            MediaEventHelper.getInstance().getOffset(),
                            controlCallBack);
        }
    }

    /**
     * 拖拽进度条
     */
    public static void seekTo(int offset, int duration, ISeekToCallback seekToCallback) {
        // The target bean comes from MediaManager, not from the caller; with no current bean the
        // method returns without calling seekToCallback.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("media seekTo appBean is null ");
            return;
        }

        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl cloudControl = MediaCloudControl.getInstance();
            String requestUrl = appBean.getRequestUrl();
            String requestDomain = appBean.getRequestDomain();
            // Both values go into the business params exactly as passed, e.g. seekTo(30000,
            // 180000, cb) sends offset 30000 and duration 180000.
            HashMap<String, Object> businessParams = new HashMap<>();
            businessParams.put("offset", offset);
            businessParams.put("duration", duration);
            // The body is built as intent seek_to plus the bean's domain, the business params and
            // the common params; sign() runs only after all of them are added, and the result is
            // then turned into a JSON string.
            String postBody = new CloudRequestHelper.Builder()
                    .setIntent("seek_to")
                    .setDomain(requestDomain)
                    .setBusinessParams(businessParams)
                    .addCommonParams()
                    .build()
                    .sign()
                    .toJsonStr();
            // The request uses a fixed version header of 3.0.0; the reply is parsed as
            // MediaSeekToData and passed to SeekToCallback together with the cloud controller and
            // the caller's callback.
            HttpRequest.newRequest()
                    .url(requestUrl)
                    .addHeader("version", "3.0.0")
                    .setBodyJson(postBody)
                    .build()
                    .enqueue(MediaSeekToData.class, new SeekToCallback(cloudControl, seekToCallback));
        }
    }

    /**
     * 上一首
     *
     * Note : 本地控制暂不支持callback
     */
    private static void playPreviousWithCallback(HttpCallback<RCBaseBean> httpCallback) {
        // httpCallback reaches only the cloud previous request; the native playPreviousNative call
        // takes no callback.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("playPrevious appBean is null");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().playPreviousNative(nativeAppId);
        }
        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance()
                    .previous(
                        appBean.getRequestUrl(),
                        appBean.getRequestDomain(),
                        MediaEventHelper.getInstance().getOffset(),
                        httpCallback);
        }
    }

    /**
     * 下一首
     *
     * Note : 本地控制暂不支持callback
     */
    private static void resumeWithCallback(HttpCallback<RCBaseBean> httpCallback) {
        // On the native side this calls playNative, while the cloud side sends next with the
        // current offset; httpCallback is passed only to the cloud request.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("media resume appBean is null ");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();
        String cloudAppId = appBean.getCloudAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().playNative(nativeAppId);
        }
        // 云端控制
        if (!TextUtils.isEmpty(cloudAppId)) {
            MediaCloudControl.getInstance()
                    .next(
                        appBean.getRequestUrl(),
                        appBean.getRequestDomain(),
                        MediaEventHelper.getInstance().getOffset(),
                        httpCallback);
        }
    }

    /**
     * 暂停
     */
    private static void pauseInternal() {
        // Same split as pause, but without any callback, and the cloud pause is sent with url,
        // domain and offset only.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("media pause appBean is null ");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();

        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().pause(nativeAppId);
        }

        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance()
                    .pause(appBean.getRequestUrl(),
                            appBean.getRequestDomain(),
                            MediaEventHelper.getInstance().getOffset());
        }
    }

    /**
     * 恢复
     */
    private static void resumeInternal() {
        // Callback-free counterpart of resume, using the current bean from MediaManager.
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("media resume appBean is null ");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();

        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().resume(nativeAppId);
        }

        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance()
                    .resume(appBean.getRequestUrl(),
                            appBean.getRequestDomain(),
                            MediaEventHelper.getInstance().getOffset());
        }
    }

    /**
     * 上一首
     */
    private static void playPrevious() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("playPrevious appBean is null");
            return;
        }
        // Uses NativeMediaControl.playPrevious here, unlike playPreviousWithCallback, which calls
        // playPreviousNative.
        String nativeAppId = appBean.getNativeAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().playPrevious(nativeAppId);
        }
        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            // On the cloud side this sends previous with the url, domain and offset, without a callback.
            MediaCloudControl.getInstance()
                    .previous(appBean.getRequestUrl(),
                            appBean.getRequestDomain(),
                            MediaEventHelper.getInstance().getOffset(),
                            null);
        }
    }

    /**
     * 清理云端与本地的播放状态
     */
    private static void stop() {
        // Runs both steps without checking any bean or app id: the cloud play info is refreshed
        // first, then the native player is released.
        MediaCloudControl.getInstance().refreshPlayInfo();
        NativeMediaControl.getInstance().release();
    }

    /**
     * 取消循环
     */
    private static void cancelLoop() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("cancelLoop appBean is null");
            return;
        }
        // 本地控制
        if (!TextUtils.isEmpty(appBean.getNativeAppId())) {
            NativeMediaControl.getInstance().cancelLoop(appBean.getNativeAppId());
        }
        // 云端控制
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            // Unlike pause and resume, the cloud cancelLoop request carries no offset.
            MediaCloudControl.getInstance()
                    .cancelLoop(appBean.getRequestUrl(), appBean.getRequestDomain());
        }
    }

    /**
     * 喜欢
     */
    private static void like() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("like appBean is null");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();

        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().like(nativeAppId);
        }

        // 云端控制
        String cloudAppId = appBean.getCloudAppId();
        // The native like has already run by now, so a missing cloud app id or current item only
        // stops the cloud side; for a native-only bean this error is logged even though the native
        // like was sent.
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();
        if (TextUtils.isEmpty(cloudAppId) || null == mediaItem) {
            Logger.e("like cloudAppId is null or mediaItem is null");
            return;
        }

        // Only request version 3.0.0 sends a cloud like; any other version silently sends nothing.
        // A null version would throw NullPointerException from the string switch.
        switch (appBean.getRequestVersion()) {
            case "3.0.0":
                MediaCloudControl.getInstance()
                        .like(appBean.getRequestUrl(), appBean.getRequestDomain(), mediaItem);
                break;
        }
    }

    /**
     * 取消喜欢
     */
    private static void cancelLike() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("cancelLike appBean is null");
            return;
        }
        String nativeAppId = appBean.getNativeAppId();
        // 本地控制
        if (!TextUtils.isEmpty(nativeAppId)) {
            NativeMediaControl.getInstance().cancelLike(nativeAppId);
        }

        // 云端控制
        String cloudAppId = appBean.getCloudAppId();
        // As in like, the native cancel-like runs first and this check only gates the cloud
        // request.
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();
        if (TextUtils.isEmpty(cloudAppId) || null == mediaItem) {
            Logger.e("cancelLike cloudAppId is null or mediaItem is null");
            return;
        }

        // Only version 3.0.0 sends the cloud cancel-like; other versions do nothing.
        switch (appBean.getRequestVersion()) {
            case "3.0.0":
                MediaCloudControl.getInstance()
                        .cancelLike(appBean.getRequestUrl(), appBean.getRequestDomain(), mediaItem);
                break;
        }
    }

    /**
     * 不喜欢
     */
    private static void disLike() {
        InternalAppBean appBean = MediaManager.getInstance().getCurrentAppBean();
        if (null == appBean) {
            Logger.e("disLikeTrack appBean is null");
            return;
        }
        if (!TextUtils.isEmpty(appBean.getNativeAppId())) {
            NativeMediaControl.getInstance().dislike(appBean.getNativeAppId());
        }
        String cloudAppId = appBean.getCloudAppId();
        MediaItem mediaItem = MediaEventHelper.getInstance().getCurrentItem();
        // The same check as in like; the log text says like although this is the dislike path.
        if (TextUtils.isEmpty(cloudAppId) || null == mediaItem) {
            Logger.e("like cloudAppId is null or mediaItem is null");
            return;
        }

        // Only version 3.0.0 sends the cloud dislike; other versions do nothing.
        switch (appBean.getRequestVersion()) {
            case "3.0.0":
                MediaCloudControl.getInstance()
                        .dislike(appBean.getRequestUrl(), appBean.getRequestDomain(), mediaItem);
                break;
        }
    }

    /**
     * 控制播放指定位置音频 for mediaV3
     *
     */
    public static void playMediaV3(InternalAppBean appBean,
                                   String deviceId,
                                   String requestPlayId,
                                   String requestAudioId,
                                   int index,
                                   List<MediaItem> mediaItems,
                                   HttpCallback<RCBaseBean> httpCallback) {

        // A null or empty list, or an index outside the list, yields a null window, so the method
        // logs and returns without calling httpCallback.
        List<MediaItem> subMediaItems = CollectionUtils.isEmpty(mediaItems) ? null : subTrackList(mediaItems, index);
        if (CollectionUtils.isEmpty(subMediaItems)) {
            Logger.e("RKMediaCompatControl playMediaV3 subMediaItems error ");
            return;
        }
        // get(index) cannot go out of range here, because subTrackList has already returned null
        // for any index outside the list.
        MediaItem mediaItem = mediaItems.get(index);

        // appBean is not null-checked, so callers must pass one.
        String nativeAppId = appBean.getNativeAppId();
        if (!TextUtils.isEmpty(nativeAppId)) {
            // Both controllers get the item's position inside the window, not the original index.
            // For example, index 50 in a 100-item list gives the window 30 to 70, so the position
            // is 20. indexOf uses equals, so if an equal item appears earlier in the window, that
            // earlier position is used.
            NativeMediaControl.getInstance().playList(nativeAppId, subMediaItems.indexOf(mediaItem), subMediaItems);
        }
        if (!TextUtils.isEmpty(appBean.getCloudAppId())) {
            MediaCloudControl.getInstance().playMedia(appBean.getRequestUrl(),
                    appBean.getRequestDomain(),
                    appBean.getDataType(),
                    deviceId,
                    requestPlayId,
                    requestAudioId,
                    subMediaItems.indexOf(mediaItem),
                    subMediaItems,
                    httpCallback);
        }
    }

    /**
     * 截取 index 前后各 20 首
     */
    private static <T> List<T> subTrackList(List<T> tracks, int index) {
        // Returns a window of up to 41 items: the item at index plus up to 20 on each side,
        // trimmed at the list ends.
        if (CollectionUtils.isEmpty(tracks)) {
            return null;
        }
        List<T> subTracks = null;
        // Only an index from 0 to size - 1 is accepted; anything else gives null.
        if (index >= 0 && index <= tracks.size() - 1) {
            int mediaNumber = 20 ;
            // fromIndex is inclusive and toIndex exclusive, each clamped to the list. Index 5 in a
            // 10-item list gives -15 and 26, clamped to 0 and 10, which is the whole list; index
            // 50 in a 100-item list gives 30 and 71, which is 41 items.
            int fromIndex = index - mediaNumber;
            int toIndex = index + mediaNumber + 1;
            // subList returns a view backed by tracks: later changes to the original list show
            // through, and a structural change to it makes the view unusable.
            subTracks = tracks.subList(
                    (fromIndex < 0 ? 0 : fromIndex),
                    (toIndex > tracks.size() ? tracks.size() : toIndex));
        } else {
            // Out-of-range indexes return null, which playMediaV3 treats the same as an empty
            // window.
            Logger.e("RKMediaCompatControl subTrackList index is illegal");
        }
        return subTracks;
    }

}
