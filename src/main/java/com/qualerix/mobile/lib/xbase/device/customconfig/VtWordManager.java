/*
 * Builds "custom_config" channel messages that add, update or delete a VT word on a device, and
 * sends a word to a remote check API. setVtWords and cancelVtWord both need a non-empty account
 * user id and device id. Each fills the same JSON template with an action and enqueues it through
 * ChannelManager, reporting results through callbacks. checkActiveWord passes the remote response
 * to ActiveWordCheckCallback together with this manager.
 */
package com.qualerix.mobile.lib.xbase.device.customconfig;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IVtWordSpellCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

/**
 * VT 词语管理类
 */
public final class VtWordManager {

    /**
     * Positional placeholders fill action, txt, py and oldTxt in that order. Add and delete
     * messages pass "" for oldTxt.
     */
    private final static String VT_WORD_TEMPLATE = "{ \"vt_words\": [{ \"action\": \"%1$s\", \"txt\": \"%2$s\", \"py\": \"%3$s\", \"oldTxt\": \"%4$s\"}] }";

    /**
     * 检测字符串的正确性及拼音
     *
     * @param activeWord          需要设置的词汇
     * @param activeWordCallback  结果回调
     */
    private void checkActiveWord(@NonNull String activeWord, @NonNull final IVtWordSpellCallback activeWordCallback) {
        Logger.d("Start to check the word: " + activeWord);
        RKRapiRequest location = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.checkActiveWord")
                .setAPIVersion("1.0").setPversion("1.0.0")
                .addStringParams("activeWord", activeWord)
                .build();
        // The request is sent without waiting here; the outcome reaches activeWordCallback through
        // the wrapper callback.
        RKRapiClient.getInstance().sendRequest(location, new ActiveWordCheckCallback(this, activeWordCallback));
    }

    /**
     * 向 RC 发送需要设置的 VT Word
     *
     * @param deviceId 设备tid
     * @param newText  新的词汇
     * @param oldText  旧的词汇
     * @param pyText   拼音
     * @param callback 结果回调
     */
    private void setVtWords(@NonNull String deviceId, String newText, String oldText,
                               String pyText, final IVtWordCallback callback) {
        // The user id is checked before the device id. Either being empty gives the same "-1"
        // failure.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId())) {
            Logger.e("The parameter is empty, so do nothing.");
            // callback is dereferenced without a null check, unlike in cancelVtWord.
            callback.onFailed("-1", "The parameter is empty, so do nothing.");
        } else {
            // An empty device id is also reported as failure "-1".
            if (TextUtils.isEmpty(deviceId)) {
                callback.onFailed("-1", "The parameter is empty, so do nothing.");
                return;
            }
            Logger.d("Start to set the vtWords for RC.");
            ChannelPublishBean.ChannelPublishBeanBuilder builder = ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .msgTopic("custom_config");
            // An empty or null oldText selects "add". For example, newText "hi", pyText "hi" and
            // oldText "" give action add with oldTxt "". Any other oldText gives "update",
            // carrying oldText so the old word is named.
            if (TextUtils.isEmpty(oldText)) {
                builder.msgText(String.format(VT_WORD_TEMPLATE, "add", newText, pyText, ""));
            } else {
                builder.msgText(String.format(VT_WORD_TEMPLATE, "update", newText, pyText, oldText));
            }

            // The publish wrapper receives newText along with the caller's callback.
            ChannelManager.getInstance().enqueuePublish(builder.build(), new VtWordPublishCallback(this, callback, newText));
        }
    }

    /**
     * 取消VT词助词
     *
     * @param deviceId       设备tid
     * @param activeWord     需要取消的词汇
     * @param py             拼音
     * @param publishCallback 结果回调
     */
    private static void cancelVtWord(@NonNull String deviceId, @NonNull String activeWord,
                                     @NonNull String py, final IChannelPublishCallback publishCallback) {
        // Failure calls onFailed with no error code, and only when a callback was given.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getUserId()) || TextUtils.isEmpty(deviceId)) {
            Logger.e("The parameter is empty, so do nothing.");
            if (publishCallback != null) {
                publishCallback.onFailed();
            }
        } else {
            Logger.d("Start to cancel the vt word.");

            // The caller's callback is handed straight to the channel queue, with no wrapper.
            ChannelManager.getInstance().enqueuePublish(ChannelPublishBean.builder()
                    .deviceId(deviceId)
                    .msgTopic("custom_config")
                    .msgText(String.format(VT_WORD_TEMPLATE, "delete", activeWord, py, ""))
                    .build(), publishCallback);
        }
    }
}
