/*
 * Declares Retrofit POST endpoints for push work: reporting app metadata, getting and setting a
 * duration value, reporting a received push, and selecting a push platform. The metadata report
 * posts to the user path and the rest post to the push path. On the push path the request body
 * type separates the operations, and each method returns a Call that runs only when executed or
 * enqueued.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface PushServiceInterface {

    /**
     * 客户端上报用户元数据(APP唤醒数据)
     */
    @POST("/v5/user?client_id=%1s&token=")
    Call<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest request);

    /**
     * 更新设备唤醒持续时间接口
     */
    @POST("/v5/push?client_id=%1s&token=")
    Call<SetPushDurationResponse> setPushDuration(@Body SetPushDurationRequest request);

    /**
     * 获取设备唤醒持续时间接口
     */
    @POST("/v5/push?client_id=%1s&token=")
    Call<GetPushDurationResponse> getPushDuration(@Body GetPushDurationRequest request);


    //推送上报
    @POST("/v5/push?client_id=%1s&token=")
    Call<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest request);

    /**
     * Returns its own response class, whereas the two reporting calls above yield only a
     * BaseResponse.
     */
    @POST("/v5/push?client_id=%1s&token=")
    Call<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest request);

}
