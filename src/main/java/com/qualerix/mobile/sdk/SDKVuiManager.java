package com.qualerix.mobile.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.StringUtils;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.home.HomeManager;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

/**
 * A thin pass-through to HomeManager that also records each call in SDKUTCenter. The
 * package-private constructor means instances are created inside this package.
 */
public class SDKVuiManager {
    SDKVuiManager() {
    }

    /**
     * 提交纠错信息
     *
     * @param errorId ASR或IOT错误码/ID
     * @param correct 纠错文本
     * @param callback callback
     */
    public void asrCorrectCreate(@NonNull String errorId, @NonNull String correct, IGetAsrErrorCallback callback) {
        HomeManager.getInstance();
        HomeManager.createAsrCorrect(errorId, correct, callback);
        SDKUTCenter.asrCorrectCreate(errorId, correct);
    }

    /**
     * 删除纠错信息
     *
     * @param id id
     * @param callback callback
     */
    public void asrCorrectDelete(long id, IGetAsrErrorManageCallback callback) {
        HomeManager.getInstance();
        HomeManager.deleteAsrCorrect(id, callback);
        SDKUTCenter.asrCorrectDelete(id);
    }

    /**
     * 查询纠错信息
     *
     * @param errorId ASR或IOT错误码/ID
     * @param callback callback
     */
    public void asrCorrectFind(@NonNull String errorId, IGetAsrErrorCallback callback) {
        HomeManager.getInstance();
        HomeManager.findAsrCorrect(errorId, callback);
        SDKUTCenter.asrCorrectFind(errorId);
    }

    /**
     * 分页列出纠错列表
     *
     * @param pindex index
     * @param psize  size
     * @param callback callback
     */
    public void asrCorrectHistory(int pindex, int psize, IGetAsrErrorListCallback callback) {
        // pindex and psize are forwarded unchanged, with no range checks.
        HomeManager.getInstance();
        HomeManager.getAsrCorrectHistory(pindex, psize, callback);
        SDKUTCenter.asrCorrectHistory(pindex, psize);
    }

    /**
     * 更新纠错信息
     *
     * @param id id
     * @param errorId ASR或IOT错误码/ID
     * @param correct 纠错文本
     * @param callback callback
     */
    public void asrCorrectUpdate(long id, @NonNull String errorId, @NonNull String correct, IGetAsrErrorManageCallback callback) {
        HomeManager.getInstance();
        HomeManager.updateAsrCorrect(id, errorId, correct, callback);
        SDKUTCenter.asrCorrectUpdate(id, errorId, correct);
    }

    /**
     * 获取卡片列表
     *
     * @param index index
     * @param size  size
     * @param callback callback
     */
    public void getCardList(int index, int size, @NonNull IGetCardsCallback callback) {
        HomeManager.getInstance().getCardList(index, size, callback);
        SDKUTCenter.vuiCardList();
    }

    /**
     * ASR
     *
     * @param deviceId 设备id
     * @param asr      asr
     * @param publishCallback   IChannelPublishCallback
     */
    public void sendAsr(@NonNull String deviceId, @NonNull String asr, IChannelPublishCallback publishCallback) {
        // A null or empty deviceId is logged and reported through onFailed when a callback is
        // present. The asr text itself is not checked.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The device id is empty.");
            if (null != publishCallback) {
                publishCallback.onFailed();
            }
            return;
        }
        SDKUTCenter.vuiASR(deviceId, asr);
        HomeManager.getInstance();
        HomeManager.sendAsr(deviceId, asr, publishCallback);
    }

    /**
     * 发送消息给端智能
     *
     * @param deviceId    设备id
     * @param publishCallback   IChannelPublishCallback
     * @param encryptedData 消息内容
     * @param signature   校验和
     */
    public void sendMessage(@NonNull String deviceId, @NonNull String encryptedData, @NonNull String signature, IChannelPublishCallback publishCallback) {
        // Nothing is validated here. encryptedData and signature are forwarded unchanged and are
        // also passed to SDKUTCenter.
        HomeManager.getInstance();
        HomeManager.sendMessage(deviceId, encryptedData, signature, publishCallback);
        SDKUTCenter.sendMessage(deviceId, encryptedData, signature);
    }

    /**
     * TTS
     *
     * @param deviceId 设备id
     * @param tts      tts
     * @param publishCallback   IChannelPublishCallback
     */
    public void sendTts(@NonNull String deviceId, @NonNull String tts, IChannelPublishCallback publishCallback) {
        String localTts;
        // Adds the "tts" prefix unless StringUtils reports that one is already there, then applies
        // lowerTts. For example, "hello" becomes "ttshello" before lowerTts runs.
        if (!StringUtils.isStartsWithTts(tts)) {
            localTts = "tts" + tts;
        } else {
            localTts = tts;
        }
        String handledTts = StringUtils.lowerTts(localTts);
        // The deviceId check comes after the string handling, but nothing is sent or recorded
        // before it.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The device id is empty.");
            if (null != publishCallback) {
                publishCallback.onFailed();
            }
            return;
        }
        SDKUTCenter.vuiTTS(deviceId, handledTts);
        HomeManager.getInstance();
        // TTS text goes through the same sendAsr call as sendAsr. Only the prefixed text differs.
        HomeManager.sendAsr(deviceId, handledTts, publishCallback);
    }
}
