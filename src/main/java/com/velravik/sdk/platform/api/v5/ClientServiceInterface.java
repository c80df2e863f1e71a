package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import t.s.a;
import t.s.o_2;

import u.g_2;

/**
 * 版本更新使用与获取区域码的http协议
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface ClientServiceInterface {
    /**
     * 获取当前国家区号
     */
    @o_2("/v5/client?client_id=%1s&token=0.notoken")
    g_2<GetCurrentRegionCodeResponse> getCurrentRegionCode(@a GetCurrentRegionCodeRequest request);

    /**
     * 获取国家区号
     */
    @o_2("/v5/client?client_id=%1s&token=0.notoken")
    g_2<GetRegionCodesResponse> getRegionCodes(@a GetRegionCodesRequest request);

    /**
     * 版本更新
     */
    @o_2("/v5/client?client_id=%1s&token=0.notoken")
    g_2<AppUpdateCheckResponse> appUpdateCheck(@a AppUpdateCheckRequest request);

    /**
     * 获取app使用说明地址url
     */
    @o_2("/v5/client?client_id=%1s&token=0.notoken")
    g_2<GetAppManualUrlResponse> getAppManualUrl(@a GetAppManualUrlRequest request);

    /**
     * 获取国家坐标信息
     */
    @o_2("/v5/client?client_id=%1s&token=0.notoken")
    g_2<GetPosInfoResponse> getPosInfo(@a GetPosInfoRequest request);
}
