/*
 * Holds one tracked event, carried as an entry in UTRequest's data list. Each field has a Lombok
 * getter and setter, and a Lombok builder is generated on the package-private all-arguments
 * constructor, so code in other packages creates events through builder(). The event has its own
 * deviceId and qualerixId, separate from the top-level ones in UTRequest; nothing here copies
 * values between them. It also holds ten string pairs k0/v0 to k9/v9 and an optional
 * UTRequestExtra for further pairs.
 */
package com.qualerix.mobile.lib.xbase.ut.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Data的Bean类
 */
public class UTRequestData extends BaseBean {

    /**
     * Nothing in these classes fills this automatically; it is null unless the caller supplies it.
     */
    @Setter
    @Getter
    private String osVersion;

    /**
     * 事件类型
     */
    @Setter
    @Getter
    private int eventType;


    /**
     * eventId 事件ID。
     */
    @Setter
    @Getter
    private String eventId;

    /**
     * eventName 事件名。
     */
    @Setter
    @Getter
    private String eventName;

    /**
     * pageUri 页面URI。
     */
    @Setter
    @Getter
    private String pageUri;

    /**
     * 链路跟踪
     */
    @Setter
    @Getter
    private String tracingId;


    /**
     * masterId 主设备ID。
     */
    @Setter
    @Getter
    private String masterId;


    /**
     * deviceId 要上报数据的设备ID。
     */
    @Setter
    @Getter
    private String deviceId;

    /**
     * Separate from UTRequest.qualerixId; the two are set independently and can differ.
     */
    @Setter
    @Getter
    private String qualerixId;


    /**
     * Set only through the builder or its setter; no code here derives it from the other ids.
     */
    @Setter
    @Getter
    private String qualerixDtId;


    @Setter
    @Getter
    private String channelId;


    /**
     * The constructor takes sessionId second, right after osVersion, so its parameter order
     * differs from the field order here.
     */
    @Setter
    @Getter
    private String sessionId;

    /**
     * appVersion 应用版本
     */
    @Setter
    @Getter
    private String appVersion;

    /**
     * appId 应用ID
     */
    @Setter
    @Getter
    private String appId;

    /**
     * 客户上报扩展K0
     */
    @Setter
    @Getter
    private String k0;


    /**
     * 客户上报扩展V0
     */
    @Setter
    @Getter
    private String v0;

    /**
     * 客户上报扩展K1
     */
    @Setter
    @Getter
    private String k1;

    /**
     * 客户上报扩展V1
     */
    @Setter
    @Getter
    private String v1;


    /**
     * 客户上报扩展K2
     */
    @Setter
    @Getter
    private String k2;

    /**
     * 时间戳。
     */
    @Setter
    @Getter
    private long timestamp;

    /**
     * 客户上报扩展V2
     */
    @Setter
    @Getter
    private String v2;


    /**
     * 客户上报扩展K3
     */
    @Setter
    @Getter
    private String k3;

    /**
     * 客户上报扩展V3
     */
    @Setter
    @Getter
    private String v3;

    /**
     * 客户上报扩展K4
     */
    @Setter
    @Getter
    private String k4;

    /**
     * 客户上报扩展V4
     */
    @Setter
    @Getter
    private String v4;


    /**
     * 客户上报扩展K5
     */
    @Setter
    @Getter
    private String k5;

    /**
     * 客户上报扩展V5
     */
    @Setter
    @Getter
    private String v5;


    /**
     * 客户上报扩展K6
     */
    @Setter
    @Getter
    private String k6;

    /**
     * 客户上报扩展V6
     */
    @Setter
    @Getter
    private String v6;


    /**
     * 客户上报扩展K7
     */
    @Setter
    @Getter
    private String k7;

    /**
     * 客户上报扩展V7
     */
    @Setter
    @Getter
    private String v7;

    /**
     * 客户上报扩展K8
     */
    @Setter
    @Getter
    private String k8;

    /**
     * 客户上报扩展V8
     */
    @Setter
    @Getter
    private String v8;

    /**
     * 客户上报扩展K9
     */
    @Setter
    @Getter
    private String k9;

    /**
     * 客户上报扩展V9
     */
    @Setter
    @Getter
    private String v9;


    /**
     * 事件子类型
     */
    @Setter
    @Getter
    private String eventSubType;


    /**
     * Null when the builder omits it. Its accessors here are public, while UTRequestExtra keeps
     * its own accessors private.
     */
    @Getter
    @Setter
    private UTRequestExtra extraKvs;


    /**
     * There is no no-argument constructor, so an instance can only be made here or through the
     * generated builder. Primitive fields the builder leaves out stay 0, so timestamp is 0 unless
     * set.
     */
    @Builder(builderMethodName = "builder", builderClassName = "UTRequestDataBuilder")
    UTRequestData(String osVersion, String sessionId, long timestamp, int eventType, String eventSubType, String eventId,
                  String eventName, String pageUri, String tracingId,
                  String masterId, String deviceId, String qualerixId, String qualerixDtId, String channelId,
                  String appVersion, String appId, String k0, String v0, String k1, String v1, String k2, String v2, String k3, String v3, String k4, String v4,
                  String k5, String v5, String k6, String v6, String k7, String v7, String k8, String v8, String k9, String v9, UTRequestExtra extraKvs) {
        // Each argument is stored as given, with no checks or defaults.
        this.osVersion = osVersion;
        this.sessionId = sessionId;
        // No clock is read here, so the caller must supply the event time.
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.eventSubType = eventSubType;
        this.eventId = eventId;
        this.eventName = eventName;
        this.pageUri = pageUri;
        this.tracingId = tracingId;
        this.masterId = masterId;
        this.deviceId = deviceId;
        this.qualerixId = qualerixId;
        this.qualerixDtId = qualerixDtId;
        this.channelId = channelId;
        this.appVersion = appVersion;
        this.appId = appId;
        // Keys and values are stored separately; nothing checks that a key has a matching value or
        // that the keys differ.
        this.k0 = k0;
        this.v0 = v0;

        this.k1 = k1;
        this.v1 = v1;

        this.k2 = k2;
        this.v2 = v2;

        this.k3 = k3;
        this.v3 = v3;

        this.k4 = k4;
        this.v4 = v4;

        this.k5 = k5;
        this.v5 = v5;

        this.k6 = k6;
        this.v6 = v6;

        this.k7 = k7;
        this.v7 = v7;

        this.k8 = k8;
        this.v8 = v8;

        this.k9 = k9;
        this.v9 = v9;

        // The reference is kept as given, so later changes to that object show up in this event.
        this.extraKvs = extraKvs;
    }


}
