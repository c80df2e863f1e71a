/*
 * Builds gateway JSON bodies for querying and setting a device's default skills and for listing
 * supported device types. Each body is posted through the shared HTTP body builder, and the parsed
 * reply goes to a per-request callback. The id checks run first; when a required id is empty, the
 * caller gets a "-1" failure and no request is sent. Replies arrive asynchronously through
 * enqueue, so callers learn the result only through the callback they pass in.
 */
package com.qualerix.mobile.lib.xbase.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.device.skill.DomainInfoResponse;
import com.qualerix.mobile.lib.entity.bean.device.skill.SupportDeviceTypeResponse;
import com.qualerix.mobile.lib.xbase.device.callback.IGetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.device.callback.IGetSupportDeviceTypeCallback;
import com.qualerix.mobile.lib.xbase.device.callback.ISetDefaultSkillCallback;
import com.qualerix.mobile.lib.xbase.getway.GetwayConstants;
import com.qualerix.mobile.lib.xbase.getway.GetwayRequest;
import com.qualerix.mobile.lib.xbase.getway.GetwayResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 关于设置默认技能的相关网络请求命令
 */
final class DefaultSkillRequests {

    /**
     * 通过设备类型和 deviceId 查询默认技能, 第一个参数是 deviceId, 第二个是 deviceTypeId
     *
     * @param deviceId
     * @param deviceTypeId
     * @param callback
     */
    private static void getDefaultSkillByType(String deviceId, String deviceTypeId, IGetDefaultSkillCallback callback) {
        // The device type is checked before the device id, so when both are empty only the type
        // error is reported.
        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }

        String json = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .build().toJson();
        // The cast is needed to reach setBodyJson, and it fails at runtime if url() returns some
        // other request type.
        BodyRequest request = (BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID);
        // The reply is parsed as DomainInfoResponse and filtered by DefaultSkillHttpCallback,
        // which drops domains with no skills.
        request.setBodyJson(json).execute().enqueue(DomainInfoResponse.class, new DefaultSkillHttpCallback(callback));

    }

    /**
     * 根据deviceTypeId 和 deviceId去查 某个domain 的默认技能
     *
     * @param domain
     * @param deviceId
     * @param deviceTypeId
     * @param callback
     */
    private static void getDefaultSkillByTypeAndDomain(String domain, String deviceId, String deviceTypeId, IGetDefaultSkillCallback callback) {
        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onGetDefaultSkillFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            callback.onGetDefaultSkillFailed("-1", "device id empty");
            return;
        }
        // Uses the same endpoint as the type-only query, with an extra "domains" parameter that
        // narrows the result to the given domain; domain itself is not checked for emptiness.
        String json = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("deviceId", deviceId)
                .addParam("domains", domain)
                .build().toJson();
        Logger.d("getDefaultSkillByTypeAndDomain =" + json);
        BodyRequest request = (BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_DEFAULT_SKILL_BY_DOMAINID);
        request.setBodyJson(json).execute()
                .enqueue(DomainInfoResponse.class, new GetDefaultSkillHttpCallback(callback));
    }


    private static void setDefaultSkill(String deviceId, String deviceTypeId, String domainId, String skillId, ISetDefaultSkillCallback callback) {
        // With no callback there is nowhere to report an outcome, so the request is skipped
        // silently.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            callback.onSetDomainInfoFailed("-1", "device type empty");
            return;
        }
        if (TextUtils.isEmpty(deviceTypeId)) {
            callback.onSetDomainInfoFailed("-1", "device id empty");
            return;
        }
        if (TextUtils.isEmpty(domainId) || TextUtils.isEmpty(skillId)) {
            Logger.e("setDefaultSkill domainId=" + domainId + " ;skillId=" + skillId + " is invaild");
            callback.onSetDomainInfoFailed("-1", "domainId or skillId empty");
            return;
        }
        // The default-skill map holds exactly one entry, domainId to skillId, so each call sets
        // the default for a single domain.
        Map<String, String> map = new HashMap<>();
        map.put(domainId, skillId);

        String json = GetwayRequest.newBuilder()
                .addParam("deviceTypeId", deviceTypeId)
                .addParam("defaultSkillMap", map)
                .addParam("deviceId", deviceId)
                .build().toJson();
        Logger.d("setDefaultSkill " + json);
        BodyRequest request = (BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.SET_DEFAULT_SKILL);
        // The reply is parsed as GetwayResponse, not DomainInfoResponse, before
        // SetDefaultSkillHttpCallback receives it.
        request.setBodyJson(json).build().execute().enqueue(GetwayResponse.class, new SetDefaultSkillHttpCallback(callback));

    }


    /**
     * appId is sent as given, with no emptiness check; only the callback is marked non-null.
     */
    private static void getSupportDeviceType(String appId, @NonNull IGetSupportDeviceTypeCallback callback) {

        String json = GetwayRequest.newBuilder()
                .addParam("appId", appId)
                .build().toJson();
        BodyRequest request = (BodyRequest) HttpRequest.newBodyBuilder().url(GetwayConstants.Api.GET_SUPPORT_DEVICETYPE);
        request.setBodyJson(json).build().execute().enqueue(SupportDeviceTypeResponse.class, new SupportDeviceTypeHttpCallback(callback));
    }


}
