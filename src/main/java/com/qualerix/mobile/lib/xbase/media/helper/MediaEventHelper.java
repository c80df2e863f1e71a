/*
 * Keeps one cached snapshot of the current device's media playback, built from EventMediaV3
 * messages received over EventBus, and republishes that snapshot as a MediaEventTemplate on the
 * same bus. Incoming events are filtered to the current device and split into play-state changes
 * (PLAYING, PAUSED, STOPPED) and like/loop changes. Each path either replaces or patches the
 * cached template before posting it. Device, channel and session events clear the cache or ask the
 * session manager for fresh play info. An atomic flag limits overlapping requests, and a delayed
 * main-thread task acts as a timeout. Play and pause transitions start or stop the position helper
 * that tracks the current item's offset.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.EventUserLogout;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceChange;
import com.qualerix.mobile.lib.entity.event.device.EventCurrentDeviceStatus;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.media.MediaUtil;
import com.qualerix.mobile.lib.xbase.util.ChannelMsgUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy singleton whose constructor registers it with EventBus, so the first getInstance call is
 * what starts event handling.
 */
public class MediaEventHelper {

    /**
     * Bound to the main looper, so requestPlayInfoTask runs on the main thread whichever thread
     * called requestPlayInfo.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Timeout task posted by requestPlayInfo and removed by onMediaEvent whenever a media event
     * arrives.
     */
    private Runnable requestPlayInfoTask = new ResetFlagTask(this);
    /**
     * Delay in milliseconds before requestPlayInfoTask runs if no media event has arrived: 5000 ms
     * is 5 seconds.
     */
    private static final int REQUEST_TIMEOUT = 5000;
    /**
     * Cached playback snapshot; null means no known state, which makes requestPlayInfo ask the
     * device instead of reposting.
     */
    MediaEventTemplate currentStateEvent;
    /**
     * Set while a play-info request is outstanding; static, and cleared by onMediaEvent on every
     * incoming media event.
     */
    static AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Receives position updates through notifyOffsetChange; while null, updates are dropped.
     */
    OffsetChangeListener offsetChangeListener;
    /**
     * Tracks the current item's offset; every cache clear, pause and stop stops its task.
     */
    private MediaPositionHelper mediaPositionHelper;

    private static volatile MediaEventHelper instance = null;

    private MediaEventHelper() {
        Logger.d("MediaEventHelper constructor is called ");
        EventBus.getDefault().register(this);
        mediaPositionHelper = new MediaPositionHelper();
        // The position helper is given a callback that holds this instance.
        mediaPositionHelper.setQueueFinishCallback(new EventQueueFinishCallback(this));

    }

    private void clearOffsetChangeListener() {
        this.offsetChangeListener = null;
    }

    private static void initInstance() {
        getInstance();
    }


    private void setOffsetChangeListener(OffsetChangeListener listener) {
        this.offsetChangeListener = listener;
    }

    /**
     * 请求playInfo
     */
    void requestPlayInfo() {
        // With no cached snapshot the device must be asked; with one, the cache is simply reposted
        // so subscribers get the current state at once.
        if (currentStateEvent == null) {
            RKDevice device = DeviceManager2.getInstance().getCurrentDevice();
            // A missing or offline device cannot answer, so neither a request nor a timeout is
            // started.
            if (device == null || !device.isOnline()) {
                Logger.w("MediaEventHelper requestPlayInfo but currentDevice offline do nothing");
                return;
            }
            // getAndSet checks and claims the flag in one atomic step, so of two concurrent
            // callers only the first sends a request.
            if (!requesting.getAndSet(true)) {
                Logger.d("MediaEventHelper requestPlayInfo for http or rc is called ");
                // The timeout is posted before the request goes out, so a reply that arrives
                // quickly still finds a callback to remove.
                handler.postDelayed(requestPlayInfoTask, REQUEST_TIMEOUT);
                MediaManager.getSessionManager().requestPlayInfo();
            }
        } else {
            pushEvent();
        }

    }

    /**
     * Handles like and loop events: it patches the matching flag on the cached snapshot, seeds an
     * empty cache from the event, then posts the cache.
     */
    private void handleMediaEvent(EventMediaV3 mediaEvent) {
        // 无论是什么状态的EventMediaV3, 都需要设置控制信息
        MediaUtil.updateControlInfo(mediaEvent);
        Logger.i("MediaEventHelper received " + mediaEvent.getEvent() + " from=" + mediaEvent.getAppid());
        // Read before the possible seeding below, so an event adopted as the new cache is not
        // patched with its own flags.
        MediaEventTemplate cachedEvent = currentStateEvent;
        // 对喜欢进行特殊处理
        if (cachedEvent != null && isLikeEvent(mediaEvent)) {
            Logger.d("MediaEventHelper received event=" + mediaEvent.getEvent() + " update Like");
            // Only the like flag is copied; the cached item, state and offset stay as they were.
            cachedEvent.getControlInfo().setLike(mediaEvent.getTemplateBean().getControlInfo().isLike());
        }
        // 对循环事件进行特殊处理
        if (cachedEvent != null && isLoopEvent(mediaEvent)) {
            Logger.d("MediaEventHelper received event=" + mediaEvent.getEvent() + " update loop");
            cachedEvent.getControlInfo().setLoop(mediaEvent.getTemplateBean().getControlInfo().isLoop());
        }
        // An event with a valid item can seed an empty cache even though it is not a state event.
        if (currentStateEvent == null && MediaUtil.checkMediaItem(mediaEvent.getTemplateBean().getItem())) {
            Logger.d("MediaEventHelper cache event is null media version is 2.0 cache Event");
            currentStateEvent = mediaEvent.getTemplateBean();
        }
        // Nothing is posted while the cache is still empty, so subscribers never receive null from
        // here.
        if (currentStateEvent != null) {
            EventBus.getDefault().post(currentStateEvent);
        }
    }

    /**
     * Loop changes apply to any item of the current app, unlike isLikeEvent, which also requires
     * the same item id.
     */
    private static boolean isLoopEvent(EventMediaV3 mediaEvent) {
        if (!MediaUtil.checkMediaEvent(mediaEvent)) {
            return false;
        }
        if (!mediaEvent.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLoop AppId is different ");
            return false;
        }
        String event = mediaEvent.getEvent();
        if ("ON_LOOP".equals(event) || "ON_LOOP_CANCELED".equals(event)) {
            return true;
        }
        return false;
    }

    private boolean isLikeEvent(EventMediaV3 mediaEvent) {
        if (!MediaUtil.checkMediaEvent(mediaEvent)) {
            return false;
        }
        if (!mediaEvent.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            Logger.i("MediaEventHelper checkLike AppId is different ");
            return false;
        }
        MediaItem mediaItem = mediaEvent.getTemplateBean().getItem();
        MediaItem currentItem = this.getCurrentItem();
        if (mediaItem == null || currentItem == null) {
            Logger.i("MediaEventHelper checkLike mediaItem or currentItem is null");
            return false;
        }
        // A like for a different track is ignored: for example, cached id A and event id B return
        // false.
        if (!currentItem.getId().equals(mediaItem.getId())) {
            Logger.i("MediaEventHelper checkLike mediaItem is not same");
            return false;
        }
        String event = mediaEvent.getEvent();
        if ("ON_LIKED".equals(event) || "ON_DISLIKED".equals(event) || "ON_LIKE_CANCELED".equals(event)) {
            return true;
        }
        return false;
    }

    /**
     * 获取本地的播放状态
     */
    private String getPlayState() {
        // Returns an empty string rather than null when there is no snapshot or control info, so
        // callers can compare without null checks.
        if (currentStateEvent == null) {
            return "";
        }
        MediaPlayControlInfo controlInfo = currentStateEvent.getControlInfo();
        if (controlInfo == null) {
            return "";
        }
        return controlInfo.getState();
    }

    /**
     * Dropping the snapshot also stops offset tracking, and the next requestPlayInfo will ask the
     * device again.
     */
    private void clearCacheEvent() {
        Logger.i("MediaEventHelper clearCacheEvent is called ");
        currentStateEvent = null;
        mediaPositionHelper.stopTask();
    }

    private void seekTo(String offset) {
        if (mediaPositionHelper == null) {
            Logger.e("seekTo is called  but MediaEventHelper mediaPositionHelper is null");
            return;
        }
        mediaPositionHelper.stopTask();
        mediaPositionHelper.enqueueSeekTo(offset);
    }

    /**
     * 通知更新offset
     */
    void notifyOffsetChange(int postion, int duration) {
        if (offsetChangeListener != null) {
            offsetChangeListener.offsetChange(postion, duration);
        }
    }

    /**
     * 推送event
     */
    private void pushEvent() {
        // Posts the cached object itself, so later in-place patches here change the same instance
        // that subscribers received.
        if (currentStateEvent != null) {
            Logger.d("MediaEventHelper post Event=" + currentStateEvent.toString());
            EventBus.getDefault().post(currentStateEvent);
        } else {
            Logger.e("MediaEventHelper pushEvent but event is null push failed ");
        }
    }

    /**
     * Refreshes control info first, then dispatches on the reported state; any other state is
     * logged and dropped.
     */
    private void handleStateEvent(EventMediaV3 mediaEvent) {
        MediaUtil.updateControlInfo(mediaEvent);
        String playState = mediaEvent.getTemplateBean().getControlInfo().getState();
        Logger.i("MediaEventHelper received " + playState + " State from=" + mediaEvent.getAppid());
        switch (playState) {
            case "PLAYING":
                handlePlayState(mediaEvent);
                break;
            case "PAUSED":
                handlePauseState(mediaEvent);
                break;
            case "STOPPED":
                handleStopState(mediaEvent);
                break;
            default:
                Logger.e("MediaEventHelper handleStateEvent playState no such ");
                break;
        }
    }

    /**
     * 处理暂停事件
     */
    private void handlePauseState(EventMediaV3 mediaEvent) {
        String playState = this.getPlayState();
        // A PAUSED from another app must not override an app that is still PLAYING: for example,
        // cached PLAYING for app A and PAUSED from app B return here with nothing changed.
        if (!TextUtils.isEmpty(playState) && "PLAYING".equals(playState) && !mediaEvent.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            Logger.w("MediaEventHelper received PAUSED but  currentPlayState is " + playState + " so ignore");
            return;
        }
        MediaItem mediaItem = mediaEvent.getTemplateBean().getItem();
        // For the same app, the existing snapshot is patched in place, keeping its item and taking
        // only the new state and, if non-empty, the new offset.
        if (mediaEvent.getAppid().equals(MediaManager.getInstance().getCurrentAppId())) {
            if (currentStateEvent != null) {
                // 重新设置状态即可
                String pauseState = mediaEvent.getTemplateBean().getControlInfo().getState();
                currentStateEvent.getControlInfo().setState(pauseState);
                // For example, offset "30" replaces the cached offset, while an empty or missing
                // offset keeps the old one.
                String offset = (mediaItem != null ? mediaItem.getOffset() : "");
                if (currentStateEvent.getItem() != null && !TextUtils.isEmpty(offset)) {
                    Logger.d("MediaEventHelper doPauseState replace mediaItem offset=" + offset);
                    currentStateEvent.getItem().setOffset(offset);
                }

            }
        } else {
            // For a different app, the whole event is adopted, but only if its item passes
            // checkMediaItem; otherwise the old snapshot stays.
            if (MediaUtil.checkMediaItem(mediaItem)) {
                Logger.d("MediaEventHelper doPauseState different appId replace all info");
                currentStateEvent = mediaEvent.getTemplateBean();
            }
        }

        // Empty app ids are skipped by setCurrentAppId, so the current app keeps its value.
        setCurrentAppId(mediaEvent.getAppid());
        // Covers the same-app path with an empty cache, which the branch above leaves null.
        if (currentStateEvent == null && MediaUtil.checkMediaItem(mediaItem)) {
            currentStateEvent = mediaEvent.getTemplateBean();
        }

        // Paused playback must not advance the offset, so tracking stops before the snapshot is
        // posted.
        mediaPositionHelper.stopTask();
        pushEvent();

    }

    private void handlePlayState(EventMediaV3 mediaEvent) {
        // A PLAYING event without a valid item is dropped, leaving the app id, cache and position
        // task untouched.
        if (!MediaUtil.checkMediaItem(mediaEvent.getTemplateBean().getItem())) {
            Logger.e("MediaEventHelper handleStateEvent not Conform to the playing event ignore event");
            return;
        }
        setCurrentAppId(mediaEvent.getAppid());
        // PLAYING replaces the whole snapshot even when it comes from the same app, and tracking
        // restarts with the new item.
        currentStateEvent = mediaEvent.getTemplateBean();
        startPositionTask();
        pushEvent();
    }

    private void handleStopState(EventMediaV3 mediaEvent) {
        String playState = getPlayState();
        // A STOPPED from another app is ignored while the cached state is PLAYING or PAUSED: for
        // example, cached PAUSED for app A and STOPPED from app B return here. With an empty or
        // STOPPED cache, it is accepted.
        if (!TextUtils.isEmpty(playState)
                && !mediaEvent.getAppid().equals(MediaManager.getInstance().getCurrentAppId())
                && ("PLAYING".equals(playState) || "PAUSED".equals(playState))) {

            Logger.w("MediaEventHelper received STOPPED but currentPlayState is " + playState + " so ignore");
            return;
        }
        Logger.d("MediaEventHelper received STOPPED clean appId");
        // After clearing, any event's app id counts as different, so the next app's state events
        // are judged only by the cached play state.
        MediaManager.getInstance().setCurrentAppId("");
        mediaPositionHelper.stopTask();
        // The stop template itself becomes the snapshot, so getPlayState then reports its state
        // instead of an empty string.
        currentStateEvent = mediaEvent.getTemplateBean();
        pushEvent();
    }

    /**
     * Double-checked locking on the volatile field creates the instance once across threads.
     */
    public static MediaEventHelper getInstance() {
        if (instance == null) {
            synchronized (MediaEventHelper.class) {
                if (instance == null) {
                    instance = new MediaEventHelper();
                }
            }
        }
        return instance;
    }


    public interface OffsetChangeListener {
        void offsetChange(int offset, int duration);
    }

    /**
     * Parses the cached item's offset string and returns 0 when there is no item or the text is
     * not an integer: for example, "125" gives 125, while "12.5" or null gives 0.
     */
    public final int getOffset() {
        MediaItem mediaItem = this.getCurrentItem();
        if (mediaItem == null) {
            return 0;
        }
        int offset = 0;
        try {
            offset = Integer.valueOf(mediaItem.getOffset());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return offset;
    }

    /**
     * Applies the same parsing as getOffset to the duration string, with 0 for a missing item,
     * null or non-integer text.
     */
    public final int getDuration() {
        MediaItem mediaItem = this.getCurrentItem();
        if (mediaItem == null) {
            return 0;
        }
        int duration = 0;
        try {
            duration = Integer.valueOf(mediaItem.getDuration());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return duration;
    }

    /**
     * Ignores null or empty ids so an event cannot wipe the current app; only handleStopState and
     * onDeviceChange clear it.
     */
    private static void setCurrentAppId(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            MediaManager.getInstance().setCurrentAppId(appId);
        }
    }

    /**
     * Returns the cached item itself, so setOffset on it changes the posted snapshot.
     */
    public final MediaItem getCurrentItem() {
        if (currentStateEvent == null) {
            return null;
        }
        return currentStateEvent.getItem();
    }

    /**
     * Writes into the cached item in place and does nothing when there is no snapshot.
     */
    public final void updateCurrentItemOffset(String offset) {
        MediaItem mediaItem = this.getCurrentItem();
        if (mediaItem != null) {
            mediaItem.setOffset(offset);
            Logger.d("updateCurrentItemOffset=" + offset);
        }
    }

    /**
     * 如果当前存在 且是播放状态
     * 直接进行startTask
     */
    private void resumePositionTask() {
        if (currentStateEvent == null) {
            Logger.e("resumePositionTask bug currentStateEvent is null");
            return;
        }
        if ("PLAYING".equals(currentStateEvent.getControlInfo().getState())) {
            Logger.d("resumePositionTask is called ");
            startPositionTask();
        }
    }

    /**
     * Needs a cached item; each call hands the helper a new OffsetIncrementTask bound to this
     * instance and the current item.
     */
    final void startPositionTask() {
        Logger.i("MediaEventHelper startPositionTask is called ");
        MediaItem mediaItem = this.getCurrentItem();
        if (mediaItem == null) {
            Logger.e("MediaEventHelper mediaItem is null do nothing ");
            return;
        }
        mediaPositionHelper.startTask(new OffsetIncrementTask(this, mediaItem));
    }


    // region  EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentDeviceStatusChange(EventCurrentDeviceStatus status) {
        // Runs on the main thread; going offline drops the snapshot, while coming online calls
        // requestPlayInfo, which reposts the cache or asks the device.
        Logger.i("MediaEventHelper received currentDeviceStatusChange to=" + status.getDeviceId() + " online=" + status.isOnline());
        if (!status.isOnline()) {
            clearCacheEvent();
        } else {
            requestPlayInfo();
        }
    }

    /**
     * Runs on a background thread, as do the handlers below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onUserLoginInvalid(EventUserLoginInvalid invalid) {
        Logger.d("MediaEventHelper received EventSessionInvalid ");
        clearCacheEvent();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMediaEvent(EventMediaV3 mediaEvent) {
        // Any media event ends the pending request: the timeout is cancelled and the flag is
        // cleared, even when the event is then ignored as coming from another device.
        handler.removeCallbacks(requestPlayInfoTask);
        requesting.set(false);
        if (!ChannelMsgUtil.isCurrentDeviceMsg(mediaEvent.getFrom())) {
            Logger.w("MediaEventHelper received  onMediaEvent is not currentDevice ignore");
            return;
        }

        if (!MediaUtil.checkMediaEvent(mediaEvent)) {
            return;
        }
        String event = mediaEvent.getEvent();

        // State and like/loop checks are independent, so an event name in both lists would take
        // both paths.
        if (MediaUtil.isPlayStateEvent(event)) {
            handleStateEvent(mediaEvent);
        }
        // 喜欢或循环相关的事件
        boolean likeOrLoopEvent = false;
        // Guards the string switch, which throws on a null event name.
        if (!TextUtils.isEmpty(event)) {
            switch (event) {
                case "ON_LIKED":
                case "ON_DISLIKED":
                case "ON_LIKE_CANCELED":
                case "ON_LOOP":
                case "ON_LOOP_CANCELED":
                    likeOrLoopEvent = true;
                    break;
                default:
                    break;
            }
        }
        if (likeOrLoopEvent) {
            handleMediaEvent(mediaEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceChange(EventCurrentDeviceChange change) {
        Logger.d("MediaEventHelper received cuurentDeviceChange event ");
        // The snapshot and app id are cleared before the request, so requestPlayInfo cannot repost
        // the previous device's state.
        clearCacheEvent();
        MediaManager.getInstance().setCurrentAppId("");
        requestPlayInfo();
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogOut(EventUserLogout logout) {
        Logger.d("MediaEventHelper received EventUserLogout ");
        clearCacheEvent();
    }

    /**
     * A new channel connection calls requestPlayInfo, which reposts the cached snapshot or asks
     * the device.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelConnect(EventChannelConnect connect) {
        Logger.d("MediaEventHelper Received the connect event.");
        requestPlayInfo();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChannelDisconnect(EventChannelDisconnect disconnect) {
        // A disconnect drops the snapshot and stops tracking but leaves the current app id set.
        Logger.w("MediaEventHelper Received the ChannelDisconnect event.");
        clearCacheEvent();
    }
    //endregion
}
