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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 版本更新使用与获取区域码的http协议
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface ClientServiceInterface {
    /**
     * 获取当前国家区号
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetCurrentRegionCodeResponse> getCurrentRegionCode(@Body GetCurrentRegionCodeRequest request);

    /**
     * 获取国家区号
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetRegionCodesResponse> getRegionCodes(@Body GetRegionCodesRequest request);

    /**
     * 版本更新
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AppUpdateCheckResponse> appUpdateCheck(@Body AppUpdateCheckRequest request);

    /**
     * 获取app使用说明地址url
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetAppManualUrlResponse> getAppManualUrl(@Body GetAppManualUrlRequest request);

    /**
     * 获取国家坐标信息
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetPosInfoResponse> getPosInfo(@Body GetPosInfoRequest request);
}
