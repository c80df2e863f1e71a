/*
 * Models one cloud request as a flat bean that toJsonStr turns into JSON: ids, intent, nonce,
 * timestamp, signature fields and a map of business parameters. Normal use goes through Builder.
 * addCommonParams fills the nonce, request id, timestamp, app and device ids, and the account's
 * access token and user id from singletons. The caller then sets domain and intent, and build
 * returns the instance. sign must run after those fields are set, because it hashes masterId,
 * deviceId, domain, intent and nonce with the session id as key.
 */
package com.qualerix.mobile.lib.xbase.cloudservices;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.base.util.MapUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

import java.util.HashMap;
import java.util.Map;

/**
 * 云端消息对象，一般不用构造
 */
public class CloudRequestHelper extends BaseBean {

    // 主人ID
    public static final String KEY_MASTERID     = "masterId";
    // 设备ID
    public static final String KEY_DEVICEID     = "deviceId";
    // 意图的领域
    public static final String KEY_DOMAIN       = "domain";
    // 意图
    public static final String KEY_INTENT       = "intent";
    public static final String KEY_NONCE        = "nonce";      // 随机字符串
    public static final String SIGN             = "sign";
    public static final String SIGN_METHOD      = "signMethod"; // 签名方式
    public static final String SESSIONID        = "sessionId";  // 用户登录的凭证
    public static final String REQ_TYPE         = "reqType";

    // 对应流程ID
    private String requestId;
    // App ID
    private String appId;
    // App 版本号
    private String appVersion;
    // 设备类型
    private String deviceType;
    // 设备ID
    private String deviceId;
    // 用户ID/云端需要
    private String masterId;
    // 意图的领域
    private String domain;
    // 意图
    private String intent;
    /**
     * A fresh UUID from addCommonParams; it is part of the signed map, so each new nonce gives a
     * new signature.
     */
    private String nonce;
    // 时间戳
    private Long requestTimestamp;
    /**
     * Set by sign(); it no longer matches if any signed field changes afterward.
     */
    private String sign;
    // 签名方式
    private String signMethod;
    // 用户登录的凭证
    private String sessionId;
    /**
     * Written only through Builder.setVersion; this class has no getter or plain setter for it.
     */
    private String version;
    // 语言参数
    private String locale;
    // 业务参数
    private Map<String, Object> businessParams;

    /**
     * 添加业务参数。
     *
     * @param key   参数的键
     * @param value 参数的值
     */
    public void addBusinessParam(@NonNull String key, @NonNull Object value) {
        // The map is created lazily when MapUtils reports it empty; a non-empty map, including one
        // handed to setBusinessParams, is written into in place.
        if (MapUtils.isEmpty(businessParams)) {
            businessParams = new HashMap<>();
        }
        businessParams.put(key, value);
    }

    /**
     * App 逻辑ID
     *
     * @return 由XBase提供
     */
    public String getAppId() {
        return appId;
    }

    /**
     * App 版本号
     *
     * @return 由XBase提供
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * 自定义的业务参数
     *
     * @return 业务参数集合
     */
    public Map<String, Object> getBusinessParams() {
        return businessParams;
    }

    /**
     * 设备ID
     *
     * @return 设备ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设备类型ID
     *
     * @return 设备类型ID
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * String 意图领域
     *
     * @return 意图领域
     */
    public String getDomain() {
        return domain;
    }

    /**
     * 意图
     *
     * @return 意图
     */
    public String getIntent() {
        return intent;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * String 主人ID,对应的是云端的masterid
     *
     * @return 主人ID
     */
    public String getMasterId() {
        return masterId;
    }

    /**
     * 随机字符串
     *
     * @return 随机字符串
     */
    public String getNonce() {
        return nonce;
    }

    /**
     * 请求ID，对应一个流程
     *
     * @return 请求ID
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * 请求时间戳
     *
     * @return 毫秒时间戳
     */
    public Long getRequestTimestamp() {
        return requestTimestamp;
    }

    /**
     * sessionID 用户登录凭证
     *
     * @return 通过RKAccountManager获取
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Builds a new map of exactly five fields on each call; a value is null if addCommonParams,
     * setDomain or setIntent was skipped. appId, timestamp, requestId and businessParams are not
     * covered by the signature.
     */
    public Map<String, String> getSignMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_MASTERID, masterId);
        map.put(KEY_DEVICEID, deviceId);
        map.put(KEY_DOMAIN, domain);
        map.put(KEY_INTENT, intent);
        map.put(KEY_NONCE, nonce);
        return map;
    }

    /**
     * 签名方式
     *
     * @return 签名方式，如MD5
     */
    public String getSignMethod() {
        return signMethod;
    }

    // Setter

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBusinessParams(Map<String, Object> businessParams) {
        this.businessParams = businessParams;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestTimestamp(Long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }


    /**
     * 签名
     */
    public CloudRequestHelper sign() {
        // MD5Utils.sign hashes the sign map with sessionId as key, so sessionId must be set first
        // (addCommonParams does this). signMethod is then fixed to "MD5", and this is returned for
        // chaining, e.g. builder.build().sign().toJsonStr().
        this.setSign(MD5Utils.sign(this.getSignMap(), this.sessionId));
        this.setSignMethod("MD5");
        return this;
    }

    /**
     * 转为json
     *
     * @return 返回的json.
     */
    public String toJsonStr() {
        // Serializes the whole bean through JsonUtils; only requestId is logged, not the token or
        // signature.
        String jsonStr = JsonUtils.toJson(this);
        Logger.d("CloudRequestHelper requestId = " + requestId);
        return jsonStr;

    }

    /**
     * Writes straight into the one CloudRequestHelper created in its constructor; build returns
     * that same object, so Builder calls made after build still change it.
     */
    public static class Builder {
        private CloudRequestHelper cloudRequest;

        public Builder() {
            this.cloudRequest = new CloudRequestHelper();
        }

        public Builder addBusinessParam(@NonNull String key, @NonNull Object value) {
            // Same lazy creation as addBusinessParam: a non-empty map set earlier is extended in
            // place.
            if (MapUtils.isEmpty(cloudRequest.businessParams)) {
                cloudRequest.businessParams = new HashMap<>();
            }
            cloudRequest.businessParams.put(key, value);
            return this;
        }

        public Builder addCommonParams() {
            Logger.d("Add the Media params");
            // Nonce and requestId are two separate UUIDs. The timestamp is the wall-clock time in
            // milliseconds when this method runs, not when the request is sent.
            cloudRequest.setNonce(UUIDUtils.generateUUID());
            cloudRequest.setAppId(XBase.getInstance().getApplicationId());
            cloudRequest.setAppVersion(XBase.getInstance().getVersion());
            cloudRequest.setRequestId(UUIDUtils.generateUUID());
            cloudRequest.setRequestTimestamp(System.currentTimeMillis());
            // The session id is the account's access token and masterId is its user id, both read
            // from RKAccountManager at call time.
            cloudRequest.setSessionId(RKAccountManager.getInstance().getAccessToken());
            cloudRequest.setMasterId(RKAccountManager.getInstance().getUserId());
            // Device type and id are those DeviceManager2 marks as current when this runs.
            cloudRequest.setDeviceType(DeviceManager2.getInstance().getCurrentDeviceTypeId());
            cloudRequest.setDeviceId(DeviceManager2.getInstance().getCurrentDeviceId());
            return this;
        }

        public CloudRequestHelper build() {
            return this.cloudRequest;
        }

        public Builder setBusinessParams(Map<String, Object> businessParams) {
            cloudRequest.businessParams = businessParams;
            return this;
        }

        public Builder setDomain(String domain) {
            cloudRequest.domain = domain;
            return this;
        }

        public Builder setIntent(String intent) {
            cloudRequest.intent = intent;
            return this;
        }

        public Builder setLocale(String locale) {
            cloudRequest.locale = locale;
            return this;
        }

        public Builder setVersion(String version) {
            cloudRequest.version = version;
            return this;
        }

    }

}
