/*
 * Sends media playback commands for cloud apps as asynchronous HTTP POSTs. Each operation puts its
 * business parameters (offset, item id, extend, track ids) into a HashMap. buildRequest or
 * CloudRequestHelper.Builder then wraps them with an intent string, a domain and common
 * parameters, and signs them into a JSON body. HttpRequest enqueues that body with a version field
 * of 3.0.0, and in the control methods the cloudAppId argument serves as the request URL. Replies
 * go to callback objects that receive this instance, or straight to the caller's HttpCallback for
 * previous, next and playMedia. refreshPlayInfo calls requestPlayInfo for each media app the
 * mobile manager lists.
 */
package com.qualerix.mobile.lib.xbase.media.compat;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.StringPair;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaControlsData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.data.MediaSeekToData;
import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;
import com.qualerix.mobile.lib.xbase.media.callback.ISeekToCallback;
import com.qualerix.mobile.lib.xbase.mobile.MobileManagers;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;

public class MediaCloudControl {
    // 暂停 AppAction的Intent定义
    private static final String PAUSE = "pause";
    // 停止 AppAction的Intent定义
    private static final String STOP = "stop";
    // 播放 AppAction的Intent定义
    private static final String PLAY = "play";
    // 继续 AppAction的Intent定义
    private static final String RESUME = "resume";
    // 上一首 AppAction的Intent定义
    private static final String PREVIOUS = "previous";
    // 下一首 AppAction的Intent定义
    private static final String NEXT = "next";
    // 播放跳转到某个进度 AppAction的Intent定义
    private static final String SEEK_TO = "seek_to";
    // 添加到收藏夹 AppAction的Intent定义
    private static final String LIKE = "like";
    // 从收藏夹中移除 AppAction的Intent定义
    private static final String CANCEL_LIKE = "cancel_like";
    // 将当前音频标记为不喜欢 AppAction的Intent定义
    private static final String DISLIKE = "dislike";
    // 顺序播放 AppAction的Intent定义
    private static final String LOOP = "loop";
    // 取消顺序播放 AppAction的Intent定义
    private static final String CANCEL_LOOP = "cancel_loop";
    // 用于获取播放中音频的Intent
    private static final String PLAYING_INFO = "playing_info";


    private MediaCloudControl() {

    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MediaCloudControl instance;

    /**
     * The unsynchronized null check avoids taking the class lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static MediaCloudControl getInstance() {
        if (instance == null) {
            synchronized (MediaCloudControl.class) {
                if (instance == null) {
                    instance = new MediaCloudControl();
                }
            }
        }
        return instance;
    }


    /**
     * Sends the resume intent with the start position under the key offset, passing a null
     * listener down to ControlCallback.
     */
    public final void resume(String cloudAppId, String domain, @IntRange(from = 0) int offset) {
        HashMap<String, Object> businessParams = new HashMap<>();
        businessParams.put("offset", offset);
        this.sendControlRequest(cloudAppId, domain, RESUME, businessParams);
    }

    /**
     * 具备回调的继续播放
     *
     * @param cloudAppId       应用id
     * @param domain           动作域
     * @param offset           开始播放位置
     * @param iControlCallBack 继续回调
     */
    public final void resumeWithCallback(String cloudAppId, String domain, @IntRange(from = 0) int offset,
                                         IControlCallBack iControlCallBack) {
        HashMap<String, Object> businessParams = new HashMap<>();
        businessParams.put("offset", offset);
        this.sendControlRequestWithCallback(cloudAppId, domain, RESUME, businessParams, iControlCallBack);
    }

    /**
     * 停止播放
     *
     * @param cloudAppId 应用id
     * @param domain     命名空间
     * @param offset     暂停的时间偏移量
     */
    private void stopWithOffset(String cloudAppId, String domain, @IntRange(from = 0) int offset) {
        // Builds the same offset-only map as resume and pause, but with the stop intent and no
        // caller callback.
        HashMap<String, Object> businessParams = new HashMap<>();
        businessParams.put("offset", offset);
        this.sendControlRequest(cloudAppId, domain, STOP, businessParams);
    }

    /**
     * 暂停播放
     *
     * @param cloudAppId 应用id
     * @param domain     命名空间
     * @param offset     暂停的时间偏移量
     */
    public final void pause(String cloudAppId, String domain, @IntRange(from = 0) int offset) {
        // Delegates with a null callback, so pause and pauseWithCallback produce an identical
        // request body.
        this.pauseWithCallback(cloudAppId, domain, offset, null);
    }

    /**
     * 具备回调的暂停播放
     *
     * @param cloudAppId       应用id
     * @param domain           命名空间
     * @param offset           暂停的时间偏移量
     * @param iControlCallBack 暂停回调
     */
    public final void pauseWithCallback(String cloudAppId, String domain,
                                        @IntRange(from = 0) int offset,
                                        IControlCallBack iControlCallBack) {
        HashMap<String, Object> businessParams = new HashMap<>();
        businessParams.put("offset", offset);
        this.sendControlRequestWithCallback(cloudAppId, domain, PAUSE, businessParams, iControlCallBack);
    }

    public final void like(String cloudAppId, String domain,
                            MediaItem mediaItem) {
        // mediaItem must be non-null because buildItemParams calls its getters directly. An item
        // with neither an id nor extend sends an empty parameter map. The item itself is also
        // handed to MediaControlCallback along with this instance.
        HashMap<String, Object> businessParams = buildItemParams(mediaItem);
        this.sendMediaControl(cloudAppId, domain, LIKE, mediaItem, businessParams);
    }

    public final void cancelLike(String cloudAppId, String domain,
                                    MediaItem mediaItem) {
        HashMap<String, Object> businessParams = buildItemParams(mediaItem);
        this.sendMediaControl(cloudAppId, domain, CANCEL_LIKE, mediaItem, businessParams);
    }

    public final void dislike(String appid, String domain,
                                MediaItem mediaItem) {
        // Unlike like, dislike sends track parameters decoded from extend. It sends nothing when
        // buildTrackParams returns null, which happens for a null item or one with no id and no
        // third-party fields.
        HashMap<String, Object> businessParams = buildTrackParams(mediaItem);
        if (businessParams == null) {
            return;
        }
        this.sendMediaControl(appid, domain, DISLIKE, mediaItem, businessParams);
    }

    public final void loop(String cloudAppId, String domain) {
        HashMap<String, Object> businessParams = new HashMap<>();
        // Loop toggles are not about a particular item, so MediaControlCallback receives null and
        // the business map stays empty.
        this.sendMediaControl(cloudAppId, domain, LOOP, null, businessParams);
    }

    public final void cancelLoop(String cloudAppId, String domain) {
        HashMap<String, Object> businessParams = new HashMap<>();
        this.sendMediaControl(cloudAppId, domain, CANCEL_LOOP, null, businessParams);

    }

    /**
     * Empty strings and nulls are left out rather than sent as blank values. For example, an item
     * with id "42" and an empty extend yields the map {id=42}.
     */
    private static HashMap<String, Object> buildItemParams(MediaItem item) {
        HashMap<String, Object> businessParams = new HashMap<>();
        String id = item.getId();
        if (!TextUtils.isEmpty(id)) {
            businessParams.put("id", id);
        }
        String extend = item.getExtend();
        if (!TextUtils.isEmpty(extend)) {
            businessParams.put("extend", extend);
        }
        return businessParams;
    }

    /**
     * 基于第三方的控制器
     */
    private void sendMediaControl(final String cloudAppId, final String domain, final String intent,
                                  final MediaItem mediaItem,
                                  HashMap<String, Object> params) {

        // If cloudAppId or domain is empty, buildRequest logs the problem and content becomes an
        // empty string, which is then passed to setBodyJson.
        String content = buildRequest(cloudAppId, domain, intent, params);
        HttpRequest.newBodyBuilder().url(cloudAppId)
                .addBody("version", "3.0.0")
                .setBodyJson(content)
                .newCall()
                .enqueue(MediaControlsData.class, new MediaControlCallback(this, mediaItem));
    }


    /**
     * Package-level and static: the caller supplies its own HttpCallback, and the reply is parsed
     * as RCBaseBean instead of passing through ControlCallback. The offset is sent under the key
     * offset with the previous intent.
     */
    static void previous(final String cloudAppId, final String domain, int offset,
                               HttpCallback<RCBaseBean> callback) {
        HashMap<String, Object> paramsBusi = new HashMap<>();
        paramsBusi.put("offset", offset);
        String content = MediaCloudControl.buildRequest(cloudAppId, domain, PREVIOUS, paramsBusi);

        HttpRequest.newBodyBuilder().url(cloudAppId)
                .setBodyJson(content)
                .addBody("version", "3.0.0")
                .build()
                .newCall()
                .enqueue(RCBaseBean.class, callback);
    }

    /**
     * Mirrors previous, differing only in the next intent.
     */
    static void next(final String cloudAppId, final String domain, int offset, HttpCallback<RCBaseBean>
            callback) {
        HashMap<String, Object> paramsBusi = new HashMap<>();
        paramsBusi.put("offset", offset);
        String content = MediaCloudControl.buildRequest(cloudAppId, domain, NEXT, paramsBusi);

        HttpRequest.newBodyBuilder().url(cloudAppId)
                .setBodyJson(content)
                .addBody("version", "3.0.0")
                .build()
                .newCall()
                .enqueue(RCBaseBean.class, callback);
    }

    /**
     * Only a non-empty groupId, itemId, dataType and extend, and a non-empty itemList, are added
     * to the map; index is always sent. For example, groupId "g1", an empty itemId, index 3 and an
     * empty list give {groupId=g1, index=3}. uri serves as both the URL and the value that
     * buildRequest checks as the app id, and busiPrefix is the domain.
     */
    static void playMedia(String uri, String busiPrefix, String dataType, String groupId, String itemId, String
            extend, int index, List<MediaItem> itemList, HttpCallback<RCBaseBean> httpCallback) {
        Logger.d("PlayMedia V3 groupId=" + groupId + " groupId=" + groupId + " id" + itemId + " index =" + index);
        HashMap<String, Object> paramsBusi = new HashMap<>();
        if (!TextUtils.isEmpty(groupId)) {
            paramsBusi.put("groupId", groupId);
        }
        if (!TextUtils.isEmpty(itemId)) {
            paramsBusi.put("id", itemId);
        }
        paramsBusi.put("index", index);
        if (CollectionUtils.isNotEmpty(itemList)) {
            // The MediaItem list goes into the map as the list object itself, not as a pre-built
            // string.
            paramsBusi.put("items", itemList);
        }

        if (!TextUtils.isEmpty(dataType)) {
            paramsBusi.put("dataType", dataType);
        }
        if (!TextUtils.isEmpty(extend)) {
            paramsBusi.put("extend", extend);
        }
        String content = buildRequest(uri, busiPrefix, PLAY, paramsBusi);
        HttpRequest.newBodyBuilder().url(uri).setBodyJson(content)
                .addBody("version", "3.0.0")
                .build().newCall().enqueue(RCBaseBean.class, httpCallback);
    }


    /**
     * Requires a non-empty user id and a non-empty current device id. If either is missing, or the
     * media list is empty, the method logs and sends nothing. Otherwise each listed app is passed
     * to requestPlayInfo, which may still skip it.
     */
    final void refreshPlayInfo() {
        Logger.i("RkCloudHelper  getPlayInfo is called ..");
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.e("RkCloudHelper  getPlayInfo userId is empty ");
            return;
        }
        String deviceId = DeviceManager2.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("RkCloudHelper  getPlayInfo currentDeviceId is empty ");
            return;
        }

        List<InternalAppBean> mediaList =
                MobileManagers.getMobileManager().getMediaList();

        if (CollectionUtils.isEmpty(mediaList)) {
            Logger.e("RkCloudHelper getPlayInfo mediaList is empty do nothing");
            return;
        }

        for (InternalAppBean bean : mediaList) {
            requestPlayInfo(bean);
        }
    }

    /**
     * 基于appId请求PlayInfo 用于获取云端App自定义的数据
     *
     * @param internalAppBean 应用数据
     */
    final void requestPlayInfo(InternalAppBean internalAppBean) {
        // Each guard logs and returns instead of throwing. A bad entry therefore does not stop the
        // loop in refreshPlayInfo from moving on to the next app.
        if (null == internalAppBean) {
            return;
        }
        String requestUrl = internalAppBean.getRequestUrl();
        if (TextUtils.isEmpty(requestUrl)) {
            Logger.e("cloudApp getPlayInfo requestUrl is empty continue");
            return;
        }
        String requestDomain = internalAppBean.getRequestDomain();
        if (TextUtils.isEmpty(requestDomain)) {
            Logger.e("cloudApp getPlayInfo requestDomain is empty continue");
            return;
        }
        if (TextUtils.isEmpty(internalAppBean.getCloudAppId())) {
            Logger.w("RKMediaCloudControl getPlayInfoByAppId cloudAppId is null");
            return;
        }

        // No business parameters are set for playing_info; only the intent, the domain and the
        // common parameters are signed.
        String builder = new CloudRequestHelper.Builder()
                .setIntent(PLAYING_INFO)
                .setDomain(requestDomain)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        // PlayInfoCallback receives the cloud app id rather than the request URL.
        String id = internalAppBean.getCloudAppId();
        HttpRequest.newBodyBuilder()
                .url(requestUrl)
                .addBody("version", "3.0.0")
                .setBodyJson(builder)
                .newCall()
                .enqueue(MediaEventTemplate.class, new PlayInfoCallback(this, id));
    }

    /**
     * Unlike the other control calls, seekTo takes the URL and domain separately and does not go
     * through buildRequest's empty checks. Both offset and duration are sent, and SeekToCallback
     * turns a reply without an offset into a failure before it reaches iSeekToCallback.
     */
    private void seekTo(String requestUrl, String requestDomain, @IntRange(from = 0) int offset, @IntRange(from = 0)
            int offsetDuration, ISeekToCallback iSeekToCallback) {
        HashMap<String, Object> businessParams = new HashMap<>();
        businessParams.put("offset", offset);
        businessParams.put("duration", offsetDuration);
        String seekToParam = new CloudRequestHelper.Builder()
                .setIntent(SEEK_TO)
                .setDomain(requestDomain)
                .setBusinessParams(businessParams)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
        HttpRequest.newBodyBuilder().url(requestUrl)
                .addBody("version", "3.0.0")
                .setBodyJson(seekToParam)
                .newCall()
                .enqueue(MediaSeekToData.class, new SeekToCallback(this, iSeekToCallback));
    }


    private void sendControlRequest(final String cloudAppId, final String domain, final String intent, HashMap<String,
            Object> businessParams) {
        // Fire-and-forget form used by resume and stopWithOffset; the null listener is passed
        // through to ControlCallback.
        this.sendControlRequestWithCallback(cloudAppId, domain, intent, businessParams, null);
    }

    /**
     * 发出控制请求
     *
     * @param cloudAppId       应用id
     * @param domain           命名空间
     * @param intent           intent
     * @param businessParams   参数
     * @param iControlCallBack 回调接口
     */
    private void sendControlRequestWithCallback(final String cloudAppId,
                                                final String domain,
                                                final String intent,
                                                HashMap<String, Object> businessParams,
                                                IControlCallBack iControlCallBack) {
        // The intent string is passed to ControlCallback as well, so a single callback class
        // receives the replies for pause, resume and stop alike.
        String content = buildRequest(cloudAppId, domain, intent, businessParams);
        HttpRequest.newBodyBuilder().url(cloudAppId)
                .setBodyJson(content)
                .addBody("version", "3.0.0")
                .newCall()
                .enqueue(RCBaseBean.class, new ControlCallback(this, intent, iControlCallBack));

    }


    /**
     * Posts a command body that is already built, without re-signing it. The reply goes to
     * PlayInfoCallback and is parsed as a MediaEventTemplate, the same as a playing_info response.
     */
    private void sendCommand(final String cloudAppId, final String serviceAddress, final String command) {
        HttpRequest.newBodyBuilder().url(serviceAddress)
                .addBody("version", "3.0.0")
                .setBodyJson(command)
                .newCall()
                .enqueue(MediaEventTemplate.class, new PlayInfoCallback(this, cloudAppId));
    }

    /**
     * The checks run in order, so an empty cloudAppId is reported before an empty serviceAddress.
     * In either case the result is an empty string, and the log text joins method directly with no
     * space, as in "pausedo request requestUrl empty". Otherwise the builder sets the intent and
     * domain, adds businessParams and the common parameters, signs the request and serializes it.
     */
    private static String buildRequest(final String cloudAppId, final String serviceAddress, String method, //NOSONAR
                                       HashMap<String, Object> businessParams) {
        if (TextUtils.isEmpty(cloudAppId)) {
            Logger.e(method + "do request requestUrl empty");
            return "";
        }
        if (TextUtils.isEmpty(serviceAddress)) {
            Logger.e(method + "do request requestDomain is empty");
            return "";
        }
        return new CloudRequestHelper.Builder()
                .setIntent(method)
                .setDomain(serviceAddress)
                .setBusinessParams(businessParams)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();
    }

    /**
     * extend is parsed as a JSON StringPair whose first value becomes thirdPartyId and whose
     * second becomes thirdPartySrc. If parsing gives null, both stay empty. For example, id "7"
     * with a pair of "x" and "s" yields {trackId=7, thirdPartyId=x, thirdPartySrc=s}.
     */
    private static HashMap<String, Object> buildTrackParams(MediaItem item) {
        if (item == null) {
            return null;
        }

        String id = item.getId();
        String extend = item.getExtend();
        String thirdPartyId = "";
        String thirdPartySrc = "";
        if (!TextUtils.isEmpty(extend)) {
            StringPair stringPair = JsonUtils.fromJson(extend, StringPair.class);
            if (stringPair != null) {
                thirdPartyId = stringPair.getFirst();
                thirdPartySrc = stringPair.getSecond();
            }
        }

        // Returning null here lets dislike skip the request entirely when there is nothing that
        // identifies the track.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(thirdPartyId) && TextUtils.isEmpty(thirdPartySrc)) {
            Logger.d("checkTrackParam  trackId or thirdPartyId  or thirdPartySrc is null do nothing");
            return null;
        }
        HashMap<String, Object> businessParams = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            businessParams.put("trackId", id);
        }
        if (!TextUtils.isEmpty(thirdPartyId)) {
            businessParams.put("thirdPartyId", thirdPartyId);
        }
        if (!TextUtils.isEmpty(thirdPartySrc)) {
            businessParams.put("thirdPartySrc", thirdPartySrc);
        }
        return businessParams;
    }
}
