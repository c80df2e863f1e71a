/*
 * Builds and sends one upload request for a batch of UTRequestData events. A caller gets a Builder
 * from newBuilder(), fills the data list and qualerixId, then calls upload(). upload() runs
 * buildJson(), which writes the generated ids, constants and device id into the builder's private
 * UTRequest, signs it, and serializes it with JsonUtils. The JSON is then handed to the
 * TracingUploader singleton. The Builder changes one UTRequest in place, so each further upload()
 * call regenerates the ids and re-signs the same data.
 */
package com.qualerix.mobile.lib.xbase.ut.bean;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.ut.TracingUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UT上传请求类
 */
public class UTRequest extends BaseBean {

    /**
     * Written into apiVersion and also put into the signed map, so the sent field and the signed
     * value always match.
     */
    private static final String API_VERSION = "1.0.0";

    private static final int ANDROID = 2;

    /**
     * Only recorded in the request; buildJson calls MD5Utils.sign directly and never reads this
     * value.
     */
    private static final String SIGN_METHOD = "MD5";

    /**
     * requestId 上传请求ID，唯一（UUID）。
     */
    private String requestId;

    /**
     * deviceId 要上报数据的设备ID。
     */
    private String deviceId;

    /**
     * The only top-level field taken from the caller, through Builder.qualerixId(); it stays null
     * if that is never called.
     */
    private String qualerixId;

    /**
     * eventSrc 2: android手机
     */
    private int eventSrc;

    /**
     * nonce 随机字符串。
     */
    private String nonce;

    /**
     * signMethod 固定MD5。
     */
    private String signMethod;

    /**
     * API版本号 1.0.0。
     */
    private String apiVersion;

    /**
     * sign 签名。
     */
    private String sign;

    /**
     * Null until addUTData or data() fills it; buildJson builds nothing while it is null or empty.
     */
    private List<UTRequestData> data;

    public String getApiVersion() {
        return apiVersion;
    }

    public List<UTRequestData> getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getEventSrc() {
        return eventSrc;
    }

    public String getNonce() {
        return nonce;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getQualerixId() {
        return qualerixId;
    }

    public String getSign() {
        return sign;
    }

    public String getSignMethod() {
        return signMethod;
    }

    /**
     * The Builder writes fields directly and never exposes its instance, so these setters have no
     * effect on what upload() sends.
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setData(List<UTRequestData> data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventSrc(int eventSrc) {
        this.eventSrc = eventSrc;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setQualerixId(String qualerixId) {
        this.qualerixId = qualerixId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    /**
     * Each call returns a new Builder around a new, empty UTRequest, so builders share no state.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private UTRequest utRequest;

        private Builder() {
            this.utRequest = new UTRequest();
        }

        /**
         * When the list is missing or empty, it is replaced by a new ArrayList first; otherwise
         * utData is appended to the existing list, which may be one passed to data(), so that list
         * must accept add.
         */
        public final Builder addUTData(UTRequestData utData) {
            if (CollectionUtils.isEmpty(utRequest.data)) {
                utRequest.data = new ArrayList<>();
            }

            utRequest.data.add(utData);
            return this;
        }

        /**
         * Returns null and logs an error when there is no data. The fields must be stamped and the
         * sign set before toJson, or the JSON would lack them.
         */
        private String buildJson() {
            if (CollectionUtils.isEmpty(this.utRequest.data)) {
                Logger.e("The data list is empty.");
                return null;
            }

            // Two independent UUIDs, made fresh on every call.
            String requestId = UUIDUtils.generateUUID();
            String nonce = UUIDUtils.generateUUID();
            // The same IMEI string becomes the request's deviceId and the key passed to
            // MD5Utils.sign.
            String deviceId = SystemUtils.getIMEI();

            this.utRequest.requestId = requestId;
            this.utRequest.nonce = nonce;
            this.utRequest.apiVersion = API_VERSION;
            this.utRequest.signMethod = SIGN_METHOD;
            this.utRequest.eventSrc = ANDROID;
            this.utRequest.deviceId = deviceId;

            // Only apiVersion and nonce are signed, keyed by the IMEI. requestId, qualerixId and data
            // are not covered by sign.
            Map<String, String> signData = new HashMap<>();
            signData.put("apiVersion", API_VERSION);
            signData.put("nonce", nonce);

            // 以设备ID为密钥对参数签名
            String sign = MD5Utils.sign(signData, deviceId);
            this.utRequest.sign = sign;

            String json = JsonUtils.toJson(utRequest);
            Logger.d("The request json: " + json);
            return json;
        }

        /**
         * Stores the caller's list itself, so later addUTData calls add into it.
         */
        public final Builder data(List<UTRequestData> data) {
            this.utRequest.data = data;
            return this;
        }

        public final Builder qualerixId(String qualerixId) {
            this.utRequest.qualerixId = qualerixId;
            return this;
        }

        /**
         * When the data list is empty, buildJson returns null and that null is what gets passed to
         * the uploader.
         */
        public final void upload() {
            String json = buildJson();
            TracingUploader.getInstance().upload(json);
        }
    }

}
