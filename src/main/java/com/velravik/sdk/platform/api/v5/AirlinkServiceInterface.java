/*
 * Retrofit interface whose two calls each POST their request object as the body to a /v5/airlink
 * path and return an RxJava Observable of the matching response type; both leave token empty, like
 * the account calls made after login, rather than sending 0.notoken.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged with the CMS_V5 version and the video-cms.example host through the SDK's own annotations.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface AirlinkServiceInterface {
    /**
     * 获取序列域名与wifi列表
     */
    @POST("/v5/airlink/Serial?client_id=%1s&token=")
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest request);

    /**
     * 获取用户设备列表和WiFi网络列表
     */
    @POST("/v5/airlink/GetDevices?client_id=%1s&token=")
    Observable<GetWifiDevicesResponse> getWifiDevices(@Body GetWifiDevicesRequest request);
}
