/*
 * Declares calls that get a device's online info and set its suspend state. Both post to the V5
 * device endpoint that IotDeviceServiceInterface also uses, so the body class decides the action.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged CMS V5 on the platform host, which matches the /v5 device path of both methods.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("platform-api.example")
public interface SuspendServiceInterface {

  /**
   * 查询设备欠费信息
   */
  @POST("/v5/device?client_id=%1s&token=")
  Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInoRequest request);

  /**
   * 设置设备欠费信息
   */
  @POST("/v5/device?client_id=%1s&token=")
  Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

}
