/*
 * Talks to the robot service for ASR corrections, reads home cards from local storage, and
 * publishes text or signed messages to a device through ChannelManager's publish queue. Each robot
 * call builds a JSON body from a map and goes through request, which appends the path to the robot
 * base URL of the current server env, so switching EnvConfig2 redirects later calls. Results are
 * passed to the caller's callback. The calls that use manage drop the response body and report
 * only success or failure.
 */
package com.qualerix.mobile.lib.xbase.home;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice home: ASR corrections kept by the robot service, the home cards kept on the phone,
 * and text or messages sent to a device over the channel.
 */
public final class HomeManager {

    private static final HomeManager instance = new HomeManager();

    private HomeManager() {
    }

    public static HomeManager getInstance() {
        return instance;
    }

    /**
     * The parameter names differ from the body keys: errorId fills originText and correct fills
     * targetText. The created record is parsed as an AsrErrorCorrectBean.
     */
    public static void createAsrCorrect(String errorId, String correct, IGetAsrErrorCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("originText", errorId);
        body.put("targetText", correct);
        request("/asr/correct/create", body, AsrErrorCorrectBean.class, new HttpCallback<AsrErrorCorrectBean>() {
            @Override
            public void onSucceed(AsrErrorCorrectBean data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Looks a correction up by its origin text alone and answers with one AsrErrorCorrectBean,
     * through the same callback type that create uses.
     */
    public static void findAsrCorrect(String errorId, IGetAsrErrorCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("originText", errorId);
        request("/asr/correct/find", body, AsrErrorCorrectBean.class, new HttpCallback<AsrErrorCorrectBean>() {
            @Override
            public void onSucceed(AsrErrorCorrectBean data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Addresses the record by its numeric id and sends both texts again. The callback hears only
     * success or failure, because manage discards the parsed body.
     */
    public static void updateAsrCorrect(long id, String errorId, String correct, IGetAsrErrorManageCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("originText", errorId);
        body.put("targetText", correct);
        request("/asr/correct/update", body, Object.class, manage(callback));
    }

    /**
     * Sends only the id, and reports the bare outcome through manage.
     */
    public static void deleteAsrCorrect(long id, IGetAsrErrorManageCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        request("/asr/correct/delete", body, Object.class, manage(callback));
    }

    /**
     * Page params go out as pindex and psize. For example, pageIndex 1 and pageSize 20 become
     * pindex 1 and psize 20 in the JSON body.
     */
    public static void getAsrCorrectHistory(int pageIndex, int pageSize, IGetAsrErrorListCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("pindex", pageIndex);
        body.put("psize", pageSize);
        // The anonymous TypeToken subclass keeps the list's element type, so the parser can build
        // AsrErrorCorrectBean items. A plain List.class would lose that element type.
        Type type = new TypeToken<List<AsrErrorCorrectBean>>() {
        }.getType();
        request("/asr/correct/history", body, type, new HttpCallback<List<AsrErrorCorrectBean>>() {
            @Override
            public void onSucceed(List<AsrErrorCorrectBean> data) {
                callback.onSucceed(data);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The saved home cards of the user with an id below index, at most size of them.
     */
    public void getCardList(int index, int size, IGetCardsCallback callback) {
        // index goes to the local query, and size is applied here afterwards.
        List<CardInfo> cards = LocalDataManager.queryCardInfoPage(index);
        // A null result, not an empty list, is the failure case. An empty list succeeds with no
        // cards.
        if (cards == null) {
            callback.onFailed("-1", "The cards are not available.");
        } else {
            // subList returns a view over the queried list. For example, 30 cards with size 20
            // give the first 20, while 15 cards with size 20 give all 15. size must not be
            // negative, or subList throws.
            callback.onSucceed(cards.size() > size ? cards.subList(0, size) : cards);
        }
    }

    /**
     * Lets the device act on the text as if it had heard it.
     */
    public static void sendAsr(String deviceId, String asr, IChannelPublishCallback callback) {
        // The device is addressed by deviceId inside the publish bean, and the callback's outcome
        // comes from ChannelManager's publish queue.
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                .deviceId(deviceId).msgTopic("asr").msgText(asr).build(), callback);
    }

    public static void sendMessage(String deviceId, String encryptedData, String signature, IChannelPublishCallback callback) {
        // Both values pass through unchanged and are wrapped into a JSON object string with keys
        // encryptedData and signature. That string becomes msgText on topic message, and no
        // encrypting or signing happens here.
        Map<String, String> message = new HashMap<>();
        message.put("encryptedData", encryptedData);
        message.put("signature", signature);
        ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                .deviceId(deviceId).msgTopic("message").msgText(JsonUtils.toJson(message)).build(), callback);
    }

    /**
     * Wraps calls whose response body the caller does not need: the parsed Object is dropped and
     * success is reported without data.
     */
    private static HttpCallback<Object> manage(final IGetAsrErrorManageCallback callback) {
        return new HttpCallback<Object>() {
            @Override
            public void onSucceed(Object data) {
                callback.onSucceed();
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        };
    }

    /**
     * The robot base URL is read at each call, so it follows the server env at the moment of the
     * request. type tells the HTTP layer what to parse the response into before it reaches the
     * callback.
     */
    private static <T> void request(String path, Map<String, Object> body, Type type, HttpCallback<T> callback) {
        HttpRequest.newBodyBuilder()
                .url(ConfigLocator.getEnvConfig().getRobotUrl() + path)
                .setBodyJson(JsonUtils.toJson(body))
                .build()
                .enqueue(type, callback);
    }
}
