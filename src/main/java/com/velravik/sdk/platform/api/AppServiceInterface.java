/*
 * Declares the app version check as one Retrofit endpoint that posts an AppUpdateCheckRequest and
 * returns an Observable of AppUpdateCheckResponse.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 此接口是客户端的一些服务接口，如检测app的版本信息函数等
 */
@Host("video-cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AppServiceInterface {
    /**
     * Retrofit's {name} substitution does not fill the %1s client_id placeholder or the empty
     * token value.
     */
    String path = "/v5/client?client_id=%1s&token=";

    @POST(path)
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest request);
}
