/*
 * Sends user feedback to a remote service through a lazily created process-wide instance.
 * sendFeedback gathers OS and model details, the account's user id, optional device fields and the
 * feedback text with emoji characters removed into one string map, then posts it asynchronously;
 * the outcome reaches the caller's IFeedbackCallback through FeedbackHttpCallback.
 */
package com.qualerix.mobile.lib.xbase.settings;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.StringUtils;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 问题反馈管理类
 */
public class FeedbackManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FeedbackManager instance;

    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                // Rechecked under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }
        return instance;
    }

    /***
     * 发送反馈
     * @param questionType  反馈类型
     * @param device 设备处理
     * @param questionContent 反馈内容, 会过滤表情字符
     */
    public void sendFeedback(@NonNull String questionType,
                              @Nullable RKDevice device,
                              @NonNull String questionContent, final IFeedbackCallback callback) {
        Logger.i("feed back, type: ", questionType, " content:", questionContent);
        Map<String, String> linkedParams = new HashMap<>();
        linkedParams.put("sourcetype", "Mobile");
        linkedParams.put("sourcemodel", Build.MODEL);
        linkedParams.put("sourcesysversion", Build.VERSION.RELEASE);
        linkedParams.put("sourceversion", String.valueOf(Build.VERSION.SDK_INT));
        linkedParams.put("materid", RKAccountManager.getInstance().getUserId());
        StringBuilder content = new StringBuilder();
        // Each UTF-16 char is tested on its own; questionContent must be non-null because
        // toCharArray would throw on null.
        for (char ch : questionContent.toCharArray()) {
            if (!StringUtils.isEmojiCharacter(ch)) {
                content.append(ch);
            }
        }
        // 设备信息
        if (device != null) {
            linkedParams.put("deviceid", device.getRokiId());
            // The comparison is exact and case-sensitive: only type "Alien" maps to "alien", and
            // any other value, null included, is sent as "pebble".
            linkedParams.put("devicetype", "Alien".equals(device.getType()) ? "alien" : "pebble");
        }
        linkedParams.put("questioncontent", content.toString());
        linkedParams.put("questiontype", questionType);
        // The whole map is turned into one JSON string and sent as the "feedback" body field;
        // HashMap keeps no key order in that JSON.
        Logger.d("feedback params: ", linkedParams.toString());
        ((BodyRequest) HttpRequest.post()
                .url("https://app-service.example/mobileapi/http/openapi/feedback/sendfeedback"))
                .addBody("feedback", (Object) JsonUtils.toJson(linkedParams)).build()
                .enqueue(String.class, new FeedbackHttpCallback(FeedbackManager.this, callback));
    }
}
